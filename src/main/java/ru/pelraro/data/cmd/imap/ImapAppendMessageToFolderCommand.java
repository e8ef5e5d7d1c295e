/*
 * Appends one MIME message with given flags to a named folder on a connected IMAP store and
 * reports progress. The message is wrapped in a send observer that relays progress to an outside
 * listener and to a cancel observer. When the cancel observer raises its exception during the
 * append, the command still returns an empty result. Params carries the message, folder name and
 * flags and defines value equality over all three.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPStore;

import java.io.IOException;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ProgressListener;

class ImapAppendMessageToFolderCommand extends ImapCommand<ImapAppendMessageToFolderCommand.Params, EmptyResult> {
    /**
     * Tied to this command; its CancelledCommandException is caught in executeOnStore and does not
     * fail the command.
     */
    private final CancelledCommandObserver<ImapAppendMessageToFolderCommand> cancelObserver = new CancelledCommandObserver<>(this);
    private final MimeMessageSendObserver sendObserver;

    public ImapAppendMessageToFolderCommand(Params params, IMAPStore store, ProgressListener<ProgressData> observer) {
        super(params, store);
        // The wrapper is what gets appended, so the observers added here see the append's
        // progress.
        sendObserver = new MimeMessageSendObserver(params.message);
        sendObserver.addObserver(observer);
        sendObserver.addObserver(cancelObserver);
    }

    @Override
	protected EmptyResult executeOnStore(IMAPStore store) throws MessagingException, IOException {
		try {
			// Flags are set on the wrapper before the append so the stored copy carries them.
			sendObserver.setFlags(getParams().flags, true);
			Folder folder = store.getFolder(getParams().folderName);
            folder.appendMessages(new Message[]{sendObserver});
        } catch (CancelledCommandObserver.CancelledCommandException ignored) {
        } finally {
			// Runs whether the append succeeded, was cancelled or threw, so the cancel observer
			// never stays attached after this call.
			sendObserver.removeObserver(cancelObserver);
		}


		// Success and cancellation both give an empty result; only MessagingException and
		// IOException propagate.
		return new EmptyResult();
	}

	public static class Params {
        private final Flags flags;
        private final MimeMessage message;
        private final String folderName;

        public Params(MimeMessage message, String folderName, Flags flags) {

            this.message = message;
            this.folderName = folderName;
            this.flags = flags;
        }

        /**
         * Compares message, folder name and flags; a null field throws, so all three must be
         * non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Params params = (Params) o;

            if (!message.equals(params.message)) {
                return false;
            }
            if (!folderName.equals(params.folderName)) {
                return false;
            }
            return flags.equals(params.flags);
        }

        @Override
        public int hashCode() {
            int result = message.hashCode();
            result = 31 * result + folderName.hashCode();
            result = 31 * result + flags.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mMessage=" + message +
                    ", mFolderName='" + folderName + '\'' +
                    ", mFlags=" + flags +
                    '}';
        }
    }

}
