package ru.pelraro.setup;

import android.content.Intent;

import ru.pelraro.MailApplication;
import ru.pelraro.util.analytics.NetworkAnalyticsService;

/**
 * Starts the network analytics service with its "init" action, which attaches its listeners to the
 * bandwidth estimators.
 */
public class SetUpNetworkAnalytics implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        try {
            application.startService(new Intent(application, NetworkAnalyticsService.class).setAction("init"));
        } catch (IllegalStateException e) {
            // Background start is refused while the app is not in the foreground; the next start tries again.
        }
    }
}
