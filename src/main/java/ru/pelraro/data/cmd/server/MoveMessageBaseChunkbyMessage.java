/*
 * Turns a database selection of changed mails into chunked mass work. When a
 * SelectChangedMailsCommand finishes with an OK status, its selected messages are handed to
 * executeInChunks; an empty or null selection sets an OK result instead.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.MassOperationCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MoveMessageToFolder")
public abstract class MoveMessageBaseChunkbyMessage<T extends Command<?, ? extends CommandStatus<?>>>
		extends MassOperationCmd<MailMessage, T> {

	private static final Log logger = Log.getLog(MoveMessageBaseChunkbyMessage.class);

	/**
	 * Every subcommand's status is passed through this method. Only an OK select-changed-mails
	 * status triggers extra work; all other statuses are returned as they came.
	 */
	@Override
	@CheckForNull
	@Nullable
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
		Object status = super.onExecuteCommand(command, selector);
		if(command instanceof SelectChangedMailsCommand && DatabaseCommandBase.statusOK(status)) {
			// The cast expects an OK status from this command to be an
			// AsyncDbHandler.CommonResponse wrapping a SelectChangedMailsCommand.Result. getObj
			// may still yield null, which the following check handles.
			SelectChangedMailsCommand.Result result = (SelectChangedMailsCommand.Result) ((AsyncDbHandler.CommonResponse) status).getObj();
			// Empty or absent selections are not passed on, so executeInChunks never receives an
			// empty array.
			if(result != null && result.getMessages().size() > 0) {
				// With a zero-length MailMessage array, toArray allocates an array of the right
				// size, so 3 selected messages give a 3-element array.
				executeInChunks(result.getMessages().toArray(new MailMessage[0]));
			} else {
				// nothing changed: the group has done its part
				setResult(new CommandStatus.OK<>());
			}
		}
		// The caller gets the original status back even when chunked work has just been started.
		return (T) status;
	}

	public MoveMessageBaseChunkbyMessage(Context context, MailboxContext mailboxContext, boolean asyncMode) {
		super(context, mailboxContext, asyncMode);
	}
}
