/*
 * Selects which NotificationCleaner to use from the fields of ClearNotificationParams, checking
 * the account first and then the narrowest target that is set. Every non-empty cleaner it builds
 * gets the shared context and NotificationUpdater and can be told to skip updating notifications.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "NotificationCleanerFactory", logLevel = Level.V)
public class NotificationCleanerFactory {

    private static Log LOG = Log.getLog(NotificationCleanerFactory.class);

    private final Context mContext;
    private final NotificationUpdater mUpdater;

    public NotificationCleanerFactory(Context context, NotificationUpdater updater) {

        mContext = context;
        mUpdater = updater;
    }

    public NotificationCleaner getCleaner(ClearNotificationParams params) {

        final String accountName = params.getProfileId();
        final List<String> msgIds = params.getMessageIds();
        final String thrId = params.getThreadId();
        final Long folderId = params.getFolderId();
        BaseNotificationCleaner notificationCleaner;


        // Precedence is message ids, then thread, then folder, then the whole account; params with
        // both a thread id and a folder id yield a ThreadNotificationCleaner. An empty but
        // non-null message id list still selects MessageNotificationCleaner.
        if (accountName == null) {
            // Without an account nothing is cleared, and the shouldUpdateNotifications flag is not
            // applied.
            return new EmptyNotificationCleaner();
        } else if (msgIds != null) {
            LOG.i("Using MessageNotificationCleaner for msgId = " + msgIds);
            notificationCleaner = new MessageNotificationCleaner(mContext, mUpdater, accountName, msgIds);
        } else if (thrId != null) {
            LOG.i("Using ThreadNotificationCleaner for thrId = " + thrId);
            notificationCleaner = new ThreadNotificationCleaner(mContext, mUpdater, accountName, thrId);
        } else if (folderId != null) {
            LOG.i("Using FolderNotificationCleaner for folderId = " + folderId);
            notificationCleaner = new FolderNotificationCleaner(mContext, mUpdater, accountName, folderId);
        } else {
            LOG.i("Using BaseNotificationCleaner");
            notificationCleaner = new BaseNotificationCleaner(mContext, mUpdater, accountName);
        }
        // The update flag is applied after the choice, so it affects every account-based cleaner
        // alike.
        if (!params.shouldUpdateNotifications()) {
            notificationCleaner.dontUpdateNotifications();
        }
        return notificationCleaner;
    }

    /**
     * Wraps one message id in a list for MessageNotificationCleaner; the notification-update
     * setting is left at the cleaner's default.
     */
    public NotificationCleaner getCleaner(String accountName, String messageId) {
        return new MessageNotificationCleaner(mContext, mUpdater, accountName, Collections.singletonList(messageId));
    }
}
