/*
 * Chooses one channel implementation when constructed and forwards every NotificationChannels call
 * to it unchanged. On Android O and later the delegate manages real channels through the system;
 * otherwise it is the no-op variant that returns a shared default id. Callers obtain an instance
 * through from, which uses the application context and the running SDK level.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.os.Build;

import androidx.annotation.VisibleForTesting;

import java.util.Collection;

/**
 * Расширение стандартных {@link android.app.NotificationChannel}'s.
 * Отдаёт класс для управлением каналом уведомления для для Android >=O
 * и пустышку для более низких версий
 */
public class NotificationChannelsCompat implements NotificationChannels {

    /**
     * Fixed for the object's lifetime, so a device or test setting is decided once at
     * construction.
     */
    private final NotificationChannels mNotificationChannelsImpl;

    /**
     * The application context is passed so the delegate does not hold a shorter-lived context such
     * as an Activity.
     */
    public static NotificationChannels from(Context context) {
        return new NotificationChannelsCompat(context.getApplicationContext(), Build.VERSION.SDK_INT);
    }

    /**
     * minVersionCode lets tests force the no-op delegate on a newer device by passing a lower
     * level.
     */
    @VisibleForTesting
    public NotificationChannelsCompat(Context context, int minVersionCode) {
        // Both checks must pass: passing 25 on an API 30 device selects the base delegate, and
        // passing 26 on an API 24 device also selects it, so the API 26 class is never built on an
        // older system.
        if (minVersionCode >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationChannelsImpl = new NotificationChannelsApi26Impl(context);
        } else {
            mNotificationChannelsImpl = new NotificationChannelsBase();
        }
    }

    @Override
    public String getInfoChannelId() {
        return mNotificationChannelsImpl.getInfoChannelId();
    }

    @Override
    public String getCallerInfoChannelId() {
        return mNotificationChannelsImpl.getCallerInfoChannelId();
    }

    @Override
    public String getSendingChannelId() {
        return mNotificationChannelsImpl.getSendingChannelId();
    }

    @Override
    public String getMarusiaChannelId(Context context) {
        return mNotificationChannelsImpl.getMarusiaChannelId(context);
    }

    @Override
    public void deleteNewMessageUserChannel(String accountName) {
        mNotificationChannelsImpl.deleteNewMessageUserChannel(accountName);
    }

    @Override
    public void deleteCalendarNotificationChannel(String accountName) {
        mNotificationChannelsImpl.deleteCalendarNotificationChannel(accountName);
    }

    @Override
    public void initSendingChannel() {
        mNotificationChannelsImpl.initSendingChannel();
    }

    @Override
    public void initInfoChannel() {
        mNotificationChannelsImpl.initInfoChannel();
    }

    @Override
    public void initMarusiaChannel() {
        mNotificationChannelsImpl.initMarusiaChannel();
    }

    @Override
    public void initNewMessageGroup() {
        mNotificationChannelsImpl.initNewMessageGroup();
    }

    @Override
    public void initCalendarGroup() {
        mNotificationChannelsImpl.initCalendarGroup();
    }

    @Override
    public void initCallerInfoChannel() {
        mNotificationChannelsImpl.initCallerInfoChannel();
    }

    @Override
    public void initVideocallRingingChannel() {
        mNotificationChannelsImpl.initVideocallRingingChannel();
    }

    @Override
    public void initNewMessageUserChannel(String accountName) {
        mNotificationChannelsImpl.initNewMessageUserChannel(accountName);
    }

    @Override
    public void initUserChannels(Collection<String> accountNames) {
        mNotificationChannelsImpl.initUserChannels(accountNames);
    }

    @Override
    public void initNewCalendarNotificationChannel(String accountName) {
        mNotificationChannelsImpl.initNewCalendarNotificationChannel(accountName);
    }

    @Override
    public String getNewMessageChannelId(String accountName) {
        return mNotificationChannelsImpl.getNewMessageChannelId(accountName);
    }

    @Override
    public String getNewCalendarNotificationChanelId(String accountName) {
        return mNotificationChannelsImpl.getNewCalendarNotificationChanelId(accountName);
    }
}
