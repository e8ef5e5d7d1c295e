/*
 * A subscription with the time it was bought. Its builder fills the inherited fields and the
 * purchase time of a single instance.
 */
package ru.pelraro.logic.subscription;

public class PurchasedSubscription extends Subscription {
	private long purchaseTime;

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public static class Builder extends Subscription.Builder<PurchasedSubscription.Builder> {
		private final PurchasedSubscription subscription;

		public Builder() {
			this(new PurchasedSubscription());
		}

		/**
		 * Copies the five base fields from a subscription but not the purchase time, which must be
		 * set separately. For example, copyFrom(sub).setPurchaseTime(t).build().
		 */
		public PurchasedSubscription.Builder copyFrom(Subscription subscription) {
			setProductId(subscription.getProductId());
			setTitle(subscription.getTitle());
			setDescription(subscription.getDescription());
			setPrice(subscription.getPrice());
			setPeriod(subscription.getPeriod());

			return this;
		}

		/**
		 * Hands the same instance to the base builder, so the inherited setters and
		 * setPurchaseTime all write into the object that build returns.
		 */
		private Builder(PurchasedSubscription subscription) {
			super(subscription);
			this.subscription = subscription;
		}

		@Override
		public PurchasedSubscription build() {
			return subscription;
		}

		public PurchasedSubscription.Builder setPurchaseTime(long purchaseTime) {
			subscription.purchaseTime = purchaseTime;
			return this;
		}
	}
}
