package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;

/**
 * Lazy step: the notification settings reporter, looked up by the data manager and the launcher.
 */
public class SetUpNotificationAnalytics extends SetUpServiceLazy<NotificationAnalyticsManager> {

    protected SetUpNotificationAnalytics() {
        super(NotificationAnalyticsManager.class);
    }

    @Override
    public NotificationAnalyticsManager createService(MailApplication context) {
        return new NotificationAnalyticsManager(context);
    }
}
