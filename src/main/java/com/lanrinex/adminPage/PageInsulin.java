package com.lanrinex.adminPage;

/** A day of the admin page's insulin table: the long, medium and short acting doses. */
public class PageInsulin {
	private String long_term;
	private String medi_term;
	private String short_term;

	public String getLong_term() {
		return long_term;
	}

	public void setLong_term(String long_term) {
		this.long_term = long_term;
	}

	public String getMedi_term() {
		return medi_term;
	}

	public void setMedi_term(String medi_term) {
		this.medi_term = medi_term;
	}

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
	}
}
