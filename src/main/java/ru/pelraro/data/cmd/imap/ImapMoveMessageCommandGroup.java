/*
 * Moves a set of messages, grouped by source folder, into one target folder, then updates the
 * local records to the messages' new identities. After the store connects, it queues one move
 * command per source folder, followed by one database command. Each successful move merges its UID
 * mapping into uidMatcher, and that same matcher instance is handed to the database command. The
 * database answer supplies the ids returned by getMessageIds and sets the group's result.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MoveOperation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;

class ImapMoveMessageCommandGroup extends UidsGroupingImapCommandGroup implements MoveOperation {

    private MailBoxFolder targetFolder;
    /**
     * Empty until the database step answers, so getMessageIds returns an empty array before then.
     */
    private String[] retracedNames = new String[0];
    /**
     * Collects the mappings from every move; this instance is also passed to the database
     * command's params.
     */
    private UidMatcher uidMatcher;
    private Context context;

    public ImapMoveMessageCommandGroup(Context context,
                                       ImapActivationStateProvider activationStateProvider,
                                       MailboxContext profile,
                                       MailBoxFolder targetFolder,
                                       String[] ids) {
        super(context, activationStateProvider, profile, ids);
        this.targetFolder = targetFolder;
        this.uidMatcher = new UidMatcher();
        this.context = context;
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        // One move command per source folder, built from the folder name and its UIDs.
        for (Map.Entry<String, List<Long>> folderExtendedId : getUidsByFolder().entrySet()) {
            ImapMoveMessageCommand.Params params = new ImapMoveMessageCommand.Params(
                    toLongArray(folderExtendedId.getValue()), folderExtendedId.getKey(), targetFolder.getFullName());
            addCommand(new ImapMoveMessageCommand(params, store));
        }
        ReferenceRepoFactory repoFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory();
        RetraceImapMessagesUidsDbCmd.Params params = new RetraceImapMessagesUidsDbCmd.Params(
                uidMatcher, targetFolder.getAccountName(), getUids()
        );
        // Added after all the move commands, with the account name and every UID of the group.
        addCommand(new RetraceImapMessagesUidsDbCmd(context, params, repoFactory));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof ImapMoveMessageCommand) {
            CommandStatus status = (CommandStatus<?>) result;
            // A failed move adds no mapping here.
            if (status instanceof CommandStatus.OK) {
                uidMatcher.merge((UidMatcher) status.getData());
            }
        } else if (command instanceof RetraceImapMessagesUidsDbCmd) {
            // A null database result marks the group as failed; otherwise the ids in the response
            // become the retraced names and the group succeeds.
            if (result != null) {
                AsyncDbHandler.CommonResponse<String[], ?> response =
                        (AsyncDbHandler.CommonResponse<String[], ?>) result;
                retracedNames = (String[]) response.getObj();
                setResult(new CommandStatus.OK<>());
            } else {
                setResult(new CommandStatus.ERROR<>());
            }
        }
        return result;
    }

    protected void setTargetFolder(MailBoxFolder targetFolder) {
        this.targetFolder = targetFolder;
    }

    @Override
    public String[] getMessageIds() {
        // Returns a copy, so callers cannot change the stored ids.
        return Arrays.copyOf(retracedNames, retracedNames.length);
    }
}
