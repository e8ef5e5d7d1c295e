/*
 * Drives the sending notification and the detachable progress status for one outgoing message. The
 * command group creates it, sets the send command, calls start to publish the first notification,
 * and then feeds it ProgressData through updateProgress; updates are throttled and skipped
 * whenever the lock is busy. Before handling the send result, the group calls stopUpdates and
 * lock, and afterwards unlock, so no progress is shown while the result is processed.
 */
package ru.pelraro.logic.sendmessage;

import android.content.Context;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.locks.ReentrantLock;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.AttachmentManagementCommand;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.content.SendMessageProgressDetachable;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationChannelsCompat;

@LogConfig(logLevel = Level.D, logTag = "SendingMailProgressListener")
public class SendingMailProgressListener implements ProgressListener<ProgressData> {
    private static final Log log = Log.getLog(SendingMailProgressListener.class);
    private final SendMessagePersistParamsImpl params;
    private final SendMessageHost host;
    private final SendMessageProgressDetachable progressDetachable;
    /**
     * Holds the count the group passes in and is reported as the progress of the SENDING
     * detachable status.
     */
    private int requestId;
    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    private ProgressData progressData;
    private AttachmentManagementCommand attachmentCommand;
    private long lastUpdateTime;
    /**
     * Set once the notification actions are removed, so needsCancelAction does not clear them
     * again.
     */
    private boolean actionsCleared = false;
    /**
     * The update paths use tryLock, so they skip an update instead of blocking while the group
     * holds the lock.
     */
    private final ReentrantLock progressLock = new ReentrantLock();
    /**
     * False until publishProgress succeeds, so updateProgress calls before start are ignored.
     */
    private volatile boolean progressActive = false;
    /**
     * Cleared by stopUpdates and never set back.
     */
    private volatile boolean canUpdate = true;

    SendingMailProgressListener(Context context, SendMessagePersistParamsImpl params,
                                SendMessageHost host, int requestId) {
        this.context = context;
        this.params = params;
        this.host = host;
        this.requestId = requestId;
        createNotification();
        progressDetachable = new SendMessageProgressDetachable(((MailApplication) context.getApplicationContext()));
    }

    /**
     * The sending notification starts with a cancel-with-edit action, which showInitialProgress
     * later removes.
     */
    private void createNotification() {
        String channelId = NotificationChannelsCompat.from(context).getSendingChannelId();
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.addAction(NotificationAction.CANCEL_WITH_EDIT.create(context,
                NotificationHeader.from(params), NotificationType.SENDING, 1111));
    }

    private void showInitialProgress(int count) {
        notificationBuilder.mActions.clear();
        actionsCleared = true;
        notifyProgress((int) progressData.getProgress(), count);
    }

    /**
     * Publishes only when updates are allowed and the lock is free; progressActive is set only on
     * this path.
     */
    private void publishProgress() {
        if (canUpdate && progressLock.tryLock()) {
            try {
                NotificationContext notificationContext = NotificationContext.newBuilder()
                        .setDraft(params.getSendMessageReason() == SendMessageReason.DRAFT)
                        .build();
                showNotification(notificationContext);
                updateDetachableProgress(notificationContext);
                setProgressActive(true);
            } finally {
                progressLock.unlock();
            }
        }
    }

    /**
     * The first argument becomes the context count and the second its priority, together with the
     * shared builder; callers pass the current progress first and the total second.
     */
    private void notifyProgress(int max, int progress) {
        showNotification(NotificationContext.newBuilder()
                .setPriority(progress)
                .setBuilder(notificationBuilder)
                .setCount(max)
                .setDraft(params.getSendMessageReason() == SendMessageReason.DRAFT).build());
    }

    /**
     * Returns at once, without waiting, if another thread holds the lock. Updates are limited to
     * one per second unless the progress equals max. Example: after an update at 5000 ms, one at
     * 5400 ms is dropped unless progress has reached max, and one at 6000 ms goes out.
     */
    private void onProgressChanged(int max) {
        if (!progressActive || progressData == null || !canUpdate || !progressLock.tryLock()) {
            return;
        }
        try {
            // For NEW_MAIL sends whose progress cannot be stopped, the actions are cleared once
            // and progress is shown at once.
            if (needsCancelAction()) {
                showInitialProgress(max);
            }
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastUpdateTime >= 1000L
                    || max == progressData.getProgress()) {
                log.d("update progress " + progressData.getProgress());
                lastUpdateTime = currentTime;
                notifyProgress((int) progressData.getProgress(), max);
            }
        } finally {
            progressLock.unlock();
        }
    }

    private void updateDetachableProgress(NotificationContext notificationContext) {
        progressDetachable.updateProgress(
                SendMessageProgressDetachableStatus.builder()
                        .setContext(notificationContext)
                        .setNotificationType(NotificationType.SENDING)
                        .setProgress(requestId)
                        .setLogin(params.getLogin())
                        .setNotificationId(SendMailService.notificationId(params.getGeneratedParamId(), NotificationType.SENDING))
                        .setSendType(params.getSendMessageType())
                        .setParamsId(params.getId())
                        .setSendingMessageId(params.getGeneratedParamId())
                        .build());
    }

    /**
     * Without a total in the data, the send command's total size is used, so setAttachmentCommand
     * must be called before such updates arrive.
     */
    @Override
    public void updateProgress(ProgressData progressData) {
        this.progressData = progressData;
        int max = (int) (progressData.hasTotal() ? this.progressData.getTotal() : attachmentCommand.getTotalSize());
        onProgressChanged(max);
    }

    private boolean needsCancelAction() {
        return !actionsCleared && !progressData.isCanStopProgress() && params.getSendMessageReason() == SendMessageReason.NEW_MAIL;
    }

    private void setProgressActive(boolean active) {
        progressActive = active;
    }

    private void showNotification(NotificationContext notificationContext) {
        host.showMessageNotification(params, NotificationType.SENDING, notificationContext);
    }

    /**
     * Blocks until the lock is free; as ReentrantLock requires, the same thread must later call
     * unlock.
     */
    void lock() {
        progressLock.lock();
    }

    void setAttachmentCommand(AttachmentManagementCommand attachmentCommand) {
        this.attachmentCommand = attachmentCommand;
    }

    void start() {
        publishProgress();
    }

    void stopUpdates() {
        canUpdate = false;
    }

    void unlock() {
        progressLock.unlock();
    }

    public void sendDetachableStatus(SendMessageProgressDetachableStatus status) {
        progressDetachable.updateProgress(status);
    }
}
