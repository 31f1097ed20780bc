/*
 * Writes the rows held by an ExplorerParams to an A4 PDF, split into pages with a fixed number of
 * rows each. The constructor rejects missing required parameters and caches the entity class.
 * wirtedata splits the comma-separated headers, field names and optional per-column styles.
 * setTableStyle turns those styles into column widths, alignments and colors. Each page then gets
 * its own table: a header row, that page's rows read through reflective getters, and a footer cell
 * with the page number. writeToFile opens a file stream and delegates to wirtedata.
 */
package com.cyvolio.common.util;

import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class PdfExplorer<T> {
	private ExplorerParams<T> ep;
	private Class clazz;
	/**
	 * widths, horiz and colors each hold one entry per column, filled by setTableStyle; it must
	 * run before any data cell is built.
	 */
	private float[] widths;
	private int[] horiz;
	private static BaseFont bfChinese = null;
	private Color[] colors;
	static{
		try {
			// Loads a TrueType font from the given path with Identity-H encoding; an error is only
			// printed here.
			bfChinese = BaseFont
					.createFont("/SIMYOU.TTF", "Identity-H",
							false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public PdfExplorer(ExplorerParams<T> param){
		ep = param;
		paramCheck();
	}
	private void paramCheck(){
		if(ep.getClazz() == null || ep.getTitle() == null || ep.getHeaderNames() == null
				|| ep.getDataFieldNames() == null || ep.getDatalist() == null){
			// All five values must be non-null; headers, field names and data are used without
			// further null checks.
			throw new XLRuntimeException("必须的参数不能为空");
		}
		clazz = ep.getClazz();
	}
	public void wirtedata(OutputStream out){
		Document doc = new Document(PageSize.A4,10,10,10,10);
		try {
			PdfWriter.getInstance(doc, out);
			doc.open();
			int fontsize = ep.getFontSize();
			ArrayList<T> datalist = ep.getDatalist();
			// split drops trailing empty strings, so "a,b," yields two names; header and field
			// counts must match or the check below throws.
			String[] headNames = ep.getHeaderNames().split(",");
			String[] dataFields = ep.getDataFieldNames().split(",");
			String[] rowStyles  = null;
			if(ep.getDataFieldStyles()!=null && !ep.getDataFieldStyles().equals("")){
				rowStyles = ep.getDataFieldStyles().split(",");
			}
			
			if(headNames.length==0 || headNames.length != dataFields.length){
				throw new XLRuntimeException("参数设置有误");
			}
			// When styles are given there must be exactly one per column.
			if(rowStyles != null && rowStyles.length != headNames.length){
				throw new XLRuntimeException("样式设置有误,样式个数必须与总列数相等");
			}
			int pagesize = ep.getPageSize();
			int row = datalist.size();
			int col = headNames.length;
			
			// Ceiling division: 23 rows with a page size of 10 give (23+9)/10 = 3 pages. An empty
			// list gives 0 pages, so the loop never runs. A page size of 0 throws
			// ArithmeticException, which passes out through the RuntimeException branch.
			int pageCount = (datalist.size()+pagesize-1)/pagesize;
			Font fonttitle = new Font(bfChinese,fontsize+2,Font.BOLD);
			Font fonthead = new Font(bfChinese,fontsize,Font.BOLD);
			Font fontfoot = new Font(bfChinese,6,Font.NORMAL);
			setTableStyle(col,rowStyles);
			for(int i=0;i<pageCount;i++){
				// The title chapter is added only once, before the first page's table.
				if(i == 0){
					Paragraph title = new Paragraph(ep.getTitle(), fonttitle);
					title.setAlignment(Element.ALIGN_CENTER);
					Chapter chapter = new Chapter(title, 1);
					chapter.setNumberDepth(0);
					doc.add(chapter);
				}
				
				Table table = new Table(col,row);
				table.setWidths(widths);
				table.setBorderWidth(0);
				table.setPadding(ep.getTableCellPadding());
				table.setSpacing(ep.getTableCellSpace());
				
				for(int j=0;j<col;j++){
					Paragraph hp = new Paragraph(headNames[j],fonthead);
					hp.setAlignment(Element.ALIGN_CENTER);
					Cell hc = new Cell(hp);
					hc.setHorizontalAlignment(Element.ALIGN_CENTER);
					hc.setHeader(true);	
					table.addCell(hc);
				}
				table.endHeaders();
				int maxrow = 0;
				// The last (or only) page runs to the final row, and the other pages stop after
				// pagesize rows. Example: 23 rows, size 10: i=0 covers 0–9, i=1 covers 10–19, i=2
				// covers 20–22.
				if(pageCount == 1){
					maxrow = row;
				}else if((pageCount-1)==i){
					maxrow = row;
				}else{
					maxrow = (i+1) * pagesize;
				}
				
				for(int m=i*pagesize;m<maxrow;m++){
					T t = datalist.get(m);
					for(int k=0;k<col;k++){
						Font fontdata = new Font(bfChinese,fontsize,Font.NORMAL,colors[k]);
						String methodname = "get"+capitalize(dataFields[k]);
						Method method = clazz.getDeclaredMethod(methodname);
						Object value = method.invoke(t);
						// A null getter result makes toString throw NullPointerException, which is
						// rethrown by the RuntimeException branch.
						String valuestr = value.toString();
						fontdata.setColor(colors[k]);
						Paragraph datapara = new Paragraph(valuestr,fontdata);
						Cell datacell = new Cell(datapara);
						datacell.setHorizontalAlignment(horiz[k]);
						table.addCell(datacell);
					}
				}
				String pageinfo = "当前第【"+(i+1)+"】页,共"+pageCount+"页";
				Paragraph footpara = new Paragraph(pageinfo,fontfoot);
				Cell footcell = new Cell(footpara);
				footcell.setHorizontalAlignment(Element.ALIGN_CENTER);
				footcell.setVerticalAlignment(Element.ALIGN_BOTTOM);
				// The page-number cell spans every column, forming the table's last row.
				footcell.setColspan(col);
				table.addCell(footcell);
				doc.add(table);
				// Forces a page break so the next page's table, with its own header row, starts on
				// a fresh page.
				doc.newPage();
			}
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally{
			doc.close();
		}
	}
    public void writeToFile(String filePath){
		try{
			FileOutputStream fo = new FileOutputStream(filePath);
			this.wirtedata(fo);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
    private static String capitalize(String name) {
        return name.substring(0,1).toUpperCase()+name.substring(1);
    }
    
    /**
     * Each style has the form "<width><align>[|<color>]", for example "2R|red". Widths are
     * relative weights normalized to fractions: "2R","1L","1C" sum to 4, giving 0.5, 0.25 and
     * 0.25. With no styles, each column gets 1/col, black text and centering. Any parse error
     * becomes XLRuntimeException.
     */
    private void setTableStyle(int col,String[] styles){
    	widths = new float[col];
    	colors  = new Color[col];
    	horiz   = new int[col];
    	try {
			if(styles == null || styles.length == 0){
				float width = (float)(1.0/col);
				for(int i=0;i<col;i++){
					widths[i] = width;
					colors[i] = Color.BLACK;
					horiz[i]  = Element.ALIGN_CENTER;
				}
			}else{
				float[] totalwidth = new float[col];
				float total = 0;
				int index = 0;
				for(String str:styles){
					StringTokenizer token = new StringTokenizer(str,"|");
					//解析所占宽度
					if(token.hasMoreTokens()){
						String data = token.nextToken();
						// The last character of the first token is the alignment letter;
						// everything before it must parse as a float.
						String widthdata = data.substring(0, data.length()-1);
						float itemwidth = Float.parseFloat(widthdata);
						totalwidth[index] = itemwidth;
						total += itemwidth;
						//解析对齐
						String hdata = data.substring(data.length()-1);
						if(hdata.equalsIgnoreCase("R")){
							horiz[index] = Element.ALIGN_RIGHT;
						}else if(hdata.equalsIgnoreCase("L")){
							horiz[index] = Element.ALIGN_LEFT;
						}else{
							horiz[index] = Element.ALIGN_CENTER;
						}
						
					}
					
					//解析颜色
					if(token.hasMoreTokens()){
						String colorstr = token.nextToken();
						if(colorstr.equalsIgnoreCase("red")){
							colors[index] = Color.RED;
						}else if(colorstr.equalsIgnoreCase("blue")){
							colors[index] = Color.BLUE;
						}else if(colorstr.equalsIgnoreCase("gray")){
							colors[index] = Color.GRAY;
						}else if(colorstr.equalsIgnoreCase("green")){
							colors[index] = Color.GREEN;
						}else{
							colors[index] = Color.BLACK;
						}
					}else{
						colors[index] = Color.BLACK;
					}
					index++;
				}
				for(int i=0;i<col;i++){
					widths[i] = totalwidth[i]/total;
				}
			}
		} catch (Exception e) {
			throw new XLRuntimeException("样式设置有误");
		}
    	
    }

}
