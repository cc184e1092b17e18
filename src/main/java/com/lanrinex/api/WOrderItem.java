/*
 * Serializable order line: a product id and a unit count.
 */
package com.lanrinex.api;

import java.io.Serializable;

public class WOrderItem implements Serializable{
	private long productId;
	private int units;
}
