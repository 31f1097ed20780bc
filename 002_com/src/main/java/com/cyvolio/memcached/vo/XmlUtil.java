/*
 * Loads and parses /applicationConfig.xml from the classpath on the first getInstance call and
 * keeps the DOM for every later caller, answering XPath queries with trimmed text. getInstance is
 * synchronized so the file is parsed only once; a missing file or a parse error becomes
 * XLMemcachedException.
 */
package com.cyvolio.memcached.vo;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

/**
 * 读取 classpath 下的应用配置 /applicationConfig.xml
 */
public class XmlUtil {

	private static final String CONFIG_FILE = "/applicationConfig.xml";

	private static XmlUtil instance;

	private final Document document;

	private XmlUtil() {
		try (InputStream in = XmlUtil.class.getResourceAsStream(CONFIG_FILE)) {
			if (in == null) {
				throw new XLMemcachedException("找不到配置文件 " + CONFIG_FILE);
			}
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (XLMemcachedException e) {
			throw e;
		} catch (Exception e) {
			throw new XLMemcachedException("读取配置文件失败 " + CONFIG_FILE, e);
		}
	}

	public static synchronized XmlUtil getInstance() {
		if (instance == null) {
			instance = new XmlUtil();
		}
		return instance;
	}

	/**
	 * xpath 所指元素的文本, 元素不存在时为空串
	 */
	public String getApplicationConfigElementValue(String xpath) {
		try {
			return XPathFactory.newInstance().newXPath().evaluate(xpath, document).trim();
		} catch (Exception e) {
			throw new XLMemcachedException("配置项读取失败 " + xpath, e);
		}
	}
}
