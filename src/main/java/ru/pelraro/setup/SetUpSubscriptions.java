/*
 * Lazily registers SubscriptionManagerStub as the SubscriptionManager service. createService does
 * not use the application and builds a new stub on each call.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.subscription.SubscriptionManager;
import ru.pelraro.logic.subscription.SubscriptionManagerStub;

class SetUpSubscriptions extends SetUpServiceLazy<SubscriptionManager> {
    protected SetUpSubscriptions() {
        super(SubscriptionManager.class);
    }

    @Override
    public SubscriptionManager createService(MailApplication application) {
        return new SubscriptionManagerStub();
    }
}
