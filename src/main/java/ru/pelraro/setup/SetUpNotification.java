package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;

/**
 * Creates the app-wide notification channels and groups; the per-account channels come with the
 * data manager.
 */
public class SetUpNotification implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        NotificationChannels channels = NotificationChannelsCompat.from(application);
        channels.initSendingChannel();
        channels.initInfoChannel();
        channels.initMarusiaChannel();
        channels.initCallerInfoChannel();
        channels.initVideocallRingingChannel();
        channels.initNewMessageGroup();
        channels.initCalendarGroup();
    }
}
