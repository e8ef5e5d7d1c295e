/*
 * Marks the messages with the given UIDs in one folder as deleted, and they are expunged when the
 * folder closes. executeOnStore opens the folder read-write, resolves UIDs to messages through
 * ImapUtils.getMessagesByUid, sets the DELETED flag, and closes with expunge in a finally block.
 * Params holds the folder name and its own copy of the UID array, with equality over both.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;
import java.util.Arrays;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.mailbox.cmd.EmptyResult;

class ImapDeleteMessagesCommand extends ImapCommand<ImapDeleteMessagesCommand.Params, EmptyResult> {

	@Override
	protected EmptyResult executeOnStore(IMAPStore store) throws MessagingException, IOException {
		IMAPFolder rootFolder = (IMAPFolder) store.getFolder(getParams().folderName);
		try {
			rootFolder.open(Folder.READ_WRITE);
			Message[] messages = ImapUtils.getMessagesByUid(rootFolder, getParams().uids);
			rootFolder.setFlags(messages, new Flags(Flags.Flag.DELETED), true);
		} finally {
			// Flagged messages are removed by this close with expunge; no separate expunge call is
			// made.
			closeFolderAndExpunge(rootFolder);
		}
		return new EmptyResult();
	}

	public ImapDeleteMessagesCommand(Params params, IMAPStore store) {
		super(params, store);
	}

	public static class Params {
		private final String folderName;
		private final long[] uids;

		public Params(String folderName, long[] uids) {
			this.folderName = folderName;
			// The copy keeps later changes to the caller's array from altering this object's
			// equality or hash; a null array throws at uids.length.
			this.uids = Arrays.copyOf(uids, uids.length);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Params params = (Params) o;

			if (!folderName.equals(params.folderName)) return false;
			// Arrays.equals compares contents in order, so the same UIDs in a different order make
			// unequal params.
			return Arrays.equals(uids, params.uids);

		}

		@Override
		public int hashCode() {
			int result = folderName.hashCode();
			result = 31 * result + Arrays.hashCode(uids);
			return result;
		}
	}
}
