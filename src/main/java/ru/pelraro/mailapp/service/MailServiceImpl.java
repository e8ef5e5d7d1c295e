/*
 * Runs as a started Android service that carries out actions chosen from mail push notifications.
 * It reads the account, mail ids and notification metadata from the intent, clears the
 * notification, then dispatches on the intent action. Mail changes are wrapped in AccessEvent
 * objects (move, mark, spam, unsubscribe, reply) that access registers with a detachable watcher
 * and runs through a SimpleAccessor. Each shown event's completion calls remove, and the service
 * stops itself once no events remain. Access failures come back through the event to the service,
 * which shows error notifications. Actions also report push analytics, and the pay action instead
 * opens a payment URL through the Navigator.
 */
package ru.pelraro.mailapp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.RemoteInput;

import com.fly.app.mail.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessEvent;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccessProcessor;
import ru.pelraro.logic.content.DetachableWatcher;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderResolveProcessor;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.QuasiHashSetDetachableWatcher;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.SimpleAccessorWrapper;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.PendingActionObserver;
import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.logic.sendmessage.SmartReplyEvent;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.NotificationIntentFactory;
import ru.pelraro.util.push.NotificationMeta;
import ru.pelraro.utils.Locator;

/*
 * Handles actions triggered from mail push notifications (mark, move, reply, unsubscribe, pay).
 */
@LogConfig(logTag = "MailServiceImpl", logLevel = Level.D)
public class MailServiceImpl extends Service implements MailService, DataManagerAccessProcessor.Host, ServiceInteroop {

    /**
     * Intent extra holding a String array of mail ids; extractMails requires it to be non-null and
     * non-empty.
     */
    public static final String EXTRA_MAILS = "mails";
    /**
     * Intent extra with the account name; extractAccount rejects a missing or empty value.
     */
    public static final String EXTRA_ACCOUNT = "account";
    /**
     * Serializable NotificationMeta extra read by resolveMeta; when it is absent the extractors
     * fall back to NotificationMeta.stub().
     */
    public static final String EXTRA_NOTIFICATION_META = "extra_notification_meta";
    /**
     * Boolean extra that, for the reply action, selects SmartReplyEvent when text was typed and
     * opening WriteActivity when it was not; without it, typed text goes to ReplyEvent and empty
     * text does nothing.
     */
    public static final String EXTRA_IS_SMART_REPLY_FROM_NOTIFICATION = "extra_is_smart_reply_from_notification";
    /**
     * Action strings matched by handleIntent; any other action makes it throw
     * IllegalArgumentException. Both mark-read actions do the same work and log the same analytics
     * name.
     */
    public static final String ACTION_MARK_READ_MAIL = "ru.pelraro.mailapp.service.MARK_READ_MAIL";
    public static final String ACTION_MARK_READ_MAIL_SINGLE = "ru.pelraro.mailapp.service.MARK_READ_MAIL_SINGLE";
    public static final String ACTION_REMOVE_MAIL = "ru.pelraro.mailapp.service.REMOVE_MAIL";
    public static final String ACTION_MARK_FLAG_MAIL = "ru.pelraro.mailapp.service.MARK_FLAG_MAIL";
    public static final String ACTION_MARK_SPAM_MAIL = "ru.pelraro.mailapp.service.MARK_SPAM_MAIL";
    public static final String ACTION_ARCHIVE_MAIL = "ru.pelraro.mailapp.service.ARCHIVE_MAIL";
    /**
     * For this action clearNotification closes the smart-reply notification of the first mail id,
     * and handleReplyAction requires exactly one id.
     */
    public static final String ACTION_REPLY_MAIL = "ru.pelraro.mailapp.service.REPLY_MAIL";
    public static final String ACTION_UNSUBSCRIBE = "ru.pelraro.mailapp.service.UNSUBSCRIBE";
    /**
     * The pay branch does not use mail ids itself, but handleIntent still validates the account
     * and clearNotification reads the mails extra before dispatch.
     */
    public static final String ACTION_PAY = "ru.pelraro.mailapp.service.PAY";

    /**
     * May be null; handlePayAction treats null and empty URLs alike by logging a warning and
     * returning.
     */
    @Nullable
    public static String extractPaymentUrl(final Intent paInIt) {
        return resolveMeta(paInIt).getPaymentUrl();
    }

    /**
     * May be null; handlePayAction reports a null skin to analytics as the literal string "null".
     */
    @Nullable
    public static String extractPaymentSkin(final Intent paInIt) {
        return resolveMeta(paInIt).getPaymentSkin();
    }

