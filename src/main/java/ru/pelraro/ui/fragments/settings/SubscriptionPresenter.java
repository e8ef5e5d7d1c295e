package ru.pelraro.ui.fragments.settings;

import ru.pelraro.logic.subscription.SubscriptionPeriod;

/**
 * Presenter of the user's purchased subscription; the screen reads it through
 * {@link ViewModel}.
 */
public interface SubscriptionPresenter {

    /** A purchased subscription: title, price, period and the time it is paid until (ms). */
    interface ViewModel {
        String getTitle();

        String getPrice();

        SubscriptionPeriod getPeriod();

        long getPaidUntil();
    }
}
