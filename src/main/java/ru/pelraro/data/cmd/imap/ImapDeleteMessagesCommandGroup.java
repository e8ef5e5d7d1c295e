/*
 * Deletes messages given by string ids, relying on the parent to group their UIDs by folder. Once
 * the store connects, it queues one ImapDeleteMessagesCommand per folder. The result is preset to
 * OK in the constructor, so it holds unless an ERROR from some step aborts the group.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sun.mail.imap.IMAPStore;

import java.util.List;
import java.util.Map;

import ru.pelraro.logic.cmd.MoveOperation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;

class ImapDeleteMessagesCommandGroup extends UidsGroupingImapCommandGroup implements MoveOperation {

	public ImapDeleteMessagesCommandGroup(Context context,
										  ImapActivationStateProvider stateProvider,
										  @NonNull MailboxContext mailboxContext,
										  String[] ids) {
		super(context, stateProvider, mailboxContext, ids);
		setResult(new CommandStatus.OK<>());
	}

	@Override
	protected void onStoreConnected(IMAPStore store) {
		super.onStoreConnected(store);
		// UIDs spread over two folders yield two commands, each carrying that folder's UIDs as a
		// long array.
		for (Map.Entry<String, List<Long>> folder : getUidsByFolder().entrySet()) {
			ImapDeleteMessagesCommand.Params params = new ImapDeleteMessagesCommand.Params(folder.getKey(), toLongArray(folder.getValue()));
			addCommand(new ImapDeleteMessagesCommand(params, store));
		}
	}

	@Override
	public String[] getMessageIds() {
		// The ids reported to MoveOperation are the group's UIDs.
		return getUids();
	}
}
