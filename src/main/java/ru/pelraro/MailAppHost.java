/*
 * Gathers the locator host, account manager, analytics and component-holder contracts into the
 * single type the application implements.
 */
package ru.pelraro;

import ru.pelraro.analytics.AnalyticsService;
import ru.pelraro.auth.AccountManagerWrapped;
import ru.pelraro.march.di.Components;
import ru.pelraro.utils.Locator;

public interface MailAppHost extends Locator.Host,
    AccountManagerWrapped, AnalyticsService,
    Components.Holder {
}
