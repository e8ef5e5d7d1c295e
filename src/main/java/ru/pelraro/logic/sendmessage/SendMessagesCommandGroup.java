/*
 * Sends queued outgoing messages one by one as a command group and reports the number sent as its
 * result. Each round starts with SelectFirstSendMessagePersistParamsCmd, and onExecuteCommand
 * checks each finished command and queues the next step: find the account, run the transport's
 * send command, then either delete the stored params (which triggers the next select) or record an
 * error state, notify, and select again with the skippable flag. When a select finds no item,
 * finishSending queues remote attachment cleanup and dispatches a final SENT or SKIPPABLE_ERROR
 * status. currentParams, skippableError and skippableParams carry state across these steps, and
 * each message gets its own SendingMailProgressListener that drives its sending notification.
 */
package ru.pelraro.logic.sendmessage;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;

import com.fly.app.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.SerialCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.AttachmentManagementCommand;
import ru.pelraro.logic.cmd.sendmessage.ChangeMessagePersistParamsStateCmd;
import ru.pelraro.logic.cmd.sendmessage.DeleteRemoteAttachesCmd;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.SelectFirstSendMessagePersistParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageState;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.mailbox.cmd.CancelableCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;

@LogConfig(logLevel = Level.D, logTag = "SendMessagesCommandGroup")
public class SendMessagesCommandGroup extends CommandGroup implements CancelableCommand {
    private final static Log log = Log.getLog(SendMessagesCommandGroup.class);
    /**
     * Posts the delayed folder updates onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SendMessageHost host;
    private SendingMailProgressListener progressListener;
    private DataManager dataManager;
    private Context context;
    /**
     * Passed to progress statuses as their progress value; reset from each select's count and
     * decremented once when sending finishes.
     */
    private int attempts;
    /**
     * Incremented only when the send command returns OK; it becomes the group result in
     * reportResult.
     */
    private int sentCount;
    /**
     * Message being processed now; volatile, and readers such as onSendCancelled copy it into a
     * local before the null check because finishSending sets it to null.
     */
    private volatile SendMessagePersistParamsImpl currentParams;
    /**
     * Send command returned by the transport; onExecuteCommand recognizes its result by identity
     * with this field.
     */
    private AttachmentManagementCommand attachmentCommand;
    /**
     * Once an error handler sets it, it stays true for the rest of the group and is passed to
     * every later select.
     */
    private boolean skippableError;
    /**
     * Last message that failed with a skippable error; finishSending reports its stored error
     * state instead of a SENT status.
     */
    private SendMessagePersistParamsImpl skippableParams;
    /**
     * True from a successful send until the next processParams call; read by isAlreadyDone.
     */
    private volatile boolean finished = false;

    public SendMessagesCommandGroup(Context context, SendMessageHost host, int attempts) {
        this.context = context;
        this.dataManager = ((MailApplication) context.getApplicationContext()).getDataManager();
        this.host = host;
        this.attempts = attempts;
        sentCount = 0;
        // Seeds the queue; every later command is added from onExecuteCommand callbacks as results
        // arrive.
        addCommand(new SelectFirstSendMessagePersistParamsCmd(context));
    }

    /**
     * Queues only the stored state change; unlike updateParamsState, it leaves the in-memory
     * currentParams unchanged.
     */
    private void changeStateToSending() {
        ChangeMessagePersistParamsStateCmd.Params params =
                new ChangeMessagePersistParamsStateCmd.Params(currentParams.getId(), SendMessageState.SENDING);
        addCommand(new ChangeMessagePersistParamsStateCmd(context, params));
    }

    /**
     * Updates the in-memory params first, so applyErrorState and notifications see the new state
     * and message before the queued database command runs. The tag is stored as the sending error
     * message, and errorMsg goes to the command as a separate field.
     */
    private void updateParamsState(@Nullable SendMessageState state, @Nullable String tag, @Nullable String errorMsg) {
        currentParams.setState(state);
        currentParams.setSendingErrorMessage(tag);
        ChangeMessagePersistParamsStateCmd.Params params =
                new ChangeMessagePersistParamsStateCmd.Params(currentParams.getId(), state, tag, errorMsg);
        addCommand(new ChangeMessagePersistParamsStateCmd(context, params));
    }

    @Nullable
    SendMessagePersistParamsImpl peekCurrentParams() {
        SendMessagePersistParamsImpl params = currentParams;
        if (params != null) {
            host.stopSendingNotification(params.getGeneratedParamId(), params.getLogin(), false, NotificationType.SENDING);
        }
        return params;
    }

