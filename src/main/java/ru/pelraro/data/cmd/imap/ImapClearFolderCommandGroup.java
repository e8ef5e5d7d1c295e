/*
 * Clears an IMAP folder identified by its local database id. The constructor puts a
 * LoadFolderDirect lookup at the front of the queue, ahead of the login chain the parent queued.
 * The lookup's response either fills the folder field or aborts with a folder-not-exist status.
 * Once the store connects, an ImapClearFolderCommand is queued with the folder's full name, and
 * its result becomes the group's result.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sun.mail.imap.IMAPStore;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadFolderDirect;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.MailCommandStatus;

class ImapClearFolderCommandGroup extends ImapCommandGroup {

	/**
	 * Filled by the database lookup; onStoreConnected reads its full name, so the lookup has to
	 * finish before the store connects.
	 */
	private MailBoxFolder folder;

	public ImapClearFolderCommandGroup(Context context,
	                                   ImapActivationStateProvider stateProvider,
	                                   @NonNull MailboxContext mailboxContext,
	                                   long folderId) {
		super(context, stateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
		AccountAndIdParams params = new AccountAndIdParams<>(folderId, mailboxContext.getProfile().getLogin());
		// Placed at the front so it runs before the SelectImapProviderCmd queued by the parent
		// constructor, which leaves folder set by the time login completes.
		addCommandAtFront(new LoadFolderDirect(context, params));
	}

	@Override
	protected void onStoreConnected(IMAPStore store) {
		super.onStoreConnected(store);
		addCommand(new ImapClearFolderCommand(folder.getFullName(), store));
	}

	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
		T result = super.onExecuteCommand(command, executorSelector);
		if (command instanceof LoadFolderDirect) {
			AsyncDbHandler.CommonResponse<MailBoxFolder, ?> response = (AsyncDbHandler.CommonResponse<MailBoxFolder, ?>) result;
			// A null response, a response with an exception and a null object all count as a
			// missing folder.
			if (response != null && !response.hasException() && response.getObj() != null) {
				folder = (MailBoxFolder) response.getObj();
			} else {
				LoadFolderDirect folders = (LoadFolderDirect) command;
				// The id for the error status is read back from the lookup's own params.
				long folderId = folders.getParams().getKey();
				abortWithStatus(new MailCommandStatus.ERROR_FOLDER_NOT_EXIST(folderId));
			}
		} else if (command instanceof ImapClearFolderCommand) {
			setResult(result);
		}
		return result;
	}

}
