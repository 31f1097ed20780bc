package com.cyvolio.common.vo;

import com.cyvolio.common.facade.FacadeCommon;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.vo.Page;

import java.util.List;

import org.springframework.jdbc.BadSqlGrammarException;

/**
 * 系统配置参数（如数据库版本号 Version）
 */
@Table(tableName = "libconfig", pkFieldName = "configkey")
public class LibConfig {

	private String configkey;	// 参数名

	private String configvalue;	// 参数值

	/**
	 * The value stored under key, or null when there is none. A database without the libconfig
	 * table yet (before InitDatabase has created it) has no values either.
	 */
	public static String getValue(String key) {
		LibConfig example = new LibConfig();
		example.setConfigkey(key);
		try {
			List<LibConfig> list = FacadeCommon.getBaseDao().findByObject(LibConfig.class, example, new Page());
			return list.isEmpty() ? null : list.get(0).getConfigvalue();
		} catch (BadSqlGrammarException e) {
			return null;
		}
	}

	public String getConfigkey() {
		return configkey;
	}

	public void setConfigkey(String configkey) {
		this.configkey = configkey;
	}

	public String getConfigvalue() {
		return configvalue;
	}

	public void setConfigvalue(String configvalue) {
		this.configvalue = configvalue;
	}
}