    /**
     * Used when the group was cancelled but the send had already completed: the deletion runs at
     * once through the request arbiter and is not added to this group, so onParamsDeleted is not
     * called and no next select is queued.
     */
    private void finishAlreadyDone() {
        new DeleteSendMessageParamsCmd(context, currentParams.getId()).execute(Locator.locate(context, RequestArbiter.class));
        updateFoldersForSend(currentParams.getSendMessageReason());
        sendSentAnalytics();
    }

    /**
     * Stores NO_AUTH_ERROR with the need-login text, shows a silent notification tagged with it,
     * remembers the message as skippable and selects the next one.
     */
    private void handleNoAuth(NotificationContext.NotificationContextBuilder builder) {
        String tag = context.getString(R.string.notification_error_need_login);
        builder.setSilent(true).setTag(tag);
        setStateWithError(SendMessageState.NO_AUTH_ERROR, tag);
        notifyStatus(NotificationType.SKIPPABLE_ERROR, builder.build());
        skippableError = true;
        skippableParams = currentParams;
        addCommand(new SelectFirstSendMessagePersistParamsCmd(context, skippableError));
    }

    /**
     * Branch order matters: auth failures are checked before simple errors, and both before
     * cancellation, so they are recorded even if the group was cancelled. For a cancelled group or
     * a CANCELLED status, only EMPTY_RESULT_ERROR leads to handleServerError; otherwise no state
     * change and no select are queued. Example: ERROR_RETRY_LIMIT_EXCEEDED in a group that is not
     * cancelled reaches handleNoConnection.
     */
    private <T> void handleErrorStatus(Command<?, T> command, T status, NotificationContext.NotificationContextBuilder builder) {
        // Removes the SENDING notification before any error notification is shown.
        host.stopSendingNotification(currentParams.getGeneratedParamId(), currentParams.getLogin(), false, NotificationType.SENDING);
        if (status instanceof ru.pelraro.network.NetworkCommandStatus.NO_AUTH ||
                status instanceof ru.pelraro.network.NetworkCommandStatus.BAD_SESSION) {
            handleNoAuth(builder);
        } else if (status instanceof CommandStatus.SIMPLE_ERROR) {
            handleSimpleError(command, status, builder);
        } else if (isCancelled() || isEmptyOrCancelled(status)) {
            if (status instanceof MailCommandStatus.EMPTY_RESULT_ERROR) {
                handleServerError(builder);
            }
        } else if (status instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            handleNoConnection(builder);
        } else {
            handleServerError(builder);
        }
    }

    private boolean isEmptyOrCancelled(Object status) {
        return (status instanceof MailCommandStatus.EMPTY_RESULT_ERROR) || ((status instanceof CommandStatus.CANCELLED));
    }

    /**
     * Drafts are not reported. The mail_category key is added only for types other than NEW_MAIL
     * that carry a transaction category with non-null info.
     */
    private void sendSentAnalytics() {
        if (currentParams.getSendMessageReason() != SendMessageReason.DRAFT) {
            Map<String, String> sentParams = new HashMap<>();
            sentParams.put("type", currentParams.getSendMessageType().getAnalyticsName());
            if (currentParams.getTransactionCategory() != null &&
                    currentParams.getSendMessageType() != SendMessageType.NEW_MAIL) {
                MailItemTransactionCategory.TransactionInfo transactionInfo = currentParams.getTransactionCategory().getTransactionInfo();
                if (transactionInfo != null) {
                    sentParams.put("mail_category", transactionInfo.getKey());
                }
            }
            MailAppDependencies.analytics(context).sendMessageSentAnalytics(sentParams);
        }
    }

    /**
     * Sets finished before queuing the deletion; the next message is selected only after the
     * delete reports one removed row in onParamsDeleted.
     */
    private void handleSuccess() {
        finished = true;
        sentCount++;
        addCommand(new DeleteSendMessageParamsCmd(context, currentParams.getId()));
        updateFoldersForSend(currentParams.getSendMessageReason());
        sendSentAnalytics();
    }

    /**
     * Shows a quiet ERROR notification but leaves the stored state unchanged and queues no select,
     * so the message stays pending. The retry job is scheduled only when the device reports no
     * network.
     */
    private void handleNoConnection(NotificationContext.NotificationContextBuilder builder) {
        builder.setTag(context.getString(R.string.network_error_no_connection));
        builder.setQuiet(true);
        notifyStatus(NotificationType.ERROR, builder.build());
        if (!NetworkUtils.isNetworkAvailable(context)) {
            scheduleSendJob();
        }
    }

