/*
 * Loads a message's content starting from its id. It first reads the message from the local
 * database with LoadMessageDbCmd. If exactly one message comes back, it queues an
 * ImapLoadContentCommandGroup for it and takes that group's result as its own. Any database
 * failure ends the group with an ERROR status instead. The stored context and mailbox context are
 * used only to build that second step.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadMessageDbCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;

class ImapGetMessageContentCommandGroup extends CommandGroup {
	private final Context context;
	private final MailboxContext mailboxContext;

	public ImapGetMessageContentCommandGroup(Context context,
	                                         @NonNull MailboxContext mailboxContext,
	                                         String id) {
		this.context = context;
		this.mailboxContext = mailboxContext;
		addCommand(new LoadMessageDbCmd(context, new AccountAndIDParams<>(id, mailboxContext.getProfile().getLogin())));
	}

	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
		T result = super.onExecuteCommand(command, executorSelector);
		if (command instanceof LoadMessageDbCmd) {
			// The cast matches the response type LoadMessageDbCmd is expected to produce.
			AsyncDbHandler.CommonResponse<MailMessage, ?> response = (AsyncDbHandler.CommonResponse<MailMessage, ?>) result;
			if (response == null) {
				setResult(new CommandStatus.ERROR<>());
			} else if (response.hasException()) {
				// The database exception is carried in the ERROR status.
				setResult(new CommandStatus.ERROR(response.getException()));
			} else if (response.getItems() == null || response.getItems().size() != 1) {
				setResult(new CommandStatus.ERROR());
			} else {
				MailMessage message = response.getItems().get(0);
				// The activation state provider comes from the CommonDataManager instance for this
				// context.
				addCommand(new ImapLoadContentCommandGroup(context, CommonDataManager.getInstance(context).getActivationStateProvider(), mailboxContext, message));
			}

		} else if (command instanceof ImapLoadContentCommandGroup) {
			// The content group's result passes through unchanged, whatever its status.
			setResult(result);
		}
		return result;
	}
}