    /**
     * Enum name of the push type, passed on as the analytics push-type string.
     */
    public static String extractPushType(final Intent paInIt) {
        return resolveMeta(paInIt).getPushType().name();
    }

    public static String extractCategory(final Intent paInIt) {
        return resolveMeta(paInIt).getCategoryType().name();
    }

    /**
     * Converts the metadata's smart-replies value with String.valueOf for the analytics
     * smart-choices argument.
     */
    public static String hasSmartChoices(final Intent paInIt) {
        return String.valueOf(resolveMeta(paInIt).getHasSmartReplies());
    }

    public static boolean hasStageSmartReply(final Intent paInIt) {
        return resolveMeta(paInIt).isStageSmartReply();
    }

    /**
     * Checks only that the extra is present, not that it deserializes to NotificationMeta.
     */
    public static boolean hasMeta(final Intent paInIt) {
        return paInIt.hasExtra(EXTRA_NOTIFICATION_META);
    }

    public static Boolean extractIsDefaultSmartReply(final Intent paInIt) {
        return resolveMeta(paInIt).isDefaultSmartReply();
    }

    /**
     * Defaults to false when the extra is missing, so plain reply intents go through ReplyEvent.
     */
    public static boolean isSmartReplyFromNotification(final Intent paInIt) {
        return paInIt.getBooleanExtra(EXTRA_IS_SMART_REPLY_FROM_NOTIFICATION, false);
    }

    /**
     * Never returns null: a missing extra yields NotificationMeta.stub(), so every extractor above
     * can call getters directly. A present extra of another Serializable type fails the cast with
     * ClassCastException.
     */
    @NonNull
    private static NotificationMeta resolveMeta(@NonNull final Intent paInIt) {
        final Serializable meta = paInIt.getSerializableExtra(EXTRA_NOTIFICATION_META);
        return meta != null ? (NotificationMeta) meta : NotificationMeta.stub();
    }

    private static final Log LOG = Log.getLog(MailServiceImpl.class);


    /**
     * Tracks the events in flight; access adds to it, remove takes events out and stops the
     * service when the count reaches zero, and onDestroy detaches all of them.
     */
    @NonNull
    private final DetachableWatcher<ServiceInteroop> mDetachableWatcher = new QuasiHashSetDetachableWatcher<>();

    /**
     * Both processors get this service as host in onCreate; onDataManagerNotReady and
     * onCannotResolveFolder are delegated to them.
     */
    private final DataManagerAccessProcessor mDataManagerAccessProcessor = new DataManagerAccessProcessor();
    private final FolderResolveProcessor mFolderResolveProcessor = new FolderResolveProcessor();

    /**
     * Assigned from MailApplication in onCreate, so it is null until then; the accessor and every
     * event reach it through getDataManager().
     */
    @NonNull
    private CommonDataManager mDataManager;

    /**
     * Built in onCreate as a wrapper around a SimpleAccessor bound to this service and its data
     * manager; access runs each accepted event through it.
     */
    @NonNull
    private SimpleAccessor mAccessor;

    /**
     * True between onCreate and onDestroy; access ignores events while it is false, so no work
     * starts after destruction.
     */
    private boolean mCreated;

    /**
     * Start id of the latest onStartCommand call; remove passes it to stopSelf(int), which stops
     * the service only if no newer start request has arrived.
     */
    private int mLatestStartId;

    /**
     * Account of the most recently handled intent; clearNotification and the error notifications
     * in onAccessibilityException and onPermissionDenied read it, so it must be set before
     * clearNotification runs.
     */
    private String mAccount;

    /**
     * Reads the text typed into the notification's RemoteInput; returns an empty string when the
     * intent has no RemoteInput results or no value for the key, which handleReplyAction treats as
     * no typed reply.
     */
    public static String getReplyInput(final Intent data) {
        final Bundle remoteInput = RemoteInput.getResultsFromIntent(data);
        if (remoteInput != null) {
            final CharSequence reply = remoteInput.getCharSequence("extra_reply_msg");
            return reply != null ? reply.toString() : "";
        }
        return "";
    }

    /**
     * Returns the instance set in onCreate; events and the accessor use it for all mail edits.
     */
    @NonNull
    @Override
    public CommonDataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Returns null, so the service can only be started, not bound; all work arrives through
     * onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(final Intent paInIt) {
        return null;
    }

    /**
     * Returns the service itself, used for notifications, analytics and starting WriteActivity.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Handled the same as an accessibility failure: an error notification for mAccount.
     */
    @Override
    public void onActivityNotResumed(final AccessCallBack paInAccessCallBack) {
        onAccessibilityException(paInAccessCallBack);
    }

