/*
 * Tracks the user's subscription through a BillingManager. refreshPurchases queries purchases,
 * fetches details for the purchased ids, and stores the first match as purchasedSubscription.
 * requestSubscriptionDetails fills availableSubscriptions separately. purchase queues the caller's
 * listener once the billing action starts. When purchases update, BillingPurchaseListener matches
 * them against availableSubscriptions and then fires and drops the queued listeners. Subscription
 * presence is also kept as a boolean in preferences, so hasSubscription can answer before any
 * query completes.
 */
package ru.pelraro.logic.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.billing.BillingManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SubscriptionManagerImpl")
public class SubscriptionManagerImpl implements SubscriptionManager {
	private static final Log log = Log.getLog(SubscriptionManagerImpl.class);

	private SharedPreferences preferences;
	private BillingManager billingManager;
	private Context context;
	private List<SubscriptionManager.PurchaseUpdateListener> purchaseListeners;
	private List<Subscription> availableSubscriptions;
	private PurchasedSubscription purchasedSubscription;

	/**
	 * Pairs every available subscription with every purchase that has the same product id. An
	 * available entry matched by two purchases gives two results, ordered by available list first,
	 * then purchase list.
	 */
	private List<PurchasedSubscription> findPurchasedSubscriptions(List<Subscription> availableSubs, List<PurchaseInfo> purchaseInfoList) {
		List<PurchasedSubscription> purchasedSubs = new ArrayList<>();
		for (Subscription sub : availableSubs) {
			for (PurchaseInfo purchaseInfo : purchaseInfoList) {
				addMatchingPurchase(purchasedSubs, sub, purchaseInfo);
			}
		}
		return purchasedSubs;
	}

	private void addMatchingPurchase(List<PurchasedSubscription> purchasedSubs, Subscription sub, PurchaseInfo purchaseInfo) {
		if (TextUtils.equals(sub.getProductId(), purchaseInfo.getProductId())) {
			purchasedSubs.add(new PurchasedSubscription.Builder()
					.copyFrom(sub)
					.setPurchaseTime(purchaseInfo.getPurchaseTime())
					.build());
		}
	}

	private List<String> toProductIds(List<PurchaseInfo> purchaseInfoList) {
		List<String> result = new ArrayList<>();

		for (PurchaseInfo purchaseInfo : purchaseInfoList) {
			result.add(purchaseInfo.getProductId());
		}

		return result;
	}

	/**
	 * Called only while purchasedSubscription is non-null, because it dereferences it. Returns a
	 * new list without the purchased product id.
	 */
	private List<Subscription> getOtherSubscriptions() {
		List<Subscription> result = new ArrayList<>();

		for (Subscription subscription : availableSubscriptions) {
			if (!TextUtils.equals(subscription.getProductId(), purchasedSubscription.getProductId())) {
				result.add(subscription);
			}
		}

		return result;
	}

	private void updatePurchasedSubscription(@Nullable PurchasedSubscription purchased) {
		// True only when presence flips. For example, null to a subscription gives true ^ false =
		// true, while one subscription replacing another gives false ^ false = false, so no common
		// data refresh.
		final boolean needToForceCommonDataUpdate = (purchasedSubscription == null) ^ (purchased == null);
		purchasedSubscription = purchased;
		// Persists presence for hasSubscription. apply writes to disk asynchronously but updates
		// the in-memory preferences at once.
		preferences.edit().putBoolean("has_ads_subscription", purchased != null).apply();

		if (needToForceCommonDataUpdate) {
			CommonDataManager.getInstance(context).onFolderChanged();
		}
	}

	private void processPurchases(List<Subscription> availableSubscriptions, List<PurchaseInfo> purchaseInfoList) {
		List<PurchasedSubscription> purchasedSubscriptions = findPurchasedSubscriptions(availableSubscriptions, purchaseInfoList);

		// When several subscriptions match, the first one is kept and the others are only logged.
		if (purchasedSubscriptions.size() > 0) {
			updatePurchasedSubscription(purchasedSubscriptions.get(0));

			if (purchasedSubscriptions.size() > 1) {
				log.e("User has more than one purchased subscription");
			}
		} else {
			updatePurchasedSubscription(null);
		}
	}

