/*
 * Updates the spam mask of the given messages and threads according to spamFlag and records their
 * senders as pending operations. The constructor queues a unique-senders lookup for both id lists.
 * It then queues the thread and message mask updates, each only when its list is non-empty. When
 * the lookup finishes, onExecuteCommand turns the sender strings into distinct email addresses. It
 * then queues InsertPendingOperationsCmd with those addresses plus the login, folder and flag. The
 * group's result is set again after every finished child.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.GetUniqueSendersByIdsCmd;
import ru.pelraro.data.cmd.database.InsertPendingOperationsCmd;
import ru.pelraro.data.cmd.database.UpdateMessagesMaskCommand;
import ru.pelraro.data.cmd.database.UpdateThreadsMaskCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class RemoveSpamMessagesCommand extends CommandGroup {

    private final Context context;
    private final String login;
    private final long folderId;
    private final boolean spamFlag;

    public RemoveSpamMessagesCommand(Context context,
                                     MailboxContext mailboxContext,
                                     List<String> messagesIds,
                                     List<String> threadsIds,
                                     boolean spamFlag) {
        this.context = context;
        login = mailboxContext.getProfile().getLogin();
        folderId = mailboxContext.getFolderId();
        this.spamFlag = spamFlag;

        // Both id lists go into one lookup, and either of them may be empty.
        GetUniqueSendersByIdsCmd.Params getUniqueSendersParams = new GetUniqueSendersByIdsCmd.Params(login, folderId,
                messagesIds, threadsIds);

        addCommand(new GetUniqueSendersByIdsCmd(context, getUniqueSendersParams));

        // An empty list queues no update. For example, with no thread ids, only the sender lookup
        // and the message update are queued.
        if (!threadsIds.isEmpty()) {
            UpdateThreadsMaskCommand.Params updateThreadsParams = new UpdateThreadsMaskCommand.Params(login,
                    3, threadsIds.toArray(new String[0]), folderId,
                    true, spamFlag);

            addCommand(new UpdateThreadsMaskCommand(context, updateThreadsParams));
        }

        if (!messagesIds.isEmpty()) {
            UpdateMessagesMaskCommand.Params updateMessagesParams = new UpdateMessagesMaskCommand.Params(login,
                    3, messagesIds.toArray(new String[0]),
                    true, spamFlag);

            addCommand(new UpdateMessagesMaskCommand(context, updateMessagesParams));
        }
    }

    @Nullable
    private String[] extractSenderEmails(Object getUniqueSendersCmdResult) {
        // Only a non-empty Set is accepted. Null, any other type or an empty set gives null.
        if ((getUniqueSendersCmdResult instanceof Set<?>) && ((Set<?>)getUniqueSendersCmdResult).size() > 0) {
            @SuppressWarnings("unchecked")
            Set<String> senders = (Set<String>)getUniqueSendersCmdResult;
            return parseSenderEmails(senders);
        }
        return null;
    }

    private String[] parseSenderEmails(Collection<String> senders) {
        // The HashSet drops duplicates after parsing, so two display forms of one address become
        // one entry. Insertion order is not kept.
        Set<String> emails = new HashSet<String>();
        for (String sender : senders) {
            ParsedAddress address = new ParsedAddress(sender);
            emails.add(address.getEmail());
        }
        return emails.toArray(new String[emails.size()]);
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R res = super.onExecuteCommand(command, selector);
        if (command instanceof GetUniqueSendersByIdsCmd) {
            String[] senders = extractSenderEmails(res);
            // With no sender emails, no pending operation is queued.
            if (senders != null) {
                InsertPendingOperationsCmd.Params params = new InsertPendingOperationsCmd.Params(senders, login,
                        folderId, spamFlag);
                addCommand(new InsertPendingOperationsCmd(context, params));
            } else {
                setResult(new CommandStatus.ERROR<Object>());
            }
        }
        // Runs for every finished child, so the group's result tracks the return value of the
        // child that finished most recently.
        setResult(res);
        return res;
    }
}
