package reborn.web.orm;

import java.io.Serializable;

/** A line of a purchase order: a product and how many units. */
public class ProductList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Product product;
	private Integer units;

	public Product getProduct() {
		return product;
	}

	public Integer getUnits() {
		return units;
	}
}
