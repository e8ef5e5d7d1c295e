/*
 * Deletes every message in the folder whose full name is the parameter. It opens the folder
 * read-write, flags messages 1 through the count as deleted, expunges, and closes with expunge in
 * a finally block.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.MessagingException;

import ru.pelraro.mailbox.cmd.EmptyResult;

class ImapClearFolderCommand extends ImapCommand<String, EmptyResult> {
	@Override
	protected EmptyResult executeOnStore(IMAPStore store) throws MessagingException, IOException{
		IMAPFolder folder = (IMAPFolder) store.getFolder(getParams());
		try {
			folder.open(Folder.READ_WRITE);
			if (folder.getMessageCount() > 0) {
				// Message numbers are 1-based, so the range 1 to the count covers every message;
				// the true argument sets the flag rather than clearing it.
				folder.setFlags(1, folder.getMessageCount(), new Flags(Flags.Flag.DELETED), true);
				folder.expunge();
			}
		} finally {
			closeFolderAndExpunge(folder);
		}
		return new EmptyResult();
	}

	public ImapClearFolderCommand(String params, IMAPStore store) {
		super(params, store);
	}
}
