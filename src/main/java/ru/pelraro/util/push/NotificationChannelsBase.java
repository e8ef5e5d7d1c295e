/*
 * Does nothing for devices below Android O, where notification channels do not exist: every init
 * and delete method is empty, and every id getter except the Marusia one returns the same default
 * id.
 */
package ru.pelraro.util.push;

import android.content.Context;

import com.fly.app.mail.R;

import java.util.Collection;

public class NotificationChannelsBase implements NotificationChannels {

    /**
     * A single shared id is returned for every channel kind and account, since no channel is ever
     * registered on these devices.
     */
    private static final String DEFAULT_CHANNEL_ID = "default_channel_id";

    @Override
    public String getInfoChannelId() {
        return DEFAULT_CHANNEL_ID;
    }

    @Override
    public String getCallerInfoChannelId() {
        return DEFAULT_CHANNEL_ID;
    }

    @Override
    public String getSendingChannelId() {
        return DEFAULT_CHANNEL_ID;
    }

    @Override
    public String getMarusiaChannelId(Context context) {
        // The Marusia id is still read from resources, so it equals the id the API 26
        // implementation registers.
        return context.getString(R.string.marusia_notification_channel_id);
    }

    @Override
    public void initSendingChannel() { /*no need*/ }

    @Override
    public void initInfoChannel() {/*no need*/ }

    @Override
    public void initMarusiaChannel() {
        //no need
    }

    @Override
    public void initNewMessageGroup() {/*no need*/ }

    @Override
    public void initCalendarGroup() {/*no need*/ }

    @Override
    public void initCallerInfoChannel() {/*no need*/ }

    @Override
    public void initVideocallRingingChannel() {/*no need*/ }

    @Override
    public void initNewMessageUserChannel(String accountName) {/*no need*/ }

    @Override
    public void initUserChannels(Collection<String> accountNames) {/*no need*/ }

    @Override
    public void initNewCalendarNotificationChannel(String accountName) {/*no need*/ }

    @Override
    public void deleteNewMessageUserChannel(String accountName) {/*no need*/ }

    @Override
    public void deleteCalendarNotificationChannel(String accountName) {/*no need*/ }

    @Override
    public String getNewMessageChannelId(String accountName) {
        return DEFAULT_CHANNEL_ID;
    }

    @Override
    public String getNewCalendarNotificationChanelId(String accountName) {
        return DEFAULT_CHANNEL_ID;
    }

}
