/*
 * Carries one message's settings for MailUtil: recipient lists, subject, body, whether the body is
 * sent as HTML, and attachment paths. The body can be set directly, or rendered from a Velocity
 * template in a given directory, read and written as GBK. Any exception during rendering surfaces
 * as XLMailException. Attachment names are derived from the stored paths, so getAffixName follows
 * whatever setAffix or setAffixPath last stored.
 */
package com.cyvolio.common.util;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.app.VelocityEngine;

public class MailParams {
	// 收件人地址
	private String[] toaddress;
	// 抄送人地址
	private String[] ccaddress;
	// 暗送人地址
	private String[] bccaddress;
	// 主题
	private String subject = "";
	// 内容
	private String content = "";
	// 内容编码
	private boolean mimeContent;
	// 是否包含附件
	private boolean affixFlag = false;
	// 附件路径
	private String[] affixPath;
	// 附件名称集合
	private String[] affixName;

	public String[] getToaddress() {
		return toaddress;
	}

	public void setToaddress(String[] toaddress) {
		this.toaddress = toaddress;
	}

	/**
	 * The single-address setters wrap the value in a one-element array, so a null argument gives
	 * {null} rather than a null array.
	 */
	public void setToaddress(String toaddress) {
		this.toaddress = new String[] { toaddress };
	}
	
	public String[] getCcaddress() {
		return ccaddress;
	}

	public void setCcaddress(String[] ccaddress) {
		this.ccaddress = ccaddress;
	}

	public void setCcaddress(String ccaddress) {
		this.ccaddress = new String[] { ccaddress };
	}

	public String[] getBccaddress() {
		return bccaddress;
	}

	public void setBccaddress(String[] bccaddress) {
		this.bccaddress = bccaddress;
	}

	public void setBccaddress(String bccaddress) {
		this.bccaddress = new String[] { bccaddress };
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 根据模板(velocity)自定义内容信息：相对路径
	 * @param context 根据参数
	 * @param vmfilePath 模板目录
	 * @param vmFile 模板名称：相对模板目录的路径 
	 */
	public void setContent(VelocityContext context,String vmfilePath, String vmFile) {
		// The caller supplies the VelocityContext. content is replaced only when rendering
		// succeeds, and any exception raised on the way, including one from getVelocityEngine, is
		// rethrown with this message.
		String tpl_content = "";
		Template template = null;
		StringWriter writer = null;
		try {
			VelocityEngine ve = this.getVelocityEngine(vmfilePath);
			template = ve.getTemplate(vmFile);
			writer = new StringWriter();
			template.merge(context, writer);
			tpl_content = writer.toString();
			this.content = tpl_content;
		} catch (Exception e) {
			throw new XLMailException("模版内容设置有误");
		}
	}
	
	
	/**
	 * 根据模板(velocity)自定义内容信息：相对路径
	 * @param vmfilePath 模板目录 
	 * @param vmFile 模板名称：相对模板目录的路径 
	 * @param templateParam 模板内容对应的参数
	 */
	public void setContent(String vmfilePath, String vmFile,Map<String, String> templateParam) {
		String tpl_content = "";
		Template template = null;
		StringWriter writer = null;
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			// Each map entry becomes a template variable of the same name, and a null or empty map
			// renders with no variables.
			if(null != templateParam && !templateParam.isEmpty()){
				Map<String, String> params = templateParam;
				Set<Map.Entry<String, String>> entryset = params.entrySet();
				Iterator<Map.Entry<String, String>> itentry = entryset.iterator();
				while (itentry.hasNext()) {
					Map.Entry<String, String> entry = itentry.next();
					String key = entry.getKey();
					String value = entry.getValue();
					context.put(key, value);
				}
			}
			VelocityEngine ve = this.getVelocityEngine(vmfilePath);
			template = ve.getTemplate(vmFile);
			writer = new StringWriter();
			template.merge(context, writer);
			tpl_content = writer.toString();
			this.content = tpl_content;
		} catch (Exception e) {
			throw new XLMailException("模版内容设置异常");
		}
		
	}  

	
	// 加载模板路径
	private VelocityEngine getVelocityEngine(String loaderPath){
		  // A new engine is built on every call. It loads templates from files under loaderPath
		  // and treats both template input and output as GBK.
		  VelocityEngine ve  = null;
		  if(ve == null){
			  ve = new VelocityEngine();
			  try {
				  	ve.setProperty("file.resource.loader.path", loaderPath);
				  	ve.setProperty("input.encoding","gbk"); 
				  	ve.setProperty("output.encoding","gbk"); 
					ve.setProperty("default.contentType","text/html;charset=GBK");  
					ve.init();
				} catch (Exception e) {
					throw new XLMailException("找不到指定模版");
				}
		  }
		  return ve;
	}
	

