package ru.pelraro.util.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.mailapp.service.MailServiceImpl;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.ObservableFutureTask;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.calendar.CalendarNotificationPush;

/**
 * Works with the system notifications: the notifications of an account carry the account as tag,
 * so clearing the account removes them; clearing single messages goes through the cleaners,
 * which also drop the stored pushes.
 */
@LogConfig(logLevel = Level.D, logTag = "BaseNotificationHandler")
public class BaseNotificationHandler implements NotificationHandler, NotificationUpdater {

    private static final Log LOG = Log.getLog(BaseNotificationHandler.class);
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String ERROR_TAG_PREFIX = "error_";
    private static final String CALENDAR_CHANNEL = "calendar";
    private static final String ERROR_CHANNEL = "errors";
    private static final String RESTORE_AUTH_CHANNEL = "restore_auth";
    private static final String RESTORE_AUTH_TAG = "restore_auth";
    private static final int SUMMARY_ID = 0;

    private final Context context;

    public BaseNotificationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    private NotificationManagerCompat manager() {
        return NotificationManagerCompat.from(context);
    }

    private ObservableFuture<Void> runInBackground(Callable<Void> job) {
        ObservableFutureTask<Void> task = new ObservableFutureTask<>(job);
        EXECUTOR.execute(task);
        return task;
    }

    @Override
    public void refreshNotification() {
        // The notifications are drawn from the stored pushes when they arrive; nothing is kept
        // here that could need a redraw.
    }

    @Override
    public void clearNotification(final ClearNotificationParams params) {
        runInBackground(new Callable<Void>() {
            @Override
            public Void call() throws SQLException, InterruptedException {
                new NotificationCleanerFactory(context, BaseNotificationHandler.this).getCleaner(params).clear();
                return null;
            }
        });
    }

    @Override
    public void clearErrorNotification(String login) {
        manager().cancel(ERROR_TAG_PREFIX + login, SUMMARY_ID);
    }

