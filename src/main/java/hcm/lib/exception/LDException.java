/*
 * A checked exception that carries a scope label, a reason message, an optional wrapped exception,
 * two free-form business attributes and a generated error id. Each public constructor creates a
 * fresh error id through IdUtil. The protected no-argument constructor leaves the id null and the
 * scope "UNKNOWN". The logged flag starts false and can only be switched on, so code that writes
 * the error to a log can mark it and skip it later.
 */
package hcm.lib.exception;

import hcm.lib.misc.IdUtil;

public class LDException extends Exception {
	protected Exception detail = null;
	protected boolean logged = false;
	protected String errorId = null;
	/**
	 * Only the protected constructor keeps this default; every public constructor overwrites it,
	 * even with null.
	 */
	protected String scope = "UNKNOWN";
	protected String bizAttr1 = null;
	protected String bizAttr2 = null;

	/**
	 * No error id is generated here, so getErrorId returns null for instances built this way.
	 */
	protected LDException() {
		super();
	}
	public LDException(String scope, String reason, Exception detail, String bizAttr1, String bizAttr2) {
		super(reason);
		this.scope = scope;
		logged = false;
		this.detail = detail;
		// getID returns "ERR_" followed by a generated default id with its first four characters
		// dropped, so the id keeps the default's length.
		errorId = IdUtil.getID("ERR_");
		this.bizAttr1 = bizAttr1;
		this.bizAttr2 = bizAttr2;
	}
	public LDException(String scope, String reason, String bizAttr1, String bizAttr2) {
		super(reason);
		this.scope = scope;
		logged = false;
		errorId = IdUtil.getID("ERR_");
		this.bizAttr1 = bizAttr1;
		this.bizAttr2 = bizAttr2;
	}
	public LDException(String scope, String reason, Exception detail) {
		super(reason);
		this.scope = scope;
		logged = false;
		this.detail = detail;
		errorId = IdUtil.getID("ERR_");
	}
	public LDException(String scope, String reason) {
		super(reason);
		this.scope = scope;
		logged = false;
		errorId = IdUtil.getID("ERR_");
	}
	
	public String getBizAttr1() {
		return bizAttr1;
	}
	public String getBizAttr2() {
		return bizAttr2;
	}
	public Exception getDetail() {
		return detail;
	}
	public String getErrorId() {
		return errorId;
	}
	public String getScope() {
		return scope;
	}
	public boolean isLogged() {
		return logged;
	}
	public void setBizAttr1(String bizAttr1) {
		this.bizAttr1 = bizAttr1;
	}
	public void setBizAttr2(String bizAttr2) {
		this.bizAttr2 = bizAttr2;
	}
	public void setDetail(Exception detail) {
		this.detail = detail;
	}
	/**
	 * No method clears the flag once it is set.
	 */
	public void setLogged() {
		this.logged = true;
	}
}