	/**
	 * 是否使用MIME编码方式传递邮件
	 * 
	 * @return
	 */
	public boolean isMimeContent() {
		return mimeContent;
	}

	/**
	 * 设置邮件编码方式
	 * 
	 * @param mimeContent
	 *            boolean: true 为MIME编码， false为普通方式
	 */
	public void setMimeContent(boolean mimeContent) {
		this.mimeContent = mimeContent;
	}

	public boolean isAffixFlag() {
		return affixFlag;
	}

	public void setAffixFlag(boolean affixFlag) {
		this.affixFlag = affixFlag;
	}

	public String[] getAffixPath() {
		// An unset or empty path list is replaced by {""}, which is also stored, so callers never
		// get null here.
		if (affixPath == null || affixPath.length == 0) {
			affixPath = new String[] { "" };
		}
		return affixPath;
	}

	public void setAffixPath(String affixPath) {
		this.affixPath = new String[] { affixPath };
	}

	public String[] getAffixName() {
		// This reads the field directly, so before any path is set it returns null rather than
		// {""}. Otherwise the result has one name per path, in the same order.
		if (affixPath == null || affixPath.length == 0) {
			return null;
		}
		int filenum = affixPath.length;
		String[] rtn = new String[filenum];
		for(int current = 0;current<filenum;current++){
			String path = affixPath[current];
			String filename = getAffixNameByPath(path);
			rtn[current] = filename;
		}
		return rtn;
		
	}
	
	private String getAffixNameByPath(String path){
		String rtn = "";
		int index = 0;
		// The last "/" is used when present, otherwise the last "\". A separator must sit past
		// position 0. For example, "/tmp/a.txt" gives "a.txt", while "/a.txt" or a path with no
		// separator gives "".
		if(path.lastIndexOf("//")!=-1){
			index = path.lastIndexOf("/");
		}else if(path.lastIndexOf("/")!=-1){
			index = path.lastIndexOf("/");
		}else{
			index = path.lastIndexOf("\\");
		}
		if(index > 0){
			rtn = path.substring(index+1,path.length());
		}
		return rtn;
	}

	/**
	 * 设置邮件附件路径
	 * 
	 * @param affixPath
	 *            String:文件绝对路径
	 */
	public void setAffix(String affixPath) {
		// The flag is set here and not in setAffixPath, so MailUtil only attaches files when
		// setAffix or setAffixFlag(true) was used.
		this.affixFlag = true;
		this.setAffixPath(affixPath);
	}

	/**
	 * 设置邮件附件路径
	 * 
	 * @param affixPaths
	 *            String[]: 文件绝对路径集合
	 */
	public void setAffix(String[] affixPaths) {
		// Unlike the single-path form, the array form rejects null or empty input up front and
		// keeps the caller's array itself.
		if (null == affixPaths || affixPaths.length == 0)
			throw new XLMailException("邮件附件设置有误..");
		this.affixFlag = true;
		this.affixPath = affixPaths;
	}

}
