/*
 * Serializable record holding an id and a web counter that starts at zero; getOID returns null and
 * setOID ignores its argument.
 */
package com.lanrinex.common;

import java.io.Serializable;

public class SwAccessStatistics implements Serializable, PersistentObject {
	private static final long serialVersionUID = -2799813018402901764L;

	Long id;
	Long webCount = new Long(0);

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getWebCount() {
		return webCount;
	}

	public void setWebCount(Long webCount) {
		this.webCount = webCount;
	}

	@Override
	public Serializable getOID() {
		return null;
	}

	@Override
	public void setOID(Serializable oid) {
	}

}
