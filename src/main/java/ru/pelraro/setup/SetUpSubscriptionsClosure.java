/*
 * Listener that, once the actual configuration has loaded, requests subscription details using the
 * stored configuration's subscription config. Both package-private fields must be assigned before
 * the callback fires, because it dereferences them directly.
 */
package ru.pelraro.setup;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.logic.subscription.SubscriptionManagerImpl;

class SetUpSubscriptionsClosure implements InitConfigurationRepoManager.LoadActualConfigurationListener {
    SubscriptionManagerImpl subscriptionManager;
    Configuration configuration;

    @Override
    public void onActualConfigurationLoaded() {
        subscriptionManager.requestSubscriptionDetails(configuration.getSubscriptionConfig());
    }
}
