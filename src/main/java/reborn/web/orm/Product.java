package reborn.web.orm;

import java.io.Serializable;

/** A product of the web shop (table w_product). */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long productUid;
	private String nameEn;

	public Long getProductUid() {
		return productUid;
	}

	public String getNameEn() {
		return nameEn;
	}
}
