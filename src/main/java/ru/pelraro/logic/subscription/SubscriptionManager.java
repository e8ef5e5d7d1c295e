/*
 * Contract for subscription state: starting a purchase, asking whether one is held, and listing
 * purchasable offers. The listener is told when a purchase result is processed.
 */
package ru.pelraro.logic.subscription;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.List;

public interface SubscriptionManager {
	void purchase(Activity activity, String productId, PurchaseUpdateListener listener);
	boolean hasSubscription();

	@Nullable
	PurchasedSubscription getPurchasedSubscription();
	List<Subscription> getAvailableSubscriptions();

	interface PurchaseUpdateListener {
		void onPurchaseUpdated();
	}
}
