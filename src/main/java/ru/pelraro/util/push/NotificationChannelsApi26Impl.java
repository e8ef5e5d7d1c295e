/*
 * Creates, renames and deletes Android notification channels and channel groups through the system
 * NotificationManager on API 26 and above. App-wide channels (info, sending, caller info, video
 * call ringing) use fixed ids: each init method looks the channel up, builds it with sound,
 * vibration and light settings only if it is missing, and otherwise just refreshes its localized
 * name before passing it to createNotificationChannel. Per-account new-mail and calendar channels
 * derive their ids from the account name, are created only when missing, and are attached to the
 * groups that initNewMessageGroup and initCalendarGroup register. Creation and deletion both get
 * per-account ids from getNewMessageChannelId and getNewCalendarNotificationChanelId.
 */
package ru.pelraro.util.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fly.app.mail.R;

import java.util.Collection;

/**
 * Limited to API 26 because NotificationChannel and NotificationChannelGroup exist only from
 * Android O.
 */
@RequiresApi(26)
public class NotificationChannelsApi26Impl implements NotificationChannels {

    /**
     * Channel ids stay with the system across app runs and carry the user's settings, so renaming
     * one of these constants creates a fresh channel and leaves the old one in place.
     */
    private static final String INFO_CHANNEL_ID = "information_channel_id";
    private static final String NEW_MESSAGE_CHANNEL_ID = "new_message_channel_id";
    private static final String SENDING_CHANNEL_ID = "sending_channel_id";
    private static final String CALENDAR_CHANNEL_ID = "calendar_channel_id";
    public static final String NEW_MESSAGE_GROUP_CHANNEL_ID = "new_message_channel_group_id";
    public static final String CALENDAR_GROUP_CHANNEL_ID = "calendar_group_channel_id";
    private static final String CALLER_INFO_CHANNEL_ID = "caller_info_channel_id";
    private static final String VIDEOCALL_RINGING_CHANNEL_ID = "videocall_ringing_channel_id";

    private final NotificationManager mNotificationManager;
    private final Context mContext;

    /**
     * The context is kept for string resources and for building NotificationConfiguration when
     * per-account channels are created.
     */
    public NotificationChannelsApi26Impl(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public String getInfoChannelId() {
        return INFO_CHANNEL_ID;
    }

    @Override
    public String getCallerInfoChannelId() {
        return CALLER_INFO_CHANNEL_ID;
    }

    @Override
    public String getSendingChannelId() {
        return SENDING_CHANNEL_ID;
    }

    @Override
    public String getMarusiaChannelId(Context context) {
        return context.getString(R.string.marusia_notification_channel_id);
    }

    @Override
    public void deleteNewMessageUserChannel(String accountName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(getNewMessageChannelId(accountName));
        }
    }

    @Override
    public void deleteCalendarNotificationChannel(String accountName) {
        mNotificationManager.deleteNotificationChannel(getNewCalendarNotificationChanelId(accountName));
    }

