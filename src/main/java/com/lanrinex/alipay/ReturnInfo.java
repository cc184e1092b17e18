package com.lanrinex.alipay;

/** An order as the shop's order list shows it: number, total and a line naming its products. */
public class ReturnInfo {
	private String orderNumber;
	private String total;
	private String subName;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}
}