	@Override
	public void purchase(Activity activity, String productId, PurchaseUpdateListener listener) {
		// The caller's listener is added to purchaseListeners only if the billing action succeeds,
		// so on error it is never called.
		BillingManager.BillingListener<Void> subscribeActionListener = new SubscribeActionListener(purchaseListeners, listener);
		if (purchasedSubscription == null) {
			// With no current subscription a fresh subscribe runs. Otherwise the current product
			// id is passed so billing replaces it.
			billingManager.subscribe(activity, productId, subscribeActionListener);
		} else {
			billingManager.replaceSubscription(activity, productId, purchasedSubscription.getProductId(), subscribeActionListener);
		}
	}

	@Override
	public List<Subscription> getAvailableSubscriptions() {
		if (purchasedSubscription == null) {
			// Returns a copy so callers cannot change the internal list. If something is
			// purchased, that entry is left out instead.
			return new ArrayList<>(availableSubscriptions);
		}

		return getOtherSubscriptions();
	}

	private void loadSubscriptionDetails(List<String> subIds) {
		billingManager.querySubscriptionDetails(subIds, new BillingManager.BillingListener<List<Subscription>>() {
			@Override
			public void onSuccess(List<Subscription> result) {
				// Clears and refills in place so the list object stays the same. On error the old
				// contents remain.
				availableSubscriptions.clear();
				availableSubscriptions.addAll(result);
			}

			@Override
			public void onError() {
				log.e("Unable to retrieve available subscriptions details");
			}
		});
	}

	private void loadPurchasedDetails(final List<PurchaseInfo> purchases) {
		final List<String> productIds = toProductIds(purchases);
		// Details are fetched only for the purchased ids, so processPurchases matches against this
		// result rather than availableSubscriptions.
		billingManager.querySubscriptionDetails(productIds, new BillingManager.BillingListener<List<Subscription>>() {
			@Override
			public void onSuccess(List<Subscription> result) {
				processPurchases(result, purchases);
			}

			@Override
			public void onError() {
				log.e("Unable to retrieve purchased subscriptions details");
			}
		});
	}

	private void loadPurchaseInfo() {
		billingManager.queryPurchases(new BillingManager.BillingListener<List<PurchaseInfo>>() {
			@Override
			public void onSuccess(List<PurchaseInfo> result) {
				// An empty purchase list clears the subscription and the stored flag. A query
				// error leaves both unchanged.
				if (!result.isEmpty()) {
					loadPurchasedDetails(result);
				} else {
					updatePurchasedSubscription(null);
				}
			}

			@Override
			public void onError() {
				log.e("Unable to retrieve purchase info");
			}
		});
	}

	@Override
	public boolean hasSubscription() {
		// The stored flag keeps this true across restarts until a later update writes false.
		return purchasedSubscription != null || preferences.getBoolean("has_ads_subscription", false);
	}

	@Nullable
	@Override
	public PurchasedSubscription getPurchasedSubscription() {
		return purchasedSubscription;
	}

	public void requestSubscriptionDetails(List<String> subIds) {
		loadSubscriptionDetails(subIds);
	}

	public void refreshPurchases() {
		loadPurchaseInfo();
	}

	/**
	 * Static, so it reaches the shared listener list only through the reference passed in.
	 */
	private static class SubscribeActionListener implements BillingManager.BillingListener<Void> {
		private final List<SubscriptionManager.PurchaseUpdateListener> purchaseListeners;
		private final PurchaseUpdateListener listener;

		private SubscribeActionListener(List<SubscriptionManager.PurchaseUpdateListener> purchaseListeners, PurchaseUpdateListener listener) {
			this.purchaseListeners = purchaseListeners;
			this.listener = listener;
		}

		@Override
		public void onSuccess(Void result) {
			purchaseListeners.add(listener);
		}

		@Override
		public void onError() {
			log.e("Unable to execute subscribe action");
		}
	}

	private class BillingPurchaseListener implements BillingManager.PurchasesListener {

		@Override
		public void onPurchasesUpdated(List<PurchaseInfo> purchaseInfo) {
			// Processes the purchases before notifying, so listeners see the new
			// purchasedSubscription.
			processPurchases(SubscriptionManagerImpl.this.availableSubscriptions, purchaseInfo);

			for (PurchaseUpdateListener listener : purchaseListeners) {
				listener.onPurchaseUpdated();
			}

			// Each queued listener fires once. Cancel and error leave queued listeners in place
			// until the next update.
			purchaseListeners.clear();
		}

		@Override
		public void onCanceled() {
			log.i("User has closed the payment dialog");
		}

		@Override
		public void onError() {
			log.e("Error was occurred during payment process");
		}
	}
}
