/*
 * Holds one postal address tied to an account, persistable through the PersistentObject id pair
 * getOID and setOID.
 */
package com.lanrinex.common;

import java.io.Serializable;

/** A postal address of an account (table u_address). */
public class Address implements Serializable, PersistentObject {
	private static final long serialVersionUID = -1379028312671402177L;

	/**
	 * Has no setter of its own: setOID is the only code here that assigns it, and both
	 * constructors leave it null.
	 */
	private Long addrUid;
	private String country;
	private String province;
	private String city;
	private String street;
	private String postcode;
	private Account account;

	public Address() {
	}

	/**
	 * Fills the five text fields only; the owning account has to be attached afterwards with
	 * setAccount.
	 */
	public Address(String country, String province, String city, String street, String postcode) {
		this.country = country;
		this.province = province;
		this.city = city;
		this.street = street;
		this.postcode = postcode;
	}

	public Long getAddrUid() {
		return addrUid;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getPostcode() {
		return postcode;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	@Override
	public Serializable getOID() {
		return addrUid;
	}

	/**
	 * Casts to Long, so a non-Long id throws ClassCastException.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.addrUid = (Long) oid;
	}
}
