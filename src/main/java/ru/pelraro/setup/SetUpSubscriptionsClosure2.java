/*
 * App-visibility listener that refreshes purchases each time the app comes to the foreground and
 * does nothing on background. Its subscriptionManager field must be set before the first
 * onForeground call.
 */
package ru.pelraro.setup;

import android.app.Activity;

import ru.pelraro.logic.subscription.SubscriptionManagerImpl;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

class SetUpSubscriptionsClosure2 implements StackedActivityLifecycleHandler.AppVisibilityListener {
    SubscriptionManagerImpl subscriptionManager;

    @Override
    public void onForeground(Activity activity) {
        subscriptionManager.refreshPurchases();
    }

    @Override
    public void onBackground(Activity activity) {

    }
}
