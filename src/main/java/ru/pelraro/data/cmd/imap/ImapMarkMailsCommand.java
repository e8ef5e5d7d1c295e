/*
 * Pushes a message's locally changed flagged and unread states to the server. It parses the stored
 * id into a folder name and UID, opens that folder read-write and looks the message up by UID.
 * Only the states marked as changed in the bitmask are written, so unchanged flags are not
 * overwritten. A message missing on the server is skipped, and the folder is closed in finally.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;

import javax.mail.Flags.Flag;
import javax.mail.Folder;
import javax.mail.MessagingException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.mailbox.cmd.EmptyResult;

class ImapMarkMailsCommand extends ImapCommand<MailMessage, EmptyResult> {

    @Override
    protected EmptyResult executeOnStore(IMAPStore store) throws MessagingException, IOException {
        ImapMessageId messageId = getValuesConverter().parseMessageId(getParams().getId());
        ChangesBitmask changesBitmask = new ChangesBitmask.Builder(getParams().getLocalChangesBitmask()).build();

        IMAPFolder folder = (IMAPFolder) store.getFolder(messageId.getFolderName());
        try {
            folder.open(Folder.READ_WRITE);
            IMAPMessage message = (IMAPMessage) folder.getMessageByUID(messageId.getUid());

            if (message != null) {
                if (changesBitmask.isFlaggedChanged()) {
                    message.setFlag(Flag.FLAGGED, getParams().isFlagged());
                }

                if (changesBitmask.isUnreadChanged()) {
                    // Unread is the inverse of SEEN: an unread message clears SEEN, and a read one
                    // sets it.
                    message.setFlag(Flag.SEEN, !getParams().isUnread());
                }
            }
        } finally {
            closeFolder(folder);
        }

        return new EmptyResult();
    }

    public ImapMarkMailsCommand(MailMessage mailMessage, IMAPStore store) {
        super(mailMessage, store);
    }
}
