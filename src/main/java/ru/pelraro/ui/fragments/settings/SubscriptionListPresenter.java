package ru.pelraro.ui.fragments.settings;

import ru.pelraro.logic.subscription.SubscriptionPeriod;

/**
 * Presenter of the list of offered subscriptions (the ads-free offers); the adapter reads its
 * rows through {@link ViewModel}.
 */
public interface SubscriptionListPresenter {

    /** One row of the list: title, formatted price and billing period. */
    interface ViewModel {
        String getTitle();

        String getPrice();

        SubscriptionPeriod getPeriod();
    }
}
