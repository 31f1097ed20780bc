/*
 * Renders a list of entity objects as one table in an A4 PDF. The constructors collect the entity
 * class's declared field names, minus any excluded ones, as the columns. write then builds a
 * chapter holding the title, an unnumbered subtitle section, the table and an optional footer.
 * Each cell comes from calling a no-argument getter named "get" plus the capitalized field name,
 * so that getter must be declared on the class itself. Title, subtitle, footer and data list are
 * read when write runs, so set them before calling it.
 */
package com.cyvolio.common.util;

import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导出数据到PDF文档<br/>
 * @param <T>
 */
public class PDFExporter<T> {
	
	private String titleStr = "";//标题
	private String subTitle = "";//副标题
	/**
	 * 表格数据
	 */
	private List<T> dataList;//表格数据
	/**
	 * Entity type: its declared fields become the columns and its declared getters supply the cell
	 * values.
	 */
	private Class clazz;//实体类类型
	/**
	 * Column count, raised together with fieldNameList in initClassField, so it always equals that
	 * list's size.
	 */
	private int totalField;//总字段
	private List<String> fieldNameList;//字段列表
	/**
	 * Optional labels matched to columns by position; any column past the array's end keeps its
	 * field name as the header.
	 */
	private String tableHaderName[];
	/**
	 * Used as a set: only the keys are looked up and the values are empty strings.
	 */
	private Map<String,String> excludeFieldNameMap = null;//不导出的字段集合
	private String footString; 
	//基本字体对象
	private static BaseFont basebf = null;
    
    static{
        try{
        	basebf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
        }catch(Exception e){
        }
    }
	
	/**
	 * 自定义表头名称及不导出的字段
	 * @param clazz
	 * @param dataList
	 * @param tableHeaderName
	 * @param excludeFieldNameArray
	 */
	public PDFExporter(Class clazz,List<T> dataList,String[] tableHeaderName,String[] excludeFieldNameArray){
		this.dataList = dataList;
		this.clazz = clazz;
		// The map must exist before initClassField runs, because that method reads it to drop
		// excluded fields.
		if(excludeFieldNameArray != null){
			excludeFieldNameMap = new HashMap<String,String>();
			for (String s:excludeFieldNameArray) {
				excludeFieldNameMap.put(s, "");
			}
		}
		tableHaderName = tableHeaderName;
		initClassField();
	}
	/**
	 * With no exclusion array, every declared field becomes a column; the data list can be
	 * supplied later through setDataList.
	 */
	public PDFExporter(Class clazz){
		this.clazz = clazz;
		initClassField();
	}
	
	private void initClassField(){
		if(clazz == null){
			throw new RuntimeException("实体类型必须定义！");
		}
		// getDeclaredFields returns static and private fields of this class only, not inherited
		// ones, and in no guaranteed order, so column order follows whatever the JVM returns.
		Field field[] = clazz.getDeclaredFields();
		fieldNameList = new ArrayList<String>();
		for (int i=0;i<field.length;i++) {
			Field f = field[i];
			String fname = f.getName();
			// Example: fields id, name, pwd with exclusions ["pwd"] give fieldNameList [id, name]
			// and totalField 2.
			if(this.excludeFieldNameMap == null || !excludeFieldNameMap.containsKey(fname)){
				totalField++;
				fieldNameList.add(fname);
			}
		}
	}
	
	public void write(OutputStream out){
		Document document = new Document(PageSize.A4);
	    try {
	    	PdfWriter.getInstance(document,out);
	    	document.open();
	    	
			Font maxfont=new Font(basebf,15,Font.NORMAL);//maxfont,作为标题的字体
			Font font=new Font(basebf,13,Font.NORMAL);//font,作为副标题的字体
			Paragraph title=new Paragraph(getTitle(),maxfont);//得到标题
			Chapter chapter=new Chapter(title,1);//设置标题
			chapter.setNumberDepth(0); //不显示标题编号
			Paragraph subtitle = new Paragraph(getSubTitle(),font);
			// The table and footer go into the subtitle's section so they print beneath it; one
			// document.add of the chapter then writes everything.
			Section section=chapter.addSection(subtitle);
			section.setNumberDepth(0);

	    	// genTable throws on any failure, so the table is not silently left out of the
	    	// document.
	    	Table t = genTable();
	    	if(t != null){
	    		section.add(t);
	    	}
	    	if(getFootString() != null){
	    		section.add(new Paragraph(getFootString(),font));
	    	}
	    	document.add(chapter);
	   
		} catch (Exception ex) {
			// Any failure is rethrown unchecked, and the finally block still closes the document.
			throw new RuntimeException(ex);
		} finally{
			document.close();
		}
	}
	public void write(String filePath){
		try{
			FileOutputStream fo = new FileOutputStream(filePath);
			write(fo);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public String getTitle() {
		return titleStr;
	}

	public void setTitle(String titleStr) {
		this.titleStr = titleStr;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	private Table genTable() { 
        try { 
            //创建一个包含totalField列的表格 
        	Table t = new Table(totalField); 
            //设置表格的边距、间距和边框 
        	t.setPadding(1); 
        	t.setSpacing(0); 
        	t.setBorderWidth(1); 
        	Font headFont = new Font(basebf, 12);//设置字体大小
        	headFont.setStyle(Font.BOLD);//设置为粗体
            for (int i = 0; i < totalField; i++) { 
            	String headName = fieldNameList.get(i);
            	// Example: labels ["编号"] with fields [id, name] produce the headers "编号" and
            	// "name".
            	if(tableHaderName != null && tableHaderName.length > i){
            		headName = tableHaderName[i];
            	}
            	Cell cellHead = new Cell(new Paragraph(headName,headFont)); 
            	t.addCell(cellHead);
                
            }   
            // Marks the cells added so far as the table's header rows, separating them from the
            // data cells that follow.
            t.endHeaders(); 
            //以下为填充表格内容部分 
            Font cellFont = new Font(basebf, 12, Font.NORMAL);//设置字体大小
            if(dataList != null){
            	for (T o:dataList) { 
            		for (String fieldName:fieldNameList) { 
            			// Example: field "userName" looks up getUserName(); an inherited getter is
            			// not found by getDeclaredMethod and the NoSuchMethodException is wrapped
            			// below.
            			Method method = clazz.getDeclaredMethod("get"+capitalize(fieldName),new Class[]{});
            			Object value = method.invoke(o);
            			// String concatenation turns a null getter result into the text "null"
            			// instead of failing.
            			t.addCell(new Paragraph(value + "",cellFont));
           			 
            		} 
            	} 
            }   
            return t; 
        } catch (Exception ex) { 
            throw new RuntimeException(ex); 
        } 
	} 

    /**
     * Uppercases only the first character, so "id" becomes "Id"; an empty name would throw
     * StringIndexOutOfBoundsException.
     */
    private static String capitalize(String name) {
        return name.substring(0,1).toUpperCase()+name.substring(1);
    }
    
	public List<T> getDataList() {
		return dataList;
	}
	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}
	public String getFootString() {
		return footString;
	}
	public void setFootString(String footString) {
		this.footString = footString;
	}
}
