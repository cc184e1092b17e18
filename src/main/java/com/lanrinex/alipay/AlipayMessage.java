package com.lanrinex.alipay;

import org.apache.log4j.Logger;

/**
 * Stand-in for the Alipay notice sent when an order's first transaction id is recorded. Alipay is
 * a payment service that is not rebuilt here: the notice is only logged.
 */
public class AlipayMessage {
	private static final Logger log = Logger.getLogger(AlipayMessage.class);

	public static void sendMessage(String orderNumber) {
		log.info("Alipay transaction recorded for order " + orderNumber);
	}
}
