package ru.pelraro.util.push;

import android.content.Context;

import java.util.Collection;

/**
 * Ids and setup of the app's notification channels, one channel per account for new mail and calendar.
 */
public interface NotificationChannels {

    String getInfoChannelId();
    String getCallerInfoChannelId();
    String getSendingChannelId();
    String getMarusiaChannelId(Context context);
    void initSendingChannel();
    void initInfoChannel();
    void initMarusiaChannel();
    void initNewMessageGroup();
    void initCalendarGroup();
    void initCallerInfoChannel();
    void initVideocallRingingChannel();
    void initNewMessageUserChannel(String accountName);
    void initUserChannels(Collection<String> accountNames);
    void initNewCalendarNotificationChannel(String accountName);
    void deleteNewMessageUserChannel(String accountName);
    void deleteCalendarNotificationChannel(String accountName);
    String getNewMessageChannelId(String accountName);
    String getNewCalendarNotificationChanelId(String accountName);
}