    /**
     * Logs a warning and hands the callback to DataManagerAccessProcessor, whose host was set to
     * this service in onCreate.
     */
    @Override
    public void onDataManagerNotReady(final AccessCallBack paInAccessCallBack, final DataManager paInDataManager) {
        LOG.w("Data manager not ready");
        mDataManagerAccessProcessor.onDataManagerNotReady(paInAccessCallBack, paInDataManager);
    }

    /**
     * Order matters: mDataManager must be assigned before the SimpleAccessor is built from
     * getDataManager(), and mCreated is set last so access accepts events only after setup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mDataManager = ((MailApplication) getApplication()).getDataManager();
        mDataManagerAccessProcessor.setHost(this);
        mFolderResolveProcessor.setHost(this);
        mAccessor = new SimpleAccessorWrapper(new SimpleAccessor(this, this.getDataManager()));
        mCreated = true;
    }

    /**
     * Clearing mCreated first turns later access calls into no-ops; detachAll then releases every
     * tracked event before the platform tears the service down.
     */
    @Override
    public void onDestroy() {
        mCreated = false;
        mDetachableWatcher.detachAll();
        super.onDestroy();
    }

    /**
     * Runs an event only if the service is created and the watcher hands back this same instance
     * from addDetachable; otherwise the call does nothing. The event is attached to this service
     * before the accessor runs it, and the event itself serves as the access callback.
     */
    @Override
    public void access(@NonNull final AccessEvent<ServiceInteroop> paInEvent) {
        if (mCreated && mDetachableWatcher.addDetachable(paInEvent) == paInEvent) {
            paInEvent.onAttach(this);
            mAccessor.accessWithCallBack(paInEvent, paInEvent);
        }
    }

    /**
     * Called from BaseServiceEvent.onCompleted; once the last tracked event is gone the service
     * asks to stop with the latest start id. Removing an event that is not tracked still triggers
     * the count check.
     */
    @Override
    public void remove(@NonNull final AccessEvent<ServiceInteroop> paInEvent) {
        mDetachableWatcher.removeDetachable(paInEvent);
        if (mDetachableWatcher.getEntryCount() == 0) {
            super.stopSelf(mLatestStartId);
        }
    }

    /**
     * A null intent stops this start request at once. START_NOT_STICKY is returned on both paths,
     * so a killed service is not restarted unless a start intent is pending.
     */
    @Override
    public int onStartCommand(@Nullable final Intent paInIntent, final int paInFlags, final int paInStartId) {
        mLatestStartId = paInStartId;
        if (paInIntent == null) {
            stopSelf(paInStartId);
            return START_NOT_STICKY;
        }

        handleIntent(paInIntent);

        return START_NOT_STICKY;
    }

