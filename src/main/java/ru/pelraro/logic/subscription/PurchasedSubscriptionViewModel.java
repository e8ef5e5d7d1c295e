/*
 * Captures a purchased subscription's title, price, period and purchase time at construction for
 * the subscription settings screen. Later changes to the source object do not show here.
 */
package ru.pelraro.logic.subscription;

import ru.pelraro.ui.fragments.settings.SubscriptionPresenter;

public class PurchasedSubscriptionViewModel implements SubscriptionPresenter.ViewModel {
	private final String title;
	private final String price;
	private final SubscriptionPeriod period;
	private final long purchaseTime;

	public PurchasedSubscriptionViewModel(PurchasedSubscription subscription) {
		this.title = subscription.getTitle();
		this.price = subscription.getPrice();
		this.period = subscription.getPeriod();
		this.purchaseTime = subscription.getPurchaseTime();
	}

	@Override
	public String getPrice() {
		return price;
	}

	@Override
	public SubscriptionPeriod getPeriod() {
		return period;
	}

	/**
	 * Reports the captured purchase time as given, with no calculation.
	 */
	@Override
	public long getPaidUntil() {
		return purchaseTime;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
