/*
 * Clears a message's category and queues the removal for server sync. Unlike the two other
 * category groups, the move comes before the category change. After the lookup, a message whose
 * folder FolderMatcher reports as configured is first moved to folder 0L, and the reset to
 * NO_CATEGORIES runs only once the move reports OK; other messages are reset straight away. After
 * the reset, onExecuteCommand queues a sync-info insert, a sync-action insert of type
 * DROP_MAIL_CATEGORY and a sync request, each only when the step before returned a usable result.
 * No message is kept between steps, since the move decision is made as soon as the lookup returns.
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

public class DropMailCategoryCommandGroup extends CommandGroup {

    private Context context;
    private String messageId;
    private MailboxContext mailboxContext;
    private Boolean enabled;
    private FolderMatcher folderMatcher;

    public DropMailCategoryCommandGroup(Context context, MailboxContext mailboxContext, String messageId, Boolean enabled) {
        this.context = context;
        this.messageId = messageId;
        this.mailboxContext = mailboxContext;
        this.enabled = enabled;
        folderMatcher = new FolderMatcherImpl(context);
        setResult(new CommandStatus.NOT_EXECUTED());
        addCommand(new SelectMessageCommand(this.context, new AccountAndIDParams(this.messageId, mailboxContext.getProfile().getLogin())));
    }

    @Nullable
    @CheckForNull
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executors) throws JSONException {
        // The base class runs the command. The checks below only pick the next command and return
        // its result unchanged.
        R result = super.onExecuteCommand(command, executors);
        if (command instanceof SelectMessageCommand && result != null) {
            AsyncDbHandler.CommonResponse<MailMessage, ?> response = (AsyncDbHandler.CommonResponse<MailMessage, ?>) result;
            // With zero rows, neither a move nor a category change is queued.
            if (response.getCount() > 0) {
                MailMessage mailMessage = response.getItem();
                // a message in a matched folder is moved first
                if (mailMessage != null && folderMatcher.isConfiguredFolder(mailMessage.getFolderId())) {
                    ReferenceRepoFactory repoFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory();
                    // Moves just this message id to folder 0L. The category change is queued only
                    // after this move returns OK.
                    addCommand(new MoveMailMessageCommand(context, mailboxContext, repoFactory, 0L, 4, new String[]{messageId}));
                } else {
                    addCommand(createChangeCategoryCommand());
                }
                return result;
            }
        } else if (command instanceof MoveMailMessageCommand && result instanceof CommandStatus.OK) {
            // Any status other than CommandStatus.OK means no category change is queued and
            // nothing is synced.
            addCommand(createChangeCategoryCommand());
        } else if (command instanceof ChangeMailCategoryCommand && result != null) {
            // Any non-null reset result queues this insert. Its sync info gets a null category and
            // Boolean.TRUE in the third field, whereas the change groups pass a category and null.
            ChangeMailCategorySyncInfo item = new ChangeMailCategorySyncInfo(enabled,
                    null,
                    Boolean.TRUE,
                    messageId,
                    mailboxContext.getProfile().getLogin());
            addCommand(PendingReferenceCmdFactory.createInsertCommand(context, item));
        } else if (command instanceof InsertSyncReferenceInfoCommand && result != null) {
            AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, ?> response = (AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, ?>) result;
            if (response.getCount() > 0) {
                ChangeMailCategorySyncInfo item = response.getItem();
                // The DROP_MAIL_CATEGORY action points at the stored sync info through the id
                // returned by its insert.
                addCommand(new InsertSyncActionToDb(context,
                        new InsertSyncActionToDb.Params(SyncActionType.DROP_MAIL_CATEGORY,
                                item.getId().intValue(),
                                mailboxContext.getProfile().getLogin())));
                return result;
            }
        } else if (command instanceof InsertSyncActionToDb && result != null) {
            // The account built from the profile login is the one the sync request is made for,
            // with empty extras.
            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            addCommand(new RequestSyncCommand(context, new RequestSyncCommand.Params(account, "com.fly.app.mail.content", new Bundle())));
        }
        return result;
    }

    @NonNull
    private ChangeMailCategoryCommand createChangeCategoryCommand() {
        // The same NO_CATEGORIES reset serves both the direct path and the path after a move.
        return new ChangeMailCategoryCommand(context, new ChangeMailCategoryCommand.Params(MailItemTransactionCategory.NO_CATEGORIES, messageId));
    }
}
