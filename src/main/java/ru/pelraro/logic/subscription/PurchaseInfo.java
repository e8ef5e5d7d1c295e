/*
 * Immutable record of one purchase: a product id and its purchase time. The billing queries return
 * lists of these, and they are matched to subscription details by product id.
 */
package ru.pelraro.logic.subscription;

public class PurchaseInfo {
	private final String productId;
	private final long purchaseTime;

	public PurchaseInfo(String productId, long purchaseTime) {
		this.productId = productId;
		this.purchaseTime = purchaseTime;
	}

	public String getProductId() {
		return productId;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}
}
