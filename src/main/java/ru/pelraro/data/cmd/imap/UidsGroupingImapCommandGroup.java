/*
 * Parses a batch of message id strings and groups their UIDs by folder, so subclasses can run one
 * command per folder. The grouping is done once in the constructor, and subclasses read it through
 * getUidsByFolder() and toLongArray().
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;

class UidsGroupingImapCommandGroup extends ImapCommandGroup{
    private Map<String, List<Long>> uidsByFolder;
    private final String[] uids;

    public UidsGroupingImapCommandGroup(
            Context context, ImapActivationStateProvider activationStateProvider,
            MailboxContext mailboxContext, String[] uids) {
        super(context, activationStateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.uids = uids;
        // An empty batch drops every queued command and sets OK up front, so the group finishes
        // without touching the server; uidsByFolder then stays null.
        if (uids.length <= 0) {
            removeAllCommands();
            setResult(new CommandStatus.OK<>());
        } else {
            uidsByFolder = new HashMap<>();
            ImapValuesConverter valuesConverter = new ImapValuesConverter();
            // Order is kept within each folder. For example, ids parsed as (INBOX, 5), (Sent, 9)
            // and (INBOX, 3) give INBOX [5, 3] and Sent [9]. Duplicates are not removed.
            for (String messageId : uids) {
                ImapMessageId imapMessageId = valuesConverter.parseMessageId(messageId);
                List<Long> folderMessages = uidsByFolder.get(imapMessageId.getFolderName());
                if (folderMessages == null) {
                    folderMessages = new ArrayList<>();
                    uidsByFolder.put(imapMessageId.getFolderName(), folderMessages);
                }
                folderMessages.add(imapMessageId.getUid());
            }
        }
    }

    protected long[] toLongArray(List<Long> longList) {
        long[] result = new long[longList.size()];
        for (int i = 0; i < longList.size(); i++) {
            result[i] = longList.get(i);
        }
        return result;
    }

    /**
     * Returns the live map, or null when the batch was empty.
     */
    protected Map<String, List<Long>> getUidsByFolder() {
        return uidsByFolder;
    }

    protected String[] getUids() {
        // Returns a copy, so callers cannot change the stored array.
        return Arrays.copyOf(uids, uids.length);
    }
}
