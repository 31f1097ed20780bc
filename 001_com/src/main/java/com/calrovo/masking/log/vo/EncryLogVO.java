package com.calrovo.masking.log.vo;

import java.util.Set;

/**
 * One audit record of a decryption: the SQL, its kind, the key decrypted and the encrypted fields.
 */
public class EncryLogVO {

	private String ralsql;

	private String status;

	private String exeSql;

	private String accessSqlType;

	private String decrypt;

	private Set<String> encryFieldSet;

	public void setRalsql(String ralsql) {
		this.ralsql = ralsql;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setExeSql(String exeSql) {
		this.exeSql = exeSql;
	}

	public void setAccessSqlType(String accessSqlType) {
		this.accessSqlType = accessSqlType;
	}

	public void setDecrypt(String decrypt) {
		this.decrypt = decrypt;
	}

	public void setEncryFieldSet(Set<String> encryFieldSet) {
		this.encryFieldSet = encryFieldSet;
	}
}
