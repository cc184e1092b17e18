/*
 * Shop-side data access over HibernateUtil: listing products, deleting orders, saving an account's
 * email and addresses, listing addresses and orders for a phone, and recording payment on an
 * order. Accounts are located by phone or by uid, and orders by poUid or orderNumber. The two
 * static methods act on an order found by its order number and need no instance.
 */
package com.lanrinex.dom;

import com.lanrinex.alipay.AlipayMessage;
import com.lanrinex.alipay.ReturnInfo;
import com.lanrinex.api.WOrderItem;
import com.lanrinex.api.WPatientSample;
import com.lanrinex.api.WPurchaseManagerMBean;
import com.lanrinex.common.Account;
import com.lanrinex.common.Address;
import com.lanrinex.controller.shipServlet;
import com.lanrinex.util.HibernateUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Restrictions;

import reborn.web.orm.BlogEntry;
import reborn.web.orm.Product;
import reborn.web.orm.ProductList;
import reborn.web.orm.PurchaseOrder;

public class WPurchaseManager implements WPurchaseManagerMBean {
	private final static Logger log = Logger.getLogger(shipServlet.class);

	@Override
	public List<BlogEntry> listBlogEntries() {
		return null;
	}

	@Override
	public List<WPatientSample> listPatientSamples() {
		return null;
	}

	@Override
	public List<Product> listProducts() {
		// Native SQL is mapped straight into Product entities.
		String sql = "SELECT * FROM w_product;";
		List<Product> list = HibernateUtil.list(Product.class,
				sql);
		return list;
	}

	@Override
	public long createOrder(Long accntId, List<WOrderItem> items) {
		return 0L;
	}

	@Override
	public boolean cancelOrder(Long poUid) {
		// The order is looked up by poUid and handed to delete, whose result is returned as is.
		PurchaseOrder po = (PurchaseOrder) HibernateUtil.get(
				PurchaseOrder.class, Restrictions.eq("poUid", poUid));
		return HibernateUtil.delete(po);

	}

	@Override
	public int updateOrderStatus(Long poUid, Integer status) {
		return 0;
	}

	@Override
	public int updatePaymentStatus(Long poUid, Integer paymentType, String paymentID) {
		return 0;
	}

	public boolean saveEmail(String uid, String email) {
		Class c = Account.class;
		// The uid string must be numeric; anything else throws NumberFormatException.
		Long acc_uid = Long.parseLong(uid);
		Account account = (Account) HibernateUtil.get(c,
				Restrictions.eq("accUid", acc_uid));
		account.setEmail(email);
		boolean flag = HibernateUtil.update(account);
		return flag;

	}

	public boolean saveAddress(String phone, String country, String province,
			String city, String street, String postcode) {
		Address address = new Address(country, province, city, street, postcode);
		Account account = (Account) HibernateUtil.get(Account.class,
				Restrictions.eq("phone", phone));
		address.setAccount(account);
		// True only when the save returns a generated id.
		boolean flag = (HibernateUtil.save(address) != null) ? true : false;
		return flag;

	}

	@Override
	public List<Address> listAddress(String phone) {
		Class c = Account.class;
		Class c1 = Address.class;
		Account account = (Account) HibernateUtil.get(c,
				Restrictions.eq("phone", phone));
		if (account == null) {
			// An unknown phone gives an empty list, not null.
			return new ArrayList<Address>();
		}
		String sqlQuery = "SELECT * FROM u_address WHERE acc_uid = " + account.getAccUid();
		List<Address> list = HibernateUtil.list(c1,sqlQuery);
		for(int i = 0 ; i < list.size(); i++){
			// Callers receive each address with its account link cleared.
			list.get(i).setAccount(null);
		}
		return list;
	}

	public static void main(String args[]){
		WPurchaseManager pm = new WPurchaseManager();
		pm.listAddress("13800000000");
	}

	public List<ReturnInfo> listOrder(String phone, String isSuccess) {
		Account account = (Account) HibernateUtil.get(Account.class,
				Restrictions.eq("phone", phone));
		if (account == null) {
			return new ArrayList<ReturnInfo>();
		}
		Long Account_id = account.getAccUid();
		String sqlQuery = "";
		// "false" selects orders with po_status 0 and "true" those above 0, which includes status
		// 1 set by changedPurchaseStatusToPaid; any other value leaves the query empty.
		if(isSuccess.equals("false")){
			sqlQuery = "SELECT * FROM w_purchase_order where acc_uid="
					+ Account_id + " AND po_status=0";
		}else if(isSuccess.equals("true")){
			sqlQuery = "SELECT * FROM w_purchase_order where acc_uid="
					+ Account_id + " AND po_status>0";
		}

		List<PurchaseOrder> list = HibernateUtil.list(PurchaseOrder.class, sqlQuery);
		List<ReturnInfo> info = new ArrayList<ReturnInfo>();
		for (int i = 0; i < list.size(); i++) {
			ReturnInfo ri = new ReturnInfo();
			PurchaseOrder po = list.get(i);
			ri.setOrderNumber(po.getOrderNumber());
			ri.setTotal("" + po.getPoAmount());
			List<ProductList> products = po.getProducts();
			String subName = "";
			for (int j = 0; j < products.size(); j++) {
				ProductList pl = products.get(j);
				Product p = pl.getProduct();
				// Each line item adds two spaces, the English name, " X" and the units, e.g. "
				// Kit X2  Test X1".
				subName += "  " + p.getNameEn() + " X" + pl.getUnits();
			}
			ri.setSubName(subName);
			info.add(ri);
		}
		return info;
	}

	public static void changedPurchaseStatusToPaid(String orderNumber) {
		PurchaseOrder po = (PurchaseOrder) HibernateUtil.get(PurchaseOrder.class,Restrictions.eq("orderNumber", orderNumber));
		// Paying sets status 1 and stamps the paid time with the current clock.
		po.setPoStatus(1);
		po.setPoPaid(new Timestamp(System.currentTimeMillis()));
		HibernateUtil.update(po);
	}

	public static void setAliTransaction(String orderNumber, String aliTransaction) {
		PurchaseOrder po = (PurchaseOrder)HibernateUtil.get(PurchaseOrder.class,Restrictions.eq("orderNumber", orderNumber));
		// 若先前未记录交易号, 发送一条消息
		if(po.getAliTransaction() == null){
			AlipayMessage.sendMessage(orderNumber);
		}

		// Later calls overwrite the stored transaction number without sending another message.
		po.setAliTransaction(aliTransaction);
		HibernateUtil.update(po);
	}
}
