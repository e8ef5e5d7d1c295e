/*
 * Refreshes the money attachments of one message from the server and writes each one's transaction
 * state to the local database. The constructor queues the server request for the message's
 * attaches. onExecuteCommand then reacts to each finished child. A successful request adds one
 * update command per money attach, and each successful update schedules a change notice on the
 * AttachMoney content URI.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.UpdateAttachMoney;
import ru.pelraro.data.cmd.database.UpdateAttachMoneyTransactionState;
import ru.pelraro.data.cmd.server.MessageAttachesRequestCommand;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.config.MigrateToPostUtils;

public class RefreshMoneyAttachesCmd extends CommandGroup {

	private final Context appContext;

	public RefreshMoneyAttachesCmd(Context appContext, MailboxContext mailboxContext, String login, String messageId) {
		// Only the application context is kept, so this group and the update commands it creates
		// later do not hold on to an Activity that was passed in.
		this.appContext = appContext.getApplicationContext();
		MessageAttachesRequestCommand command = new MessageAttachesRequestCommand(this.appContext,
				new MessageAttachesRequestCommand.Params(login,
						messageId,
						MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(appContext)),
						MailboxContextUtil.toFolderState(mailboxContext)), MigrateToPostUtils.isMigrationFlag18(appContext));
		addCommand(command);
	}

	@Nullable
	@Override
	protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
		R ret = super.onExecuteCommand(command, executorSelector);
		if (command instanceof MessageAttachesRequestCommand) {
			CommandStatus result = ((MessageAttachesRequestCommand) command).getResult();
			// If the request fails, no updates are queued and the group finishes with only the
			// request.
			if (NetworkCommand.statusOK(result)) {
				MessageAttachesRequestCommand.Result data = (MessageAttachesRequestCommand.Result) result.getData();
				// Each attach gets its own UpdateAttachMoneyTransactionState, keyed by transaction
				// id. An empty list adds nothing.
				for (AttachMoney money : data.getMoneyAttaches()) {
					UpdateAttachMoney.Params<String> params = new UpdateAttachMoney.Params<>(money.getTransactionId(), money.getTransactionState());
					UpdateAttachMoneyTransactionState updateAttachMoneyTransactionState = new UpdateAttachMoneyTransactionState(appContext, params);
					addCommand(updateAttachMoneyTransactionState);
				}
			}
		} else if (command instanceof UpdateAttachMoneyTransactionState) {
			if (DatabaseCommandBase.statusOK(((UpdateAttachMoneyTransactionState) command).getResult())) {
				// This runs once per successful update, so a message with three money attaches
				// schedules the notice three times.
				CommonDataManager.getInstance(appContext).notifyResourceChangedLater(AttachMoney.CONTENT_URI);
			}
		}
		return ret;
	}
}
