/*
 * Holds one user account as a persistable bean. The key accUid doubles as the object id that the
 * PersistentObject pair getOID and setOID read and write, so either pair of accessors changes the
 * same field.
 */
package com.lanrinex.common;

import com.lanrinex.api.Role;

import java.io.Serializable;

/**
 * A user account (table u_account): the phone and password it logs in with, and the name,
 * portrait, e-mail and role the user sets later.
 */
public class Account implements Serializable, PersistentObject {
	private static final long serialVersionUID = 2590347013287401583L;

	/**
	 * Stays null from both constructors until setAccUid or setOID assigns it.
	 */
	private Long accUid;
	private String phone;
	private String password;
	private String username;
	private String portraitUrl;
	private String email;
	private Role role;

	public Account() {
	}

	/**
	 * Sets only the login pair; the key, name, portrait, e-mail and role stay null until their
	 * setters run.
	 */
	public Account(String phone, String password) {
		this.phone = phone;
		this.password = password;
	}

	public Long getAccUid() {
		return accUid;
	}

	public void setAccUid(Long accUid) {
		this.accUid = accUid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	@Override
	public Serializable getOID() {
		return accUid;
	}

	/**
	 * The cast makes any id that is not a Long fail with ClassCastException, while a null id
	 * clears the key.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.accUid = (Long) oid;
	}
}
