/*
 * Moves messages back to the inbox by giving the move group a folder entity built locally rather
 * than loaded from the database.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;

class ImapMarkMessagesNoSpamCommandGroup extends ImapMoveMessageCommandGroup {

    private static MailBoxFolder createInboxFolder(MailboxContext mailboxContext) {
        final MailBoxFolder folder = new MailBoxFolder();
        // Only the id, both names and the account are filled. INBOX is the mailbox name IMAP
        // reserves for the inbox, so the server resolves it directly.
        folder.setId(0l);
        folder.setName("INBOX");
        folder.setFullName("INBOX");
        folder.setAccountName(mailboxContext.getProfile().getLogin());
        return folder;
    }

    public ImapMarkMessagesNoSpamCommandGroup(Context context, ImapActivationStateProvider credentialsResolveDelegate, MailboxContext mailboxContext, String[] messageIds) {
        super(context, credentialsResolveDelegate, mailboxContext, createInboxFolder(mailboxContext), messageIds);
    }
}
