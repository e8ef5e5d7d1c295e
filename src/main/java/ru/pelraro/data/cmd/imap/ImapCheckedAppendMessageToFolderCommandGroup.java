/*
 * Appends a message to a folder unless the folder's newest message already matches it. When the
 * store connects, it queues an ImapCheckMessageInFolder and then lets the parent react to the
 * connection. onExecuteCommand inspects the check's result. A true result empties the queue and
 * ends with OK. A non-OK status aborts the group. False lets the remaining commands run. A missing
 * target folder also ends with OK instead of an error.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sun.mail.imap.IMAPStore;

import javax.annotation.Nullable;
import javax.mail.Flags;
import javax.mail.internet.MimeMessage;

import org.json.JSONException;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

class ImapCheckedAppendMessageToFolderCommandGroup extends ImapAppendMessageToFolderCommandGroup {

	@Override
	protected void onStoreConnected(IMAPStore store) {
		ImapCheckMessageInFolder.Params params = new ImapCheckMessageInFolder.Params(getMessage(), getFolderName());
		// Added before super.onStoreConnected so the check is queued ahead of anything the parent
		// adds at this point.
		addCommand(new ImapCheckMessageInFolder(store, params));
		super.onStoreConnected(store);
	}

	@Override
	protected void onFolderNotExist(long id) {
		// Dropping every queued command ends the group here, so nothing is appended and the
		// outcome is still OK.
		removeAllCommands();
		setResult(new CommandStatus.OK<>());
	}

	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
		T result = super.onExecuteCommand(command, executorSelector);
		if (command instanceof ImapCheckMessageInFolder) {
			// ImapCheckMessageInFolder returns a CommandStatus whose OK data is a Boolean, true
			// when the message is already in the folder.
			CommandStatus<?> status = (CommandStatus<?>) result;
			if (status instanceof CommandStatus.OK) {
				if ((Boolean) status.getData()) {
					removeAllCommands();
					setResult(new CommandStatus.OK<>());
				}
			} else {
				// A failed or cancelled check stops the append rather than risking a duplicate.
				abortWithStatus(status);
			}
		}
		return result;
	}

	public ImapCheckedAppendMessageToFolderCommandGroup(Context context,
														@NonNull ImapActivationStateProvider stateProvider,
	                                                    @NonNull MailboxContext mailboxContext,
	                                                    long folderId,
	                                                    @NonNull MimeMessage message,
														@Nullable Flags.Flag[] flags) {
		// Login and folder state for the parent are derived from the mailbox context.
		super(context, stateProvider, folderId, message, flags, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
	}
}
