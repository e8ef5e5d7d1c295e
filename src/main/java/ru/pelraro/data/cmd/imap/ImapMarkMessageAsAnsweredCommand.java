/*
 * Adds the ANSWERED flag to one message, found by folder name and UID, with the folder opened
 * read-write and closed in finally whatever the outcome.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;

import javax.mail.Flags;
import javax.mail.Flags.Flag;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.mailbox.cmd.EmptyResult;

class ImapMarkMessageAsAnsweredCommand extends ImapCommand<ImapMessageId, EmptyResult> {
    @Override
    protected EmptyResult executeOnStore(IMAPStore store) throws MessagingException, IOException, CancelledException {
        IMAPFolder folder = (IMAPFolder) store.getFolder(getParams().getFolderName());
        try {
            folder.open(Folder.READ_WRITE);
            Message message = folder.getMessageByUID(getParams().getUid());
            // Passing true adds ANSWERED to the message's flags and leaves the others as they are.
            message.setFlags(new Flags(Flag.ANSWERED), true);
            return new EmptyResult();
        } finally {
            closeFolder(folder);
        }
    }

    public ImapMarkMessageAsAnsweredCommand(ImapMessageId params, IMAPStore store) {
        super(params, store);
    }
}
