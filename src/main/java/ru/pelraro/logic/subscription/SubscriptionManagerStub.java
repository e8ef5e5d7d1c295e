/*
 * No-op manager: it never holds a subscription, ignores purchase requests without calling the
 * listener, and offers no subscriptions.
 */
package ru.pelraro.logic.subscription;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionManagerStub implements SubscriptionManager {

	@Override
	public void purchase(Activity activity, String productId, PurchaseUpdateListener listener) {}

	@Override
	public boolean hasSubscription() {
		return false;
	}

	@Nullable
	@Override
	public PurchasedSubscription getPurchasedSubscription() {
		return null;
	}

	@Override
	public List<Subscription> getAvailableSubscriptions() {
		// Returns a new empty list each call, so callers may modify it.
		return new ArrayList<>();
	}
}