    /**
     * Called when a select returns no item. attempts drops by one before the final status carries
     * it. If any skippable error happened in the run, the last failed message gets
     * SKIPPABLE_ERROR, with silent or persistent style rebuilt from its stored state; otherwise
     * the last processed message, if any, gets SENT.
     */
    private void finishSending() {
        addCommand(SerialCommand.wrap(new DeleteRemoteAttachesCmd(context)));
        attempts--;
        if (skippableError) {
            NotificationContext.NotificationContextBuilder builder = NotificationContext.newBuilder();
            applyErrorState(skippableParams, builder);
            dispatchProgressStatus(skippableParams,
                    NotificationType.SKIPPABLE_ERROR,
                    builder.build(),
                    skippableParams.getSendMessageType());
        } else if (currentParams != null) {
            NotificationContext.NotificationContextBuilder builder =
                    NotificationContext.newBuilder();
            builder.setDraft(currentParams.getSendMessageReason() == SendMessageReason.DRAFT);
            dispatchProgressStatus(currentParams,
                    NotificationType.SENT,
                    builder.build(),
                    currentParams.getSendMessageType());
        }
        // After this, peekCurrentParams and onSendCancelled do nothing.
        currentParams = null;
    }

    /**
     * With network, the message goes through the current mailbox context only if that profile's
     * login matches the message login; otherwise accounts are loaded and onAccountsLoaded picks
     * the match. Without network, older notifications are cleared, a WAITING notification is shown
     * (SKIPPABLE_ERROR if the stored state is skippable), a retry job is scheduled, and nothing
     * more is queued.
     */
    private void processPendingSend() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            MailboxProfile profile = dataManager.getMailboxContext().getProfile();
            if (profile != null && profile.getLogin().equals(currentParams.getLogin())) {
                processParams(currentParams, dataManager.getMailboxContext());
            } else {
                addCommand(new LoadAccountsInMailCacheCmd(context));
            }
        } else {
            NotificationContext.NotificationContextBuilder builder = NotificationContext.newBuilder()
                    .setDraft(currentParams.getSendMessageReason() == SendMessageReason.DRAFT);
            clearPendingNotifications();
            NotificationType type = NotificationType.WAITING;
            if (currentParams.getState().isSkippable()) {
                type = NotificationType.SKIPPABLE_ERROR;
                applyErrorState(currentParams, builder);
            }
            notifyStatus(type, builder.build());
            scheduleSendJob();
        }
    }

    /**
     * Stores SERVER_ERROR with a null message, so a later applyErrorState adds neither silent nor
     * persistent style for it.
     */
    private void handleServerError(NotificationContext.NotificationContextBuilder builder) {
        setStateWithError(SendMessageState.SERVER_ERROR, null);
        notifyStatus(NotificationType.SKIPPABLE_ERROR, builder.build());
        skippableError = true;
        skippableParams = currentParams;
        addCommand(new SelectFirstSendMessagePersistParamsCmd(context, skippableError));
    }

    /**
     * Expanded errors carry a separate tag and description. A plain SIMPLE_ERROR takes its data
     * from command.getResult(), not from the status argument, and uses it for both. The
     * description becomes both the notification tag and the stored sending error message, so
     * finishSending can rebuild the same persistent notification through applyErrorState.
     */
    private <T> void handleSimpleError(Command<?, T> command, T status, NotificationContext.NotificationContextBuilder builder) {
        String description;
        String tag;
        if (status instanceof MailCommandStatus.EXPANDED_SIMPLE_ERROR) {
            MailCommandStatus.EXPANDED_SIMPLE_ERROR result = (MailCommandStatus.EXPANDED_SIMPLE_ERROR) status;
            tag = result.getTag();
            description = result.getData();
        } else {
            tag = (String) ((CommandStatus.SIMPLE_ERROR) command.getResult()).getData();
            description = tag;
        }
        builder.setTag(description).markPersistent();
        updateParamsState(SendMessageState.BAD_MESSAGE_ERROR, description, tag);
        notifyStatus(NotificationType.SKIPPABLE_ERROR, builder.build());

        skippableError = true;
        skippableParams = currentParams;
        addCommand(new SelectFirstSendMessagePersistParamsCmd(context, skippableError));
    }

    /**
     * Only NO_AUTH_ERROR and BAD_MESSAGE_ERROR change the builder; other states leave it as given.
     */
    private void applyErrorState(SendMessagePersistParamsImpl params, NotificationContext.NotificationContextBuilder builder) {
        if (params.getState() == SendMessageState.NO_AUTH_ERROR) {
            builder.setSilent(true).setTag(params.getSendingErrorMessage());
        } else if (params.getState() == SendMessageState.BAD_MESSAGE_ERROR) {
            builder.markPersistent().setTag(params.getSendingErrorMessage());
        }
    }

    /**
     * The parameter currentParams shadows the field, and profile is a MailboxContext. The
     * transport command is cast to AttachmentManagementCommand and handed to the listener before
     * start, so progress updates without a total can fall back to its total size. The SENDING
     * state change is queued after the send command.
     */
    private void processParams(SendMessagePersistParamsImpl currentParams, MailboxContext profile) {
        // Reset for each message, so isAlreadyDone reflects only this send.
        finished = false;
        clearPendingNotifications();
        CommandGroup command = profile.getTransport().sendMessage(context, profile, currentParams, progressListener);
        addCommand(command);
        attachmentCommand = (AttachmentManagementCommand) command;
        progressListener.setAttachmentCommand(attachmentCommand);
        changeStateToSending();
        progressListener.start();
    }

    /**
     * Runs only on Android N and later. The job id 100 is fixed, so scheduling again replaces the
     * pending job instead of adding another, and the job waits for any network.
     */
    private void scheduleSendJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            JobScheduler jobScheduler =
                    (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName networkService = new ComponentName(context, SendMailServiceScheduler.class);
            JobInfo scheduledJob = new JobInfo.Builder(100, networkService)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build();
            jobScheduler.schedule(scheduledJob);
        }
    }

    /**
     * For the two listed default folder ids, deleteFolder is called with that id on the main
     * thread after 500 ms; otherwise scheduled sends pass 500014 to deleteFolder. Any other
     * combination changes nothing.
     */
    private void updateFoldersForSend(SendMessageReason reason) {
        FoldersManager foldersManager = dataManager.getFoldersManager();
        long defaultId = foldersManager.getDefaultFolderId();
        if (defaultId == 500001L || defaultId == 500000L) {
            mainHandler.postDelayed(() -> moveToFolder(foldersManager, defaultId), 500L);
        } else if (reason == SendMessageReason.SCHEDULE) {
            foldersManager.deleteFolder(500014L);
        }
    }

    private static void moveToFolder(FoldersManager foldersManager, long defaultFolderId) {
        foldersManager.deleteFolder(defaultFolderId);
    }

    /**
     * Shows the notification and passes the same status to the progress listener, both for
     * currentParams.
     */
    private void notifyStatus(NotificationType type, NotificationContext notificationContext) {
        host.showMessageNotification(currentParams, type, notificationContext);
        dispatchProgressStatus(currentParams, type, notificationContext, currentParams.getSendMessageType());
    }

    /**
     * SENT statuses carry only context, type, progress and send type; every other type also
     * carries the login, this message's notification id for that type, and both params ids.
     * progress holds the attempts field. Nothing is sent before a listener exists.
     */
    private void dispatchProgressStatus(SendMessagePersistParamsImpl params, NotificationType type,
                                        NotificationContext notificationContext, SendMessageType sendMessageType) {
        if (progressListener != null) {
            if (type == NotificationType.SENT) {
                progressListener.sendDetachableStatus(SendMessageProgressDetachableStatus.builder()
                        .setContext(notificationContext)
                        .setNotificationType(type)
                        .setProgress(attempts)
                        .setSendType(sendMessageType)
                        .build());
                log.d("EmptyLogin status SENT with login: " + params.getLogin());
            } else {
                progressListener.sendDetachableStatus(SendMessageProgressDetachableStatus.builder()
                        .setContext(notificationContext)
                        .setNotificationType(type)
                        .setProgress(attempts)
                        .setLogin(params.getLogin())
                        .setNotificationId(SendMailService.notificationId(params.getGeneratedParamId(), type))
                        .setParamsId(params.getId())
                        .setSendingMessageId(params.getGeneratedParamId())
                        .setSendType(sendMessageType)
                        .build());
                log.d("EmptyLogin status NOT SENT with login: " + params.getLogin());
            }
        }
    }

    /**
     * Removes the ERROR, WAITING and SKIPPABLE_ERROR notifications of the current message and
     * leaves SENDING.
     */
    private void clearPendingNotifications() {
        host.stopSendingNotification(currentParams.getGeneratedParamId(), currentParams.getLogin(), false,
                NotificationType.ERROR, NotificationType.WAITING, NotificationType.SKIPPABLE_ERROR);
    }

    /**
     * Uses the same text as the notification tag and the stored error message.
     */
    private void setStateWithError(@Nullable SendMessageState state, String errorMessage) {
        updateParamsState(state, errorMessage, errorMessage);
    }

    /**
     * Runs the command through the superclass, then passes its result to the matching handler,
     * which queues follow-up commands; results of other commands, such as state changes and remote
     * attachment cleanup, are only logged.
     */
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector)
            throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        log.d("onExecuteCommand " + command + " " + result);
        if (command instanceof SelectFirstSendMessagePersistParamsCmd) {
            onFirstParamsLoaded(result);
        } else if (command == attachmentCommand) {
            onAttachmentCommandResult(command, result);
        } else if (command instanceof LoadAccountsInMailCacheCmd) {
            onAccountsLoaded(result);
        } else if (command instanceof DeleteSendMessageParamsCmd) {
            onParamsDeleted(result);
        }
        return result;
    }

    /**
     * Moves on to the next message only when exactly one row was deleted; a null result or any
     * other count queues nothing.
     */
    private <T> void onParamsDeleted(T result) {
        if (result != null && ((AsyncDbHandler.CommonResponse<Long, ?>) result).getCount() == 1) {
            addCommand(new SelectFirstSendMessagePersistParamsCmd(context, skippableError));
        }
    }

    /**
     * Uses the first account whose login equals the message login; if none matches or the result
     * is null, nothing is queued and the message is not sent in this run.
     */
    private <T> void onAccountsLoaded(T result) {
        if (result != null) {
            AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) result;
            List<MailboxProfile> accounts = response.getItems();
            if (accounts != null) {
                for (MailboxProfile profile : accounts) {
                    if (profile.getLogin().equals(currentParams.getLogin())) {
                        processParams(currentParams, new BaseMailboxContext(profile));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Non-OK results queue nothing. attempts is reset to the response count before the item check.
     * Each message gets a new progress listener with that count as its request id; if the host
     * reports these params cancelled, processing stops after the listener is created.
     */
    private <T> void onFirstParamsLoaded(T result) {
        if (DatabaseCommandBase.statusOK(result)) {
            AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> params =
                    (AsyncDbHandler.CommonResponse) result;
            attempts = params.getCount();
            if (params.getItem() == null) {
                finishSending();
            } else {
                currentParams = extractParams(params);
                progressListener = new SendingMailProgressListener(context, currentParams, host, attempts);
                if (host.isParamsCancelled(currentParams.getId())) {
                    return;
                }
                processPendingSend();
            }
        }
    }

    /**
     * Progress updates are stopped and the listener lock is held while the result is handled, so
     * no progress notification is published in between; the finally block releases the lock even
     * if a handler throws. Only CommandStatus.OK counts as success, and a send already done after
     * cancellation is handled as sent without adding to sentCount.
     */
    private <T> void onAttachmentCommandResult(Command<?, T> command, T status) {
        progressListener.stopUpdates();
        progressListener.lock();
        NotificationContext.NotificationContextBuilder builder =
                NotificationContext.newBuilder().setDraft(currentParams.getSendMessageReason() == SendMessageReason.DRAFT);
        try {
            if (status instanceof CommandStatus.OK) {
                handleSuccess();
            } else if (isCancelled() && command instanceof CancelableCommand && ((CancelableCommand) command).isAlreadyDone()) {
                log.d("onAlreadyDone " + isCancelled());
                finishAlreadyDone();
            } else {
                log.d("onErrorStatus" + isCancelled() + " " + Thread.currentThread().isInterrupted());
                handleErrorStatus(command, status, builder);
            }
        } finally {
            progressListener.unlock();
        }
    }

    private SendMessagePersistParamsImpl extractParams(AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> params) {
        return params.getItem();
    }

    /**
     * Publishes sentCount as the group result after the superclass completes.
     */
    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        reportResult();
    }

    private void reportResult() {
        setResult(sentCount);
    }

    /**
     * The user stopped the running send; its sending notification goes at once.
     */
    public void onSendCancelled() {
        SendMessagePersistParamsImpl params = currentParams;
        if (params != null) {
            host.stopSendingNotification(params.getGeneratedParamId(), params.getLogin(), true, NotificationType.SENDING);
        }
    }

    @Override
    public boolean isAlreadyDone() {
        // True when the send command reports it already completed, or when the last send
        // succeeded.
        return (attachmentCommand instanceof CancelableCommand && ((CancelableCommand) attachmentCommand).isAlreadyDone()) || finished;
    }

    public SendMessagePersistParamsImpl getCurrentParams() {
        return currentParams;
    }
}
