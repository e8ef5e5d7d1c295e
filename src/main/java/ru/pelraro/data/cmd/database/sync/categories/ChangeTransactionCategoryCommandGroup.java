/*
 * Applies a chosen transaction category to one message locally and queues that change for server
 * sync. The constructor queues a message lookup, and onExecuteCommand reacts to each finished
 * command by queuing the next one. The steps are: category change, a move to folder 0L when
 * FolderMatcher reports the message's folder as configured, sync-info insert, sync-action insert
 * and sync request. A queued move must report OK before the sync-info insert is queued, and an
 * empty lookup or a null result stops the chain. selectedMessage is the only state passed between
 * steps.
 */
package ru.pelraro.data.cmd.database.sync.categories;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ChangeMailCategoryCommand;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.InsertSyncActionToDb;
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand;
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo;
import ru.pelraro.logic.cmd.MoveMailMessageCommand;
import ru.pelraro.logic.cmd.prefetch.SelectMessageCommand;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.FolderMatcher;
import ru.pelraro.util.FolderMatcherImpl;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;

public class ChangeTransactionCategoryCommandGroup extends CommandGroup {

    private Context context;
    private String messageId;
    private MailboxContext mailboxContext;
    /**
     * Must be non-null: it is passed to the category change and turned into a string with toString
     * for the sync info.
     */
    private MailItemTransactionCategory category;
    private boolean enabled;
    private FolderMatcher folderMatcher;
    /**
     * Filled by the lookup and read after the category change to decide on a move.
     */
    private MailMessage selectedMessage;

    public ChangeTransactionCategoryCommandGroup(Context context, MailboxContext mailboxContext, String messageId, MailItemTransactionCategory category, boolean enabled) {
        this.context = context;
        this.messageId = messageId;
        this.mailboxContext = mailboxContext;
        this.category = category;
        this.enabled = enabled;
        folderMatcher = new FolderMatcherImpl(context);
        setResult(new CommandStatus.NOT_EXECUTED());
        addCommand(new SelectMessageCommand(this.context, new AccountAndIDParams(this.messageId, mailboxContext.getProfile().getLogin())));
    }

    @Nullable
    @CheckForNull
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executors) throws JSONException {
        // The base class runs the command. The branches only choose follow-ups, and the result is
        // returned as is.
        R result = super.onExecuteCommand(command, executors);
        if (command instanceof SelectMessageCommand && result != null) {
            AsyncDbHandler.CommonResponse<MailMessage, ?> response = (AsyncDbHandler.CommonResponse<MailMessage, ?>) result;
            if (response.getCount() > 0) {
                selectedMessage = response.getItem();
                addCommand(createChangeCategoryCommand());
                return result;
            }
        }
        // Any non-null category-change result moves the chain on, without checking its row count.
        if (command instanceof ChangeMailCategoryCommand && result != null) {
            // a message in a matched folder is moved first
            if (selectedMessage != null && folderMatcher.isConfiguredFolder(selectedMessage.getFolderId())) {
                ReferenceRepoFactory repoFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory();
                // Unlike the meta-thread group, the destination here is fixed at 0L rather than
                // taken from a field.
                addCommand(new MoveMailMessageCommand(context, mailboxContext, repoFactory, 0L, 4, new String[]{messageId}));
            } else {
                addCommand(createPendingReferenceCommand());
            }
        } else if (command instanceof MoveMailMessageCommand && result instanceof CommandStatus.OK) {
            // Only an OK move status continues; otherwise no sync info is stored.
            addCommand(createPendingReferenceCommand());
        } else if (command instanceof InsertSyncReferenceInfoCommand && result != null) {
            AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, ?> response = (AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, ?>) result;
            if (response.getCount() > 0) {
                ChangeMailCategorySyncInfo item = response.getItem();
                // Links the action, typed CHANGE_MAIL_TRANSACTION_CATEGORY, to the stored sync
                // info through the id returned by its insert.
                addCommand(new InsertSyncActionToDb(context,
                        new InsertSyncActionToDb.Params(SyncActionType.CHANGE_MAIL_TRANSACTION_CATEGORY,
                                item.getId().intValue(),
                                mailboxContext.getProfile().getLogin())));
                return result;
            }
        } else if (command instanceof InsertSyncActionToDb && result != null) {
            // The sync request is queued only after the sync-action insert returned a non-null
            // result.
            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            addCommand(new RequestSyncCommand(context, new RequestSyncCommand.Params(account, "com.fly.app.mail.content", new Bundle())));
        }
        return result;
    }

    @NonNull
    private DatabaseCommandBase createPendingReferenceCommand() {
        // Records the enabled flag, the category name, a null third field, the message id and the
        // login.
        ChangeMailCategorySyncInfo item = new ChangeMailCategorySyncInfo(enabled,
                category.toString(),
                null,
                messageId,
                mailboxContext.getProfile().getLogin());
        return PendingReferenceCmdFactory.createInsertCommand(context, item);
    }

    @NonNull
    private ChangeMailCategoryCommand createChangeCategoryCommand() {
        return new ChangeMailCategoryCommand(context, new ChangeMailCategoryCommand.Params(category, messageId));
    }
}
