/*
 * Shows the connection quality as an ongoing notification and reposts it each time the observed
 * ConnectionClassManager reports a change. The notifier supplies the notification id and title,
 * and buildNotification maps each quality to an icon and a label. Because every post reuses the
 * notifier's id, each update replaces the previous notification. cancel() removes it.
 */
package ru.pelraro.util.signal_indicator;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.fly.app.mail.R;

import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.push.NotificationChannelsCompat;

public class SignalIndicator implements ConnectionClassManager.ConnectionClassChangeListener {
    private final Context context;
    private final SignalIndicatorManager.SignalIndicatorNotifier notifier;

    private SignalIndicator(Context context, SignalIndicatorManager.SignalIndicatorNotifier notifier) {
        this.context = context;
        this.notifier = notifier;
    }

    @Override
    public void onQualityChanged(ConnectionQuality quality) {
        SignalNotification notification = buildNotification(quality);
        // Posts on the app's sending channel rather than a channel of its own.
        String channelId = NotificationChannelsCompat.from(context).getSendingChannelId();
        Notification builtNotification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(notification.getTitle())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(notification.getIconResId())
                .setContentText(notification.getText())
                .build();
        // Ongoing and no-clear flags stop the user from swiping the notification away, so it
        // disappears only through cancel().
        builtNotification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        NotificationManager notificationManager = getNotificationManager(context);
        // Reposting with the same id updates the existing notification instead of stacking new
        // ones.
        notificationManager.notify(notification.getId(), builtNotification);
    }

    /**
     * Protected, so a subclass can change the icon or text for a quality. The default branch
     * covers UNKNOWN and any quality not listed above.
     */
    protected SignalNotification buildNotification(ConnectionQuality quality) {
        SignalNotification notification;
        switch (quality) {
            case EXCELLENT:
                notification = new SignalNotification(notifier.getId(), R.drawable.signal_level_excellent, "Excellent", notifier.getTitle());
                break;
            case GOOD:
                notification = new SignalNotification(notifier.getId(), R.drawable.signal_level_good, "Good", notifier.getTitle());
                break;
            case MODERATE:
                notification = new SignalNotification(notifier.getId(), R.drawable.signal_level_moderate, "Moderate", notifier.getTitle());
                break;
            case POOR:
                notification = new SignalNotification(notifier.getId(), R.drawable.signal_level_poor, "Poor", notifier.getTitle());
                break;
            default:
                notification = new SignalNotification(notifier.getId(), R.drawable.signal_level_unknown, "Unknown", notifier.getTitle());
        }
        return notification;
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The only way to obtain an instance, because the constructor is private.
     */
    public static SignalIndicator create(Context context, SignalIndicatorManager.SignalIndicatorNotifier notifier) {
        return new SignalIndicator(context, notifier);
    }

    public void cancel() {
        NotificationManager notificationManager = getNotificationManager(context);
        // Uses the same notifier id that onQualityChanged posted under.
        notificationManager.cancel(notifier.getId());
    }
}
