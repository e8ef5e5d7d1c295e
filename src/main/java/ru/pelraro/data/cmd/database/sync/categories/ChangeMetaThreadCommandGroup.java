/*
 * Resets a message's category, makes sure the message sits in a target folder, then records the
 * category of that folder's meta thread as a pending change for server sync. The constructor
 * queues only a message lookup, and onExecuteCommand reads each finished command's result to queue
 * the next step. The chain runs: lookup, reset to NO_CATEGORIES, an optional move, meta-thread
 * lookup, sync-info insert, sync-action insert and sync request. An empty lookup or a failed move
 * ends the chain at that step. selectedMessage carries the looked-up message to the move decision,
 * and the shared DoubledObjectCache stays locked for the whole run.
 */
package ru.pelraro.data.cmd.database.sync.categories;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ChangeMailCategoryCommand;
import ru.pelraro.data.cmd.database.InsertSyncActionToDb;
import ru.pelraro.data.cmd.database.SelectMetaThreadCommand;
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand;
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo;
import ru.pelraro.logic.cmd.MoveMailMessageCommand;
import ru.pelraro.logic.cmd.prefetch.SelectMessageCommand;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;

public class ChangeMetaThreadCommandGroup extends CommandGroup {

    private Context context;
    private MailboxContext mailboxContext;
    private String messageId;
    /**
     * Used both as the move destination and as the folder whose meta thread is selected.
     */
    private long targetFolderId;
    private boolean enabled;
    private DoubledObjectCache cache;
    /**
     * Filled from the message lookup before the category reset is queued, and read once that reset
     * finishes to decide whether a move is needed.
     */
    private MailMessage selectedMessage;

    public ChangeMetaThreadCommandGroup(Context context, MailboxContext mailboxContext, String messageId, long folderId, boolean enabled) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.messageId = messageId;
        targetFolderId = folderId;
        this.enabled = enabled;
        cache = CommonDataManager.getInstance(context).getDoubledObjectCache();
        setResult(new CommandStatus.NOT_EXECUTED());
        addCommand(new SelectMessageCommand(this.context, new AccountAndIDParams(this.messageId, this.mailboxContext.getProfile().getLogin())));
    }

    @Nullable
    @Override
    protected Object onExecute(ExecutorSelector executors) throws JSONException {
        try {
            // the cache stays locked while the whole group runs
            cache.lock();
            return super.onExecute(executors);
        } finally {
            // The unlock sits in finally so the cache is released even if a queued command throws.
            cache.unlock();
        }
    }

    @Nullable
    @CheckForNull
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executors) throws JSONException {
        // The base class runs the command first. The branches below only look at its result to
        // choose what to queue next, and the result is returned unchanged either way.
        R result = super.onExecuteCommand(command, executors);
        if (command instanceof SelectMessageCommand && result != null) {
            AsyncDbHandler.CommonResponse<MailMessage, ?> response = (AsyncDbHandler.CommonResponse<MailMessage, ?>) result;
            // With zero rows no category reset is queued.
            if (response.getCount() > 0) {
                selectedMessage = response.getItem();
                addCommand(createChangeCategoryCommand());
                return result;
            }
        }
        // Any non-null result of the reset counts as success here; its row count is not checked.
        if (command instanceof ChangeMailCategoryCommand && result != null) {
            // a message outside the target folder is moved there first
            if (selectedMessage != null && (selectedMessage.getFolderId() != targetFolderId)) {
                ReferenceRepoFactory repoFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory();
                // Moves only this one message id to targetFolderId. The meta-thread lookup waits
                // for the move to report OK.
                addCommand(new MoveMailMessageCommand(context, mailboxContext, repoFactory, targetFolderId, 4, new String[]{messageId}));
            } else {
                addCommand(createSelectMetaThreadCommand());
            }
        } else if (command instanceof MoveMailMessageCommand && result instanceof CommandStatus.OK) {
            // Reached only when the move reports CommandStatus.OK; any other status leaves the
            // chain stopped after the move.
            addCommand(createSelectMetaThreadCommand());
        } else if (command instanceof SelectMetaThreadCommand && result != null) {
            AsyncDbHandler.CommonResponse<MetaThread, ?> response = (AsyncDbHandler.CommonResponse<MetaThread, ?>) result;
            if (response.getCount() > 0) {
                MetaThread metaThread = response.getItem();
                // The sync info records the enabled flag, the meta thread's category, a null third
                // field, the message id and the account login.
                ChangeMailCategorySyncInfo item = new ChangeMailCategorySyncInfo(enabled,
                        metaThread.getCategory(),
                        null,
                        messageId,
                        mailboxContext.getProfile().getLogin());
                addCommand(PendingReferenceCmdFactory.createInsertCommand(context, item));
                return result;
            }
        } else if (command instanceof InsertSyncReferenceInfoCommand && result != null) {
            AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, ?> response = (AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, ?>) result;
            if (response.getCount() > 0) {
                ChangeMailCategorySyncInfo item = response.getItem();
                // The sync action refers to the stored sync info by the id returned from its
                // insert, converted with intValue.
                addCommand(new InsertSyncActionToDb(context,
                        new InsertSyncActionToDb.Params(SyncActionType.CHANGE_MAIL_META_THREAD,
                                item.getId().intValue(),
                                mailboxContext.getProfile().getLogin())));
                return result;
            }
        } else if (command instanceof InsertSyncActionToDb && result != null) {
            // The account is built from the profile login, so the sync request is made for that
            // mailbox's account, with an empty Bundle of extras.
            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            addCommand(new RequestSyncCommand(context, new RequestSyncCommand.Params(account, "com.fly.app.mail.content", new Bundle())));
        }
        return result;
    }

    @NonNull
    private ChangeMailCategoryCommand createChangeCategoryCommand() {
        // The reset always uses NO_CATEGORIES. The category saved for sync comes later, from the
        // meta thread.
        return new ChangeMailCategoryCommand(context, new ChangeMailCategoryCommand.Params(MailItemTransactionCategory.NO_CATEGORIES, messageId));
    }

    @NonNull
    private SelectMetaThreadCommand createSelectMetaThreadCommand() {
        return new SelectMetaThreadCommand(context, targetFolderId);
    }
}
