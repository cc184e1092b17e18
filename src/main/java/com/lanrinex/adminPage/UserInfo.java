/*
 * Holds one row of the admin user list as three strings: user id, user name and phone. Each is set
 * and read through plain accessors.
 */
package com.lanrinex.adminPage;

/** A row of the admin page's user list. */
public class UserInfo {
	private String userId;
	private String username;
	private String phone;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