    /**
     * Order: the account is validated first and throws on empty, it is stored in mAccount so
     * clearNotification can use it, the notification is cleared, and only then is the action
     * matched. Every branch except pay and reply validates the mails extra through extractMails,
     * evaluated as the last argument. An unknown action throws after the notification has already
     * been cleared.
     */
    void handleIntent(@NonNull final Intent paInIntent) {
        mAccount = extractAccount(paInIntent);

        clearNotification(paInIntent);

        final String action = paInIntent.getAction();
        LOG.d("action = " + action);

        if (ACTION_MARK_READ_MAIL.equals(action)) {
            markReadMessage(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_MARK_READ_MAIL_SINGLE.equals(action)) {
            markReadMessageSingle(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_REMOVE_MAIL.equals(action)) {
            deleteMessage(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_MARK_FLAG_MAIL.equals(action)) {
            markFlagMessage(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_MARK_SPAM_MAIL.equals(action)) {
            markSpamMessage(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_ARCHIVE_MAIL.equals(action)) {
            archiveMessage(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_REPLY_MAIL.equals(action)) {
            // Reply reads the intent itself because it needs the RemoteInput text and the
            // smart-reply flag.
            handleReplyAction(paInIntent, mAccount);
        } else if (ACTION_UNSUBSCRIBE.equals(action)) {
            markUnsubscribe(mAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), extractMails(paInIntent));
        } else if (ACTION_PAY.equals(action)) {
            // Pay passes no account or mail ids; it needs only the URL, skin and analytics fields.
            handlePayAction(extractPaymentUrl(paInIntent), extractPaymentSkin(paInIntent), hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent));
        } else {
            throw new IllegalArgumentException("unknown action in intent " + action);
        }
    }

    /**
     * Requires exactly one mail id, otherwise throws. With typed text it sends a SmartReplyEvent
     * when the smart-reply flag is set and a ReplyEvent otherwise; without text it opens
     * WriteActivity only for smart-reply intents. Example: ids ["a"], text "Ok" and flag false go
     * to replyMessage with mailId "a".
     */
    private void handleReplyAction(final Intent paInIntent, final String paInAccount) {
        final List<String> mails = extractMails(paInIntent);
        final String replyInput = getReplyInput(paInIntent);
        if (mails.size() == 1) {
            if (!TextUtils.isEmpty(replyInput)) {
                final String mailId = mails.get(0);
                if (isSmartReplyFromNotification(paInIntent)) {
                    replyMessageWithMailService(paInAccount, mailId, replyInput, hasStageSmartReply(paInIntent), extractIsDefaultSmartReply(paInIntent));
                } else {
                    replyMessage(paInAccount, hasSmartChoices(paInIntent), hasStageSmartReply(paInIntent), extractPushType(paInIntent), extractCategory(paInIntent), extractIsDefaultSmartReply(paInIntent), mailId, replyInput);
                }
            } else {
                if (isSmartReplyFromNotification(paInIntent)) {
                    // The service is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
                    // startActivity; copyDataForReply carries the reply data from the notification
                    // intent into the compose intent.
                    final Intent writeMailIntent = WriteActivity.createIntentForResource(getContext(), R.string.action_reply)
                            .addCategory(Intent.CATEGORY_DEFAULT);
                    NotificationIntentFactory.copyDataForReply(paInIntent, writeMailIntent);
                    writeMailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(writeMailIntent);
                }
            }
        } else {
            throw new IllegalArgumentException("Can reply only 1 message, mails.size()=" + mails.size());
        }
    }

    /**
     * Returns a fixed-size list view over the extra's array; throws IllegalArgumentException for a
     * missing or zero-length array, so callers can rely on at least one id.
     */
    List<String> extractMails(@NonNull final Intent paInIntent) {
        final String[] mails = paInIntent.getStringArrayExtra(EXTRA_MAILS);
        if (mails != null && mails.length != 0) {
            return Arrays.asList(mails);
        }
        throw new IllegalArgumentException("Empty mails array in intent " + paInIntent);
    }

    /**
     * Throws for a missing or empty account name; otherwise returns it unchanged.
     */
    @NonNull
    String extractAccount(@NonNull final Intent paInIntent) {
        final String accountName = paInIntent.getStringExtra(EXTRA_ACCOUNT);
        if (TextUtils.isEmpty(accountName)) {
            throw new IllegalArgumentException("Empty account in intent " + paInIntent);
        }
        return accountName;
    }

    /**
     * For a reply it closes only the smart-reply notification of the first mail id; for every
     * other action it clears the notifications of all listed ids for mAccount, which handleIntent
     * must have assigned first.
     */
    private void clearNotification(@NonNull final Intent paInIntent) {
        final List<String> mails = Arrays.asList(paInIntent.getStringArrayExtra(EXTRA_MAILS));
        if (ACTION_REPLY_MAIL.equals(paInIntent.getAction())) {
            NotificationHandler.from(getContext()).closeNotificationWithSmartReply(mAccount, mails.get(0));
        } else {
            final ClearNotificationParams params = new ClearNotificationParams.Builder(mAccount)
                    .setMessageIds(mails)
                    .build();
            NotificationHandler.from(getContext()).clearNotification(params);
        }
    }

    /**
     * Queues a MarkMailsEvent with FLAG_SET, then logs analytics; the analytics call runs right
     * after access returns, whether or not the event was accepted.
     */
    @Override
    public void markFlagMessage(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        access(new MarkMailsEvent(this, paInAccountId, MarkOperation.FLAG_SET, paInMessageIds));
        MailAppDependencies.analytics(getContext()).pushAction("MarkFlag", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    /**
     * Same work and analytics name as markReadMessage; it serves ACTION_MARK_READ_MAIL_SINGLE and
     * is not an interface override.
     */
    public void markReadMessageSingle(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        markReadMessageInternal(paInAccountId, paInMessageIds);
        MailAppDependencies.analytics(getContext()).pushAction("MarkRead", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    @Override
    public void markReadMessage(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        markReadMessageInternal(paInAccountId, paInMessageIds);
        MailAppDependencies.analytics(getContext()).pushAction("MarkRead", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    /**
     * Delete is a move to the folder id from MailBoxFolder.trashFolderId(), so it goes through
     * MoveMailsEvent and its target-folder access check.
     */
    @Override
    public void deleteMessage(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        moveInternal(paInAccountId, MailBoxFolder.trashFolderId(), paInMessageIds);
        MailAppDependencies.analytics(getContext()).pushAction("Delete", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    @Override
    public void markSpamMessage(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        access(new MarkSpamEvent(this, paInAccountId, paInMessageIds));
        MailAppDependencies.analytics(getContext()).pushAction("MarkSpam", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    /**
     * Archive is a move like delete, to a fixed folder id, with its own analytics name.
     */
    @Override
    public void archiveMessage(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        // 500009 is the archive folder id
        moveInternal(paInAccountId, 500009L, paInMessageIds);
        MailAppDependencies.analytics(getContext()).pushAction("Archive", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    /**
     * Queues a ReplyEvent with the typed text; analytics is logged as "Reply" for intents without
     * the smart-reply flag.
     */
    @Override
    public void replyMessage(@NonNull final String paInAccountId,
                             final String paInSmartChoices,
                             final boolean paInState, final String paInPushType, final String paInCategory,
                             final boolean paInIsDefaultSmartReply,
                             @NonNull final String paInMessageId,
                             @NonNull final String paInInput) {
        access(new ReplyEvent(this, paInAccountId, paInMessageId, paInInput));
        MailAppDependencies.analytics(getContext()).pushAction("Reply", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    /**
     * Used for replies typed in a smart-reply notification: the SmartReplyEvent gets the context
     * and data manager directly, and analytics goes through smartReplyPushAction instead of
     * pushAction.
     */
    private void replyMessageWithMailService(final String paInAccountId,
                                             @NonNull final String paInMessageId,
                                             @NonNull final String paInInput, final boolean paInStageSmartReply, final boolean paInIsDefaultSmartReply) {
        access(new SmartReplyEvent(this, getContext(), getDataManager(), paInAccountId,
                paInMessageId,
                paInInput));
        MailAppDependencies.analytics(getContext()).smartReplyPushAction(paInStageSmartReply, paInIsDefaultSmartReply);
    }

    /**
     * Queues a MarkUnsubscribeEvent, which ends in the mails editor's unsubscribe call.
     */
    @Override
    public void markUnsubscribe(final String paInAccountId, final String paInSmartChoices, final boolean paInState, final String paInPushType, final String paInCategory, final boolean paInIsDefaultSmartReply, final List<String> paInMessageIds) {
        access(new MarkUnsubscribeEvent(this, paInAccountId, paInMessageIds));
        MailAppDependencies.analytics(getContext()).pushAction("Unsubscribe", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
    }

    /**
     * Reached for accessibility failures and, through onActivityNotResumed, for
     * activity-not-resumed; shows a generic error for mAccount with 0 as the last argument, unlike
     * onFolderAccessDenied, which passes the folder id.
     */
    @Override
    public void onAccessibilityException(final AccessCallBack paInAccessCallBack) {
        LOG.d("onFolderAccessDenied");
        final String errorTitle = getString(R.string.notification_error_title);
        final String errorMessage = getString(R.string.accessibility_error);
        NotificationHandler.from(this).showErrorNotification(errorTitle, errorMessage, mAccount, 0);
    }

    /**
     * Uses the login of the failing profile rather than mAccount, or null when no profile is
     * given, and records a login-required analytics error.
     */
    @Override
    public void onAuthAccessDenied(final AccessCallBack paInAccessCallBack, final MailboxProfile paInMailboxProfile) {
        LOG.d("onAuthAccessDenied");
        final String errorTitle = getString(R.string.notification_error_title);
        final String errorMessage = getString(R.string.notification_error_need_login);
        final String account = paInMailboxProfile != null ? paInMailboxProfile.getLogin() : null;
        NotificationHandler.from(this).showErrorNotification(errorTitle, errorMessage, account, 0);

        MailAppDependencies.analytics(getContext()).loginRequiredError();
    }

    /**
     * Passes the folder's own account name and id to the error notification and records a
     * folder-password analytics error; the folder must be non-null, as its getters are called
     * unconditionally.
     */
    @Override
    public void onFolderAccessDenied(final AccessCallBack paInAccessCallBack, final MailBoxFolder paInMailBoxFolder) {
        LOG.d("onFolderAccessDenied");
        final String errorTitle = getString(R.string.notification_error_title);
        final String errorMessage = getString(R.string.notification_error_need_open_folder);
        NotificationHandler.from(this).showErrorNotification(errorTitle, errorMessage, paInMailBoxFolder.getAccountName(),
                paInMailBoxFolder.getId());

        MailAppDependencies.analytics(getContext()).folderPassRequiredError();
    }

    /**
     * Delegated to FolderResolveProcessor, whose host is this service.
     */
    @Override
    public void onCannotResolveFolder(final AccessCallBack paInAccessCallBack, final long paInFolderId) {
        mFolderResolveProcessor.onCannotResolveFolder(paInFolderId);
    }

    /**
     * The permission list is not read; the notification shows a fixed permission-required message
     * for mAccount.
     */
    @Override
    public void onPermissionDenied(final AccessCallBack paInAccessCallBack, final List<Permission> paInPermissions) {
        LOG.d("onPermissionDenied");
        final String errorTitle = getString(R.string.notification_error_title);
        final String messageError = getString(R.string.permission_required);
        NotificationHandler.from(this).showErrorNotification(errorTitle, messageError, mAccount, 0);
    }

    /**
     * Moves the given mails of one account to a target folder. equals and hashCode cover account,
     * folder and mail list, so two moves of the same mails to the same folder compare equal.
     */
    static class MoveMailsEvent extends BaseServiceEvent {
        private static final long serialVersionUID = -8883068541021731300L;
        private final long mFolder;
        private final List<String> mMails;
        private final String mAccount;

        MoveMailsEvent(final MailServiceImpl paInMailServiceImpl, @NonNull final String paInAccount,
                       final long paInFolder,
                       @NonNull final List<String> paInMails) {
            super(paInMailServiceImpl);
            mAccount = paInAccount;
            mFolder = paInFolder;
            mMails = paInMails;
        }

        /**
         * The editor skips the access check for the data manager's default folder but checks the
         * target folder, so a denied target is reported through the access callback holder;
         * completion calls onCompleted, which removes this event from the service.
         */
        @Override
        public void access(final AccessCallBackHolder paInAccessCallBackHolder) throws AccessibilityException {
            new EditorFactory.MailsEditorFactory(mMails, Collections.emptyList())
                    .edit(getService().getDataManager())
                    .withCustomProfile(new MailboxProfile(mAccount, null))
                    .withCompleteCallback(this)
                    .withAccessCallBack(paInAccessCallBackHolder)
                    .withoutAccessCheck(getService().getDataManager().getDefaultFolderId())
                    .withFolderAccessCheck(mFolder)
                    .moveToFolder(mFolder);
        }

        @Override
        public boolean equals(final Object paInO) {
            if (this == paInO) {
                return true;
            }
            if (!(paInO instanceof MoveMailsEvent)) {
                return false;
            }

            final MoveMailsEvent that = (MoveMailsEvent) paInO;

            if (mFolder != that.mFolder) {
                return false;
            }
            if (!Objects.equals(mAccount, that.mAccount)) {
                return false;
            }

            return mMails.equals(that.mMails);
        }

        /**
         * Standard 31-multiplier hash; the long folder id is folded to an int with mFolder ^
         * (mFolder >>> 32). Example: a null account gives 0, folder 7 gives 31*0+7 = 7, then 31*7
         * = 217 plus the list's hash.
         */
        @Override
        public int hashCode() {
            int result = mAccount != null ? mAccount.hashCode() : 0;
            result = 31 * result + (int) (mFolder ^ (mFolder >>> 32));
            result = 31 * result + Objects.hashCode(mMails);
            return result;
        }
    }

    /**
     * Applies one MarkOperation to the listed mails; the service uses FLAG_SET for flag and
     * UNREAD_UNSET for both read actions.
     */
    static class MarkMailsEvent extends BaseServiceEvent {
        private static final long serialVersionUID = -4420548905855566467L;
        private final List<String> mMails;
        private final MarkOperation mMethod;
        private final String mAccount;

        MarkMailsEvent(final MailServiceImpl paInMailServiceImpl, @NonNull final String paInAccount, final MarkOperation paInMethod,
                       @NonNull final List<String> paInMails) {
            super(paInMailServiceImpl);
            mAccount = paInAccount;
            mMails = paInMails;
            mMethod = paInMethod;

        }

        /**
         * Unlike MoveMailsEvent there is no target-folder check; only the default folder's access
         * check is skipped before mark runs.
         */
        @Override
        public void access(final AccessCallBackHolder paInAccessCallBackHolder) throws AccessibilityException {
            new EditorFactory.MailsEditorFactory(mMails, Collections.emptyList())
                    .edit(getService().getDataManager())
                    .withCustomProfile(new MailboxProfile(mAccount, null))
                    .withCompleteCallback(this)
                    .withAccessCallBack(paInAccessCallBackHolder)
                    .withoutAccessCheck(getService().getDataManager().getDefaultFolderId())
                    .mark(mMethod);
        }

    }

    /**
     * Sends the listed mails through the editor's restore call with the same profile, access-check
     * and completion setup as the mark event.
     */
    static class MarkSpamEvent extends BaseServiceEvent {
        private static final long serialVersionUID = -6677868099468523929L;
        private final List<String> mMails;
        private final String mAccount;

        MarkSpamEvent(final MailServiceImpl paInMailServiceImpl,
                      @NonNull final String paInAccount,
                      @NonNull final List<String> paInMails) {
            super(paInMailServiceImpl);
            mAccount = paInAccount;
            mMails = paInMails;
        }

        @Override
        public void access(final AccessCallBackHolder paInAccessCallBackHolder) throws AccessibilityException {
            new EditorFactory.MailsEditorFactory(mMails, Collections.emptyList())
                    .edit(getService().getDataManager())
                    .withCustomProfile(new MailboxProfile(mAccount, null))
                    .withoutAccessCheck(getService().getDataManager().getDefaultFolderId())
                    .withAccessCallBack(paInAccessCallBackHolder)
                    .withCompleteCallback(this)
                    .restore();
        }
    }

    /**
     * Same setup as MarkSpamEvent but ends with unsubscribe on the editor.
     */
    private static class MarkUnsubscribeEvent extends BaseServiceEvent {
        private final List<String> mMails;
        private final String mAccount;

        MarkUnsubscribeEvent(final MailServiceImpl paInMailServiceImpl, @NonNull final String paInAccount, @NonNull final List<String> paInMails) {
            super(paInMailServiceImpl);
            mAccount = paInAccount;
            mMails = paInMails;
        }

        @Override
        public void access(final AccessCallBackHolder paInAccessCallBackHolder) throws AccessibilityException {
            new EditorFactory.MailsEditorFactory(mMails, Collections.emptyList())
                    .edit(getService().getDataManager())
                    .withCustomProfile(new MailboxProfile(mAccount, null))
                    .withoutAccessCheck(getService().getDataManager().getDefaultFolderId())
                    .withAccessCallBack(paInAccessCallBackHolder)
                    .withCompleteCallback(this)
                    .unsubscribe();
        }
    }

    /**
     * Carries the reply text for one mail; access hands account, mail id, text and this event as
     * completion callback to the data manager's createFolder.
     */
    static class ReplyEvent extends BaseServiceEvent {
        private static final long serialVersionUID = -1973671174357659153L;
        private final String mAccount;
        private final String mMailId;
        private final String mReplyVoiceInput;

        ReplyEvent(final MailServiceImpl paInMailServiceImpl,
                   @NonNull final String paInAccountId,
                   @NonNull final String paInMailId,
                   @NonNull final String paInInput) {
            super(paInMailServiceImpl);
            mAccount = paInAccountId;
            mMailId = paInMailId;
            mReplyVoiceInput = paInInput;
        }

        @Override
        public void access(final AccessCallBackHolder paInAccessCallBackHolder) throws AccessibilityException {
            getService().getDataManager().createFolder(paInAccessCallBackHolder, mAccount, mMailId, mReplyVoiceInput, this);
        }

        /**
         * Null-safe field comparison: a pair of fields matches when both are null or equal, so
         * events with the same account, mail id and text compare equal.
         */
        @Override
        public boolean equals(final Object paInO) {
            if (this == paInO) {
                return true;
            }

            if (!(paInO instanceof ReplyEvent)) {
                return false;
            }

            final ReplyEvent that = (ReplyEvent) paInO;

            return !(mAccount != null ? !mAccount.equals(that.mAccount) : that.mAccount != null)
                    && !(mMailId != null ? !mMailId.equals(that.mMailId) : that.mMailId != null)
                    && !(mReplyVoiceInput != null ? !mReplyVoiceInput.equals(that.mReplyVoiceInput) : that.mReplyVoiceInput != null);

        }

        /**
         * A null field contributes 0 at its step; for example, account and mail id null with text
         * hash h gives 31*(31*0+0)+h = h.
         */
        @Override
        public int hashCode() {
            int result = mAccount != null ? mAccount.hashCode() : 0;
            result = 31 * result + (mMailId != null ? mMailId.hashCode() : 0);
            result = 31 * result + (mReplyVoiceInput != null ? mReplyVoiceInput.hashCode() : 0);
            return result;
        }
    }

    /**
     * Base for the service's events: it is its own completion listener and data-manager callback,
     * and it forwards every access failure to the service. Each forward checks getService() for
     * null, so a callback with no service attached is dropped.
     */
    public abstract static class BaseServiceEvent extends ServiceAccessEvent implements DataManager.Callback<DataManager.OnCompleteListener>, DataManager.OnCompleteListener {

        private static final long serialVersionUID = 3207271937949135504L;

        @Override
        public abstract void access(final AccessCallBackHolder paInAccessCallBackHolder) throws AccessibilityException;

        @Override
        public void onFolderAccessDenied(final AccessCallBack paInAccessCallBack, final MailBoxFolder paInFolder) {
            if (getService() != null) {
                getService().onFolderAccessDenied(paInAccessCallBack, paInFolder);
            }
        }

        @Override
        public void onCannotResolveFolder(final AccessCallBack paInAccessCallBack, final long paInFolderId) {
            if (getService() != null) {
                getService().onCannotResolveFolder(paInAccessCallBack, paInFolderId);
            }
        }

        @Override
        public void onAccessibilityException(final AccessCallBack paInAccessCallBack) {
            if (getService() != null) {
                getService().onAccessibilityException(paInAccessCallBack);
            }
        }

        @Override
        public void onAuthAccessDenied(final AccessCallBack paInAccessCallBack, final MailboxProfile paInMailboxProfile) {
            if (getService() != null) {
                getService().onAuthAccessDenied(paInAccessCallBack, paInMailboxProfile);
            }
        }

        /**
         * Maps activity-not-resumed onto the service's accessibility error path, matching
         * MailServiceImpl.onActivityNotResumed.
         */
        @Override
        public void onActivityNotResumed(final AccessCallBack paInAccessCallBack) {
            if (getService() != null) {
                getService().onAccessibilityException(paInAccessCallBack);
            }
        }

        /**
         * Completion ends the event's lifecycle: remove drops it from the watcher and may stop the
         * service.
         */
        @Override
        public void onCompleted() {
            if (getService() != null) {
                getService().remove(this);
            }
        }

        /**
         * Registers this event as the OnCompleteListener by invoking the call with itself.
         */
        @Override
        public void handle(final DataManager.Call<DataManager.OnCompleteListener> paInOnCompleteListeners) {
            paInOnCompleteListeners.call(this);
        }

        @Override
        public void onDataManagerNotReady(final AccessCallBack paInAccessCallBack, final DataManager paInDataManager) {
            if (getService() != null) {
                getService().onDataManagerNotReady(paInAccessCallBack, paInDataManager);
            }
        }

        @Override
        public void onPermissionDenied(final AccessCallBack paInAccessCallBack, final List<Permission> paInPermissions) {
            if (getService() != null) {
                getService().onPermissionDenied(paInAccessCallBack, paInPermissions);
            }
        }

        public BaseServiceEvent(final ServiceInteroop paInServiceInteroop) {
            super(paInServiceInteroop);
        }
    }

    /**
     * Wraps a MoveMailsEvent; paInArt is the target folder id.
     */
    private void moveInternal(final String paInAcc, final long paInArt, final List<String> paInMessages) {
        access(new MoveMailsEvent(this, paInAcc, paInArt, paInMessages));
    }

    /**
     * Marking as read is expressed as the UNREAD_UNSET operation.
     */
    private void markReadMessageInternal(final String paInAccountId, final List<String> paInMessageIds) {
        access(new MarkMailsEvent(this, paInAccountId, MarkOperation.UNREAD_UNSET, paInMessageIds));
    }

    /**
     * Broadcasts ACTION_CLOSE_SYSTEM_DIALOGS to collapse the notification shade only below Android
     * 12 (API 31); from that level on the platform restricts this broadcast for ordinary apps, so
     * nothing is sent.
     */
    private void closeNotificationBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * The shade is closed before the URL check, so it closes even when the URL is missing; a null
     * or empty URL then returns without navigation or analytics. Otherwise the Navigator's result
     * is observed on the main thread by a PendingActionObserver that runs with the application
     * context, and a null skin is reported as the string "null".
     */
    private void handlePayAction(@Nullable final String paInPaymentUrl, @Nullable final String paInPaymentSkin,
                                 final String paInSmartChoices, final boolean paInState, final String paInPushType,
                                 final String paInCategory, final boolean paInIsDefaultSmartReply) {
        closeNotificationBar();
        if (TextUtils.isEmpty(paInPaymentUrl)) {
            LOG.w("Payment url is null or empty!");
            return;
        }
        LOG.i("Opening payment url...");
        final Navigator navigator = Locator.from(getApplicationContext()).locate(Navigator.class);
        final AppContextExecutor executor = new AppContextExecutor(getApplicationContext());

        navigator.navigate(paInPaymentUrl).observe(Schedulers.mainThread(), new PendingActionObserver(executor));
        final MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.pushAction("Pay", paInSmartChoices, paInState, paInPushType, paInCategory, paInIsDefaultSmartReply);
        analytics.sendPushPayActionClickedAnalytics(paInPaymentSkin == null ? "null" : paInPaymentSkin);
    }

}
