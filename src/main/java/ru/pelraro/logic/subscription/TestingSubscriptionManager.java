/*
 * In-memory manager with three fixed offers and a fake purchase, with no billing involved. The
 * offers have no product ids.
 */
package ru.pelraro.logic.subscription;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TestingSubscriptionManager implements SubscriptionManager {
	private final List<Subscription> subscriptions = new ArrayList<>();
	private PurchasedSubscription purchased;

	public TestingSubscriptionManager() {
		subscriptions.add(new Subscription.Builder()
				.setTitle("НА НЕДЕЛЮ")
				.setPeriod(SubscriptionPeriod.WEEK)
				.setPrice("29 руб")
				.build());
		subscriptions.add(new Subscription.Builder()
				.setTitle("НА МЕСЯЦ")
				.setPeriod(SubscriptionPeriod.MONTH)
				.setPrice("99 руб")
				.build());
		subscriptions.add(new Subscription.Builder()
				.setTitle("НА ПОЛГОДА")
				.setPeriod(SubscriptionPeriod.HALF_YEAR)
				.setPrice("169 руб")
				.build());
	}

	@Override
	public void purchase(Activity activity, String productId, PurchaseUpdateListener listener) {
		// Ignores the activity and the requested product id: each call stores the same weekly
		// subscription stamped with the current time.
		purchased = new PurchasedSubscription.Builder()
				.setTitle("НА НЕДЕЛЮ")
				.setPeriod(SubscriptionPeriod.WEEK)
				.setPrice("29 ₽")
				.setPurchaseTime(System.currentTimeMillis())
				.build();

		// Notifies synchronously, before purchase returns, unlike the billing-backed flow.
		listener.onPurchaseUpdated();
	}

	@Override
	public boolean hasSubscription() {
		return purchased != null;
	}

	@Nullable
	@Override
	public PurchasedSubscription getPurchasedSubscription() {
		return purchased;
	}

	@Override
	public List<Subscription> getAvailableSubscriptions() {
		// Returns the internal list itself, so caller changes affect later calls, and a purchased
		// offer is not left out.
		return subscriptions;
	}
}
