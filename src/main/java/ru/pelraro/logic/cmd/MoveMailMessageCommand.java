/*
 * Moves mail messages to a folder as a group of database commands and collects the undo data they
 * produce. The main constructor queues up to three steps in order: a check that the target folder
 * exists (skipped when the folder id is -1), the move itself, and an update of the folder's last
 * message id from the smallest id. onExecuteCommand inspects each step's database response. A
 * missing folder or a failed status clears the remaining steps and sets an error, while each
 * successful step adds its undo entries to one persistent holder that becomes the group's OK
 * result.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadFolderDirect;
import ru.pelraro.data.cmd.database.PersistentUndoHolder;
import ru.pelraro.data.cmd.database.TableUndoInfo;
import ru.pelraro.data.cmd.database.UndoHolder;
import ru.pelraro.data.cmd.database.UpdateFolderLastMessageId;
import ru.pelraro.data.cmd.database.UpdateMailMessageMove;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "UpdateMoveFlag")
public class MoveMailMessageCommand extends AuthorizedCommandImpl {

    private static final Log log = Log.getLog(MoveMailMessageCommand.class);

    /**
     * Shared by all steps: every successful response appends its undo entries here, so the final
     * OK result carries the undo data of the whole move.
     */
    private final UndoHolder undoHolder;
    private final long folderId;

    /**
     * Builds the move step with an extra flag value in the move parameters, then delegates to the
     * main constructor.
     */
    public MoveMailMessageCommand(Context context, MailboxContext mailboxContext,
                                  ReferenceRepoFactory factory, long folderId, int flag, String[] ids) {
        this(context,
                mailboxContext,
                folderId,
                ids,
                new UpdateMailMessageMove(context, new UpdateMailMessageMove.Params(folderId, flag,
                        ids, MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
                        MailboxContextUtil.toFolderState(mailboxContext)), factory));
    }

    /**
     * Same as the flag variant, but the move parameters are built without a flag.
     */
    public MoveMailMessageCommand(Context context, MailboxContext mailboxContext,
                                  ReferenceRepoFactory factory, long folderId, String[] ids) {
        this(context,
                mailboxContext,
                folderId,
                ids,
                new UpdateMailMessageMove(context, new UpdateMailMessageMove.Params(folderId,
                        ids, MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
                        MailboxContextUtil.toFolderState(mailboxContext)), factory));
    }

    public MoveMailMessageCommand(Context context, MailboxContext mailboxContext,
                                  long folderId, String[] ids, UpdateMailMessageMove updateMailMessageMoveCommand) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        undoHolder = new PersistentUndoHolder(context);
        this.folderId = folderId;
        // Queued first so that a missing folder is found before the move runs, and
        // onExecuteCommand can then drop the later steps.
        if (folderId != -1L) {
            addCommand(new LoadFolderDirect(context, new AccountAndIdParams<>(folderId,
                    mailboxContext.getProfile().getLogin())));
        }
        addCommand(updateMailMessageMoveCommand);
        // Sorts the caller's array in place in string order, so ids[0] is the lexicographically
        // smallest id: for {"9", "10", "11"} it yields "10". The array must be non-empty, or
        // ids[0] throws ArrayIndexOutOfBoundsException.
        Arrays.sort(ids);
        String minId = ids[0];
        addCommand(new UpdateFolderLastMessageId(context, new UpdateFolderLastMessageId.Params(folderId,
                minId, false, MailboxContextUtil.getLogin(mailboxContext))));
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        // A folder lookup that returns no object means the folder does not exist. This is tested
        // before the generic branch because that response is also a CommonResponse.
        if (command instanceof LoadFolderDirect && result instanceof AsyncDbHandler.CommonResponse
                && ((AsyncDbHandler.CommonResponse) result).getObj() == null) {
            removeAllCommands();
            setResult(new MailCommandStatus.ERROR_FOLDER_NOT_EXIST(folderId));
        } else if (result instanceof AsyncDbHandler.CommonResponse) {
            AsyncDbHandler.CommonResponse commonResponse = (AsyncDbHandler.CommonResponse) result;
            if (DatabaseCommandBase.statusOK(commonResponse)) {
                UndoHolder undo = commonResponse.getUndo();
                if (undo != null) {
                    // Copies each undo entry into the persistent holder and flushes it once after
                    // the loop. The finally block closes the iterator even if adding or flushing
                    // throws.
                    UndoHolder.CloseableIterator<TableUndoInfo<?>> iterator = undo.openIterator(true);
                    try {
                        while (iterator.hasNext()) {
                            TableUndoInfo next = iterator.next();
                            undoHolder.addUndoInfo(next);
                        }
                        undoHolder.flush();
                    } finally {
                        iterator.close();
                    }
                }
                // The returned value is replaced by the OK status, so callers see the accumulated
                // holder instead of the raw database response.
                CommandStatus.OK<UndoHolder> ok = new CommandStatus.OK<>(undoHolder);
                setResult(ok);
                result = (T) ok;
            } else {
                // A failed step stops the group: the error carries the response's exception, and
                // the queued steps are removed so none of them runs.
                CommandStatus.ERROR error = new CommandStatus.ERROR(commonResponse.getException());
                removeAllCommands();
                setResult(error);
                result = (T) error;
            }
        }
        return result;
    }


}