    @Override
    public void showErrorNotification(String title, String message, String login, long folderId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager system = context.getSystemService(NotificationManager.class);
            system.createNotificationChannel(new NotificationChannel(ERROR_CHANNEL, ERROR_CHANNEL,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ERROR_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        manager().notify(ERROR_TAG_PREFIX + login, SUMMARY_ID, builder.build());
    }

    @Override
    public void showRestoreAuthFlowNotification(long elapsedSeconds, ru.pelraro.logic.navigation.restoreauth.ReturnParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager system = context.getSystemService(NotificationManager.class);
            system.createNotificationChannel(new NotificationChannel(RESTORE_AUTH_CHANNEL, RESTORE_AUTH_CHANNEL,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? android.app.PendingIntent.FLAG_IMMUTABLE : 0);
        android.app.PendingIntent contentIntent = android.app.PendingIntent.getActivity(context, 0,
                params.createIntentFromNotification(context), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, RESTORE_AUTH_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(params.getNotificationTitleId()))
                .setContentText(context.getString(params.getNotificationTextId()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        LOG.d("Restore auth notification after " + elapsedSeconds + " s");
        manager().notify(RESTORE_AUTH_TAG, SUMMARY_ID, builder.build());
    }

    @Override
    public void closeNotificationWithSmartReply(String account, String mailId) {
        clearNotification(new ClearNotificationParams.Builder(account)
                .setMessageIds(java.util.Collections.singletonList(mailId))
                .build());
    }

    @Override
    public ObservableFuture<Void> showCalendarNotification(final CalendarNotificationPush push) {
        return runInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager system = context.getSystemService(NotificationManager.class);
                    system.createNotificationChannel(new NotificationChannel(CALENDAR_CHANNEL, CALENDAR_CHANNEL,
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CALENDAR_CHANNEL)
                        .setSmallIcon(android.R.drawable.ic_popup_reminder)
                        .setContentTitle(push.getTitle())
                        .setContentText(push.getMsg())
                        .setAutoCancel(true);
                manager().notify(push.getTitle(), push.getMsg().hashCode(), builder.build());
                return null;
            }
        });
    }

    @Override
    public void showNewMailNotification(NewMailPush push) {
        String account = push.getProfileId();
        NotificationChannels channels = NotificationChannelsCompat.from(context);
        channels.initNewMessageGroup();
        channels.initNewMessageUserChannel(account);
        HeaderInfo headerInfo = HeaderInfoBuilder.fromPush(push);
        Intent open = headerInfo.getViewActivityIntent(context).putExtra("from_push", true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channels.getNewMessageChannelId(account))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(push.getSender())
                .setContentText(push.getSubject())
                .setWhen(push.getTimestamp())
                .setContentIntent(PendingIntent.getActivity(context, push.getId(), open, pendingIntentFlags()))
                .setAutoCancel(true);
        // the sound chosen in the settings (before Android 8; from then on the channel's)
        Uri sound = new NotificationConfiguration(context).getSoundUri();
        builder.setSound(sound == null ? Settings.System.DEFAULT_NOTIFICATION_URI : sound);
        // the configuration's push types name the mail's buttons (read and delete when they name none), each to the mail
        // service's action; a reply button takes the typed answer to the mail service
        List<NotificationUpdater.PushAction> buttons = NotificationActionSupplier.getButtons(push.getMailCategory(),
                ConfigurationRepository.from(context).getConfiguration().getPushConfigurationTypes(), SummaryButtonsMapper.INSTANCE);
        for (NotificationUpdater.PushAction action : buttons.isEmpty() ? java.util.Arrays.asList(NotificationUpdater.PushAction.MARK_READ,
                NotificationUpdater.PushAction.DELETE) : buttons) {
            addServiceAction(builder, push, action);
        }
        manager().notify(account, push.getId(), builder.build());
    }

    private static String serviceAction(NotificationUpdater.PushAction action) {
        switch (action) {
            case REPLY: return MailServiceImpl.ACTION_REPLY_MAIL;
            case DELETE: return MailServiceImpl.ACTION_REMOVE_MAIL;
            case ARCHIVE: return MailServiceImpl.ACTION_ARCHIVE_MAIL;
            case SPAM: return MailServiceImpl.ACTION_MARK_SPAM_MAIL;
            default: return MailServiceImpl.ACTION_MARK_READ_MAIL;
        }
    }

    private void addServiceAction(NotificationCompat.Builder builder, NewMailPush push, NotificationUpdater.PushAction action) {
        Intent intent = new Intent(context, MailServiceImpl.class)
                .setAction(serviceAction(action))
                .putExtra(MailServiceImpl.EXTRA_ACCOUNT, push.getProfileId())
                .putExtra(MailServiceImpl.EXTRA_MAILS, new String[]{push.getMessageId()});
        boolean reply = action == NotificationUpdater.PushAction.REPLY;
        // the reply's pending intent is filled in with the typed answer, so it stays mutable
        PendingIntent pendingIntent = PendingIntent.getService(context, push.getId() * 8 + action.ordinal(), intent,
                reply ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : pendingIntentFlags());
        NotificationCompat.Action.Builder button = new NotificationCompat.Action.Builder(0,
                AddButtonsActionLabel.INSTANCE.invoke(action), pendingIntent);
        if (reply) {
            button.addRemoteInput(new RemoteInput.Builder("extra_reply_msg").build());
        }
        builder.addAction(button.build());
    }

    private static int pendingIntentFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    @Override
    public void hideSummaryNotification(String profileId) {
        manager().cancel(profileId, SUMMARY_ID);
    }

    @Override
    public void updateNotificationsBar(String profileId, List<NewMailPush> removedPushes, boolean silently) {
        for (NewMailPush push : removedPushes) {
            manager().cancel(profileId, push.getId());
        }
    }

    @Override
    public void updateNotificationBarSilently(String profileId, List<?> entities) {
        for (Object entity : entities) {
            if (entity instanceof NewMailPush) {
                manager().cancel(profileId, ((NewMailPush) entity).getId());
            }
        }
    }
}
