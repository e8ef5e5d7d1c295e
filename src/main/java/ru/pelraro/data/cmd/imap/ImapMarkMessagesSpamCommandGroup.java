/*
 * Moves messages to a folder loaded from the database by a fixed id instead of one passed in. The
 * constructor gives the move group a null target and queues LoadFolderDirect at the front. When
 * the load finishes, onExecuteCommand sets the loaded folder as the target. If the response is
 * null, carries an exception or holds no folder, the group aborts with ERROR_FOLDER_NOT_EXIST and
 * the looked-up id. The load must therefore finish before any command that uses the target.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadFolderDirect;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.MailCommandStatus;

class ImapMarkMessagesSpamCommandGroup extends ImapMoveMessageCommandGroup {

    public ImapMarkMessagesSpamCommandGroup(Context context, ImapActivationStateProvider credentialsResolveDelegate, MailboxContext mailboxContext, String[] messageIds) {
        super(context, credentialsResolveDelegate, mailboxContext, null, messageIds);

        // The folder id 950 and the login form the database lookup key.
        AccountAndIdParams params = new AccountAndIdParams<>(950l, mailboxContext.getProfile().getLogin());
        addCommandAtFront(new LoadFolderDirect(context, params));
    }


    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        // The base handling runs first, for every command, before the folder load result is
        // checked.
        T result = super.onExecuteCommand(command, executorSelector);
        if (command instanceof LoadFolderDirect) {
            LoadFolderDirect loadFolderDirect = (LoadFolderDirect) command;
            AsyncDbHandler.CommonResponse<MailBoxFolder, ?> response = (AsyncDbHandler.CommonResponse<MailBoxFolder, ?>) result;
            if (response == null || response.hasException() || response.getObj() == null) {
                Long id = loadFolderDirect.getParams().getKey();
                abortWithStatus(new MailCommandStatus.ERROR_FOLDER_NOT_EXIST(id));
            } else {
                setTargetFolder((MailBoxFolder) response.getObj());
            }
        }


        return result;
    }
}
