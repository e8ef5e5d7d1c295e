/*
 * Holds a subscription's product id, title, description, price and period. The generic builder
 * writes these fields straight into one instance, and subclasses reuse it by passing their own
 * instance up. Nothing outside the builder can set the fields.
 */
package ru.pelraro.logic.subscription;

public class Subscription {
	private String productId;
	private String title;
	private String description;
	private String price;
	private SubscriptionPeriod period;

	public String getDescription() {
		return description;
	}

	public String getProductId() {
		return productId;
	}

	public SubscriptionPeriod getPeriod() {
		return period;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * T is the concrete builder type, so each setter returns the subclass builder and chained
	 * calls can reach subclass setters such as setPurchaseTime.
	 */
	public static class Builder<T extends Builder<T>> {
		private final Subscription subscription;

		public Builder() {
			this(new Subscription());
		}

		protected Builder(Subscription subscription) {
			this.subscription = subscription;
		}

		/**
		 * Returns the same instance each time, so setters called after build still change an
		 * already built object.
		 */
		public Subscription build() {
			return subscription;
		}

		public T setDescription(String description) {
			subscription.description = description;
			return (T) this;
		}

		public T setProductId(String productId) {
			subscription.productId = productId;
			return (T) this;
		}

		public T setPeriod(SubscriptionPeriod period) {
			subscription.period = period;
			return (T) this;
		}

		public T setPrice(String price) {
			subscription.price = price;
			return (T) this;
		}

		public T setTitle(String title) {
			subscription.title = title;
			return (T) this;
		}
	}
}