    @Override
    public void initSendingChannel() {
        // For an existing channel only the name is refreshed, because the system ignores sound,
        // importance and light changes made to a channel after it is created;
        // createNotificationChannel on an existing id updates its name.
        NotificationChannel channel = mNotificationManager.getNotificationChannel(SENDING_CHANNEL_ID);
        String name = mContext.getString(R.string.channel_send_message);
        if (channel == null) {
            channel = new NotificationChannel(SENDING_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound URI makes the sending channel silent, while the audio attributes still
            // mark it as a notification sound.
            setSound(channel, null, AudioAttributes.CONTENT_TYPE_SONIFICATION, AudioAttributes.USAGE_NOTIFICATION);
        } else {
            channel.setName(name);
        }

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initInfoChannel() {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(INFO_CHANNEL_ID);

        String channelName = mContext.getString(R.string.channel_info);
        if (channel == null) {
            channel = new NotificationChannel(INFO_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // The info channel plays the system default notification sound, unlike the silent
            // sending channel.
            setSound(channel, Settings.System.DEFAULT_NOTIFICATION_URI, AudioAttributes.CONTENT_TYPE_SONIFICATION, AudioAttributes.USAGE_NOTIFICATION);
            channel.enableVibration(true);
            channel.enableLights(true);
        } else {
            channel.setName(channelName);
        }

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initMarusiaChannel() {
        // There is no lookup here; calling createNotificationChannel again for an existing id only
        // updates its name, so repeated calls keep the user's settings.
        final String channelId = mContext.getString(R.string.marusia_notification_channel_id);
        final String channelName = mContext.getString(R.string.marusia_notification_channel);
        final NotificationChannel marusiaChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(marusiaChannel);
    }

    @Override
    public void initNewMessageGroup() {
        String channelName = mContext.getString(R.string.channel_new_message);
        // Registering a group that already exists updates its name, so this can run on every start
        // to pick up a changed locale.
        NotificationChannelGroup group = new NotificationChannelGroup(NEW_MESSAGE_GROUP_CHANNEL_ID, channelName);
        mNotificationManager.createNotificationChannelGroup(group);
    }

    @Override
    public void initCalendarGroup() {
        String channelName = mContext.getString(R.string.calendar);
        NotificationChannelGroup group = new NotificationChannelGroup(CALENDAR_GROUP_CHANNEL_ID, channelName);
        mNotificationManager.createNotificationChannelGroup(group);
    }

    @Override
    public void initCallerInfoChannel() {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(CALLER_INFO_CHANNEL_ID);

        String channelName = mContext.getString(R.string.channel_caller_info);
        if (channel == null) {
            // High importance allows heads-up display; the sound is left at the channel's default
            // because setSound is not called.
            channel = new NotificationChannel(CALLER_INFO_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.enableLights(true);
        } else {
            channel.setName(channelName);
        }

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initVideocallRingingChannel() {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(VIDEOCALL_RINGING_CHANNEL_ID);

        String channelName = mContext.getString(R.string.channel_videocall_ringing);
        if (channel == null) {
            channel = new NotificationChannel(VIDEOCALL_RINGING_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            // The ringing channel is silent and hidden on the lock screen.
            channel.setSound(null, null);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        } else {
            channel.setName(channelName);
        }

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initNewCalendarNotificationChannel(String accountName) {
        // The channel is created only when missing, so a user's changes to an existing per-account
        // channel are kept.
        String channelId = getNewCalendarNotificationChanelId(accountName);
        NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            createNewCalendarNotificationChannel(accountName);
        }
    }

    private void createNewCalendarNotificationChannel(String accountName){
        // The account name itself is the user-visible channel name.
        String channelName = accountName;
        String channelId = getNewCalendarNotificationChanelId(accountName);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // The calendar group is expected to be registered through initCalendarGroup before this
        // channel is created.
        channel.setGroup(CALENDAR_GROUP_CHANNEL_ID);
        setChannelDefaultSound(channel);
        channel.enableVibration(true);
        channel.enableLights(true);
        // The light color is read once at creation; later configuration changes do not reach an
        // existing channel.
        channel.setLightColor(new NotificationConfiguration(mContext).getLightColor());

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initNewMessageUserChannel(String accountName) {
        final String channelId = getNewMessageChannelId(accountName);
        final NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            createNewMessageUserChannel(accountName);
        }
    }

    private void createNewMessageUserChannel(String accountName) {
        String channelName = accountName;
        final String channelId = getNewMessageChannelId(accountName);
        final NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // The new-mail group is expected to be registered through initNewMessageGroup before this
        // channel is created.
        channel.setGroup(NEW_MESSAGE_GROUP_CHANNEL_ID);
        setChannelDefaultSound(channel);
        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setLightColor(new NotificationConfiguration(mContext).getLightColor());

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initUserChannels(Collection<String> accountNames) {
        // Each account gets both a new-mail and a calendar channel; an empty collection creates
        // nothing.
        for (String accountName : accountNames) {
            initNewMessageUserChannel(accountName);
            initNewCalendarNotificationChannel(accountName);
        }
    }

    @Override
    public String getNewCalendarNotificationChanelId(String accountName) {
        // For account "acc" this yields "acc_calendar_channel_id".
        return String.format("%s_%s", accountName, CALENDAR_CHANNEL_ID);
    }

    @NonNull
    @Override
    public String getNewMessageChannelId(String accountName) {
        // For account "acc" this yields "acc_new_message_channel_id" followed by the
        // NotificationSound suffix; if the suffix changes, the id names a different channel, so a
        // delete after the change does not reach the old channel.
        return String.format("%s_%s", accountName, NEW_MESSAGE_CHANNEL_ID) + new NotificationSound().getChannelSuffix(mContext);
    }

    private void setChannelDefaultSound(NotificationChannel channel) {
        // A null sound from the configuration falls back to the system default notification sound.
        NotificationConfiguration configuration = new NotificationConfiguration(mContext);
        Uri soundUri = configuration.getSoundUri();
        if (soundUri == null) {
            soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        }
        // Per-account mail and calendar channels use the delayed-communication usage, while the
        // app-wide channels use plain USAGE_NOTIFICATION.
        setSound(channel, soundUri, AudioAttributes.CONTENT_TYPE_SONIFICATION, AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED);
    }

    private void setSound(@NonNull NotificationChannel channel, @Nullable Uri newSound, int contentType, int usage) {
        channel.setSound(newSound,
                new AudioAttributes.Builder()
                        .setContentType(contentType)
                        .setUsage(usage)
                        .build());
    }
}
