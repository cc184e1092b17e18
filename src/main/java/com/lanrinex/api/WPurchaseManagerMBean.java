/*
 * Purchase operations: creating an order from a user's WOrderItem list, updating order and payment
 * status, cancelling an order, and listing addresses, products, patient samples and blog entries.
 * The two int constants are payment type codes.
 */
package com.lanrinex.api;

import com.lanrinex.common.Address;

import java.util.List;

import reborn.web.orm.BlogEntry;
import reborn.web.orm.Product;

public interface WPurchaseManagerMBean {
	public static final int PAYMENT_TYPE_PAYPAL = 0; 
	public static final int PAYMENT_TYPE_ALI = 1;
			
	public long createOrder(Long userId,List<WOrderItem> orderItems);
			
	public int updateOrderStatus(Long orderId,Integer status); 
	
	public int updatePaymentStatus(Long orderId,Integer type,String transactionId);
	
	public boolean cancelOrder(Long orderId);
	
	public List<Address> listAddress(String username);
	
	public List<Product> listProducts();
	
	public List<WPatientSample> listPatientSamples();
	
	public List<BlogEntry> listBlogEntries();

}
