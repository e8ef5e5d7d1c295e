package ru.pelraro.logic.billing;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Store purchases of subscriptions. This build has no store billing, so nothing is on sale and
 * nothing is bought: queries answer empty and a purchase fails.
 */
@LogConfig(logTag = "BillingManager")
public class BillingManager {

    private static final Log LOG = Log.getLog(BillingManager.class);

    public interface BillingListener<T> {
        void onSuccess(T result);

        void onError();
    }

    public interface PurchasesListener {
        void onPurchasesUpdated(List<PurchaseInfo> purchaseInfo);

        void onCanceled();

        void onError();
    }

    private final PurchasesListener purchasesListener;

    public BillingManager(Context context, PurchasesListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public void querySubscriptionDetails(List<String> productIds, BillingListener<List<Subscription>> listener) {
        listener.onSuccess(Collections.<Subscription>emptyList());
    }

    public void queryPurchases(BillingListener<List<PurchaseInfo>> listener) {
        listener.onSuccess(Collections.<PurchaseInfo>emptyList());
    }

    public void subscribe(Activity activity, String productId, BillingListener<Void> listener) {
        LOG.w("Store billing is not available, " + productId + " can not be bought");
        listener.onError();
    }

    public void replaceSubscription(Activity activity, String productId, String oldProductId, BillingListener<Void> listener) {
        subscribe(activity, productId, listener);
    }
}
