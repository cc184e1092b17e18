/*
 * Holds one purchase order: the buying account, the amount, the payment state and its product
 * lines, serializable along with them.
 */
package reborn.web.orm;

import com.lanrinex.common.Account;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * A purchase order of the web shop (table w_purchase_order). poStatus 0 is unpaid; it turns 1,
 * with poPaid set, only through WPurchaseManager.changedPurchaseStatusToPaid.
 */
public class PurchaseOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long poUid;
	private String orderNumber;
	private Account account;
	private Double poAmount;
	/**
	 * A plain int, so an order read without a status has 0, unpaid.
	 */
	private int poStatus;
	private Timestamp poPaid;
	private String aliTransaction;
	/**
	 * Each line pairs a product with its number of units.
	 */
	private List<ProductList> products;

	public Long getPoUid() {
		return poUid;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public Account getAccount() {
		return account;
	}

	public Double getPoAmount() {
		return poAmount;
	}

	public int getPoStatus() {
		return poStatus;
	}

	/**
	 * Only the payment fields have setters; number, account, amount and lines are only read.
	 */
	public void setPoStatus(int poStatus) {
		this.poStatus = poStatus;
	}

	public Timestamp getPoPaid() {
		return poPaid;
	}

	public void setPoPaid(Timestamp poPaid) {
		this.poPaid = poPaid;
	}

	public String getAliTransaction() {
		return aliTransaction;
	}

	public void setAliTransaction(String aliTransaction) {
		this.aliTransaction = aliTransaction;
	}

	public List<ProductList> getProducts() {
		return products;
	}
}
