/*
 * Carries what ReflectUtil.engine needs for one column: encryptiontype picks the algorithm,
 * secretkey its key, and isLike, keepfirst, encdigit and twoindex pass through to the remote
 * service. clone makes a separate entry, so its fields can be changed through setters without
 * touching the original.
 */
package com.calrovo.masking.vo;

import java.util.Objects;

/**
 * One encrypted column of a rule: the algorithm, its key and the options the crypto service takes.
 * Two entries are equal when they decrypt alike (column name and id aside), so a set of them holds
 * each key once.
 */
public class Columninfo implements Cloneable {

	private String columnname;

	/**
	 * SM4 and SM4FPE, in any case, are handled in ReflectUtil itself; a null type makes engine
	 * return the value unchanged; any other value goes to RemoteUtil.
	 */
	private String encryptiontype;

	/**
	 * Hex text for SM4 and SM4FPE, which Hex.decode turns into the key bytes.
	 */
	private String secretkey;

	private String isLike;

	private String keepfirst;

	private String encdigit;

	private String twoindex;

	private String id;

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public String getEncryptiontype() {
		return encryptiontype;
	}

	public void setEncryptiontype(String encryptiontype) {
		this.encryptiontype = encryptiontype;
	}

	public String getSecretkey() {
		return secretkey;
	}

	public void setSecretkey(String secretkey) {
		this.secretkey = secretkey;
	}

	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public String getKeepfirst() {
		return keepfirst;
	}

	public void setKeepfirst(String keepfirst) {
		this.keepfirst = keepfirst;
	}

	public String getEncdigit() {
		return encdigit;
	}

	public void setEncdigit(String encdigit) {
		this.encdigit = encdigit;
	}

	public String getTwoindex() {
		return twoindex;
	}

	public void setTwoindex(String twoindex) {
		this.twoindex = twoindex;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Columninfo clone() {
		try {
			return (Columninfo) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen: the class implements Cloneable, so Object.clone does not throw here.
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Columninfo)) {
			return false;
		}
		Columninfo c = (Columninfo) o;
		// A field added to this comparison must also be added to hashCode, or equal entries could
		// hash apart in a set.
		return Objects.equals(encryptiontype, c.encryptiontype) && Objects.equals(secretkey, c.secretkey) && Objects.equals(isLike, c.isLike)
				&& Objects.equals(keepfirst, c.keepfirst) && Objects.equals(encdigit, c.encdigit) && Objects.equals(twoindex, c.twoindex);
	}

	@Override
	public int hashCode() {
		return Objects.hash(encryptiontype, secretkey, isLike, keepfirst, encdigit, twoindex);
	}
}
