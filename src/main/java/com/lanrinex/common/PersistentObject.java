package com.lanrinex.common;

import java.io.Serializable;

/**
 * Interface that all persistent (Hibernate-save-able) objects implement.
 */
public interface PersistentObject {
	public Serializable getOID();

	public void setOID(Serializable oid);
}
