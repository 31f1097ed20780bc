package com.cyvolio.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 应用配置：读取类路径下的 gameportal.properties，同名系统属性优先
 */
public class ApplicationConfigUtil {

	private static final Properties settings = new Properties();

	static {
		try (InputStream in = ApplicationConfigUtil.class.getResourceAsStream("/gameportal.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new XLRuntimeException("gameportal.properties 读取失败", e);
		}
	}

	/**
	 * Root folder of uploaded files (setting root.file.path); it ends with a separator.
	 */
	public static String getRootFilePath() {
		return System.getProperty("root.file.path", settings.getProperty("root.file.path"));
	}
}
