/*
 * Decides whether the newest message in a named IMAP folder matches a given MIME message by
 * comparing subject and sent date. executeOnStore opens the folder read-only only when it holds
 * messages, fetches the highest-numbered message, compares it, and closes the folder in a finally
 * block. Params carries the message and folder name and gives value equality over both.
 */
package ru.pelraro.data.cmd.imap;

import com.google.api.client.util.Objects;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

class ImapCheckMessageInFolder extends ImapCommand<ImapCheckMessageInFolder.Params, Boolean> {

	/**
	 * A match needs equal subjects and equal sent dates; Objects.equal counts two nulls as equal,
	 * so two messages with neither subject nor date match.
	 */
	private boolean isSameMessage(Message message) throws MessagingException {
		return Objects.equal(getParams().message.getSubject(), message.getSubject()) &&
				Objects.equal(getParams().message.getSentDate(), message.getSentDate());
	}

	@Override
	protected Boolean executeOnStore(IMAPStore store) throws MessagingException, IOException {
		Folder rootFolder = store.getFolder(getParams().folderName);
		// An empty folder answers false without ever being opened.
		if (rootFolder.getMessageCount() > 0) {
			try {
				rootFolder.open(Folder.READ_ONLY);
				// Message numbers start at 1, so the count is the number of the last message: a
				// count of 5 fetches message 5.
				Message newMessage = rootFolder.getMessage(rootFolder.getMessageCount());
				return isSameMessage(newMessage);
			} finally {
				closeFolder(rootFolder);
			}
		} else {
			return false;
		}
	}

	public ImapCheckMessageInFolder(IMAPStore store,
	                                Params params) {
		super(params, store);
	}

	public static class Params {
		private final MimeMessage message;
		private final String folderName;

		public Params(MimeMessage message, String folderName) {
			this.message = message;
			this.folderName = folderName;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Params params = (Params) o;

			if (!message.equals(params.message)) return false;
			return folderName.equals(params.folderName);
		}

		@Override
		public int hashCode() {
			int result = message.hashCode();
			result = 31 * result + folderName.hashCode();
			return result;
		}
	}
}
