/*
 * Runs credential resolution for a login inside an authorized command and takes the nested group's
 * result as its own.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.FolderState;

class ResolveCredentialsAuthorizedCommandGroup extends AuthorizedCommandImpl {
    protected ResolveCredentialsAuthorizedCommandGroup(Context context, MailboxContext mailboxContext, CredentialsResolveDelegate resolveDelegate, String login, FolderState folderState) {
        super(context, login, folderState);
        addCommand(new ResolveCredentialsCommandGroup(login, resolveDelegate));
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        Object result = super.onExecuteCommand(command, executorSelector);
        // The result is copied after the nested group runs, so the outer group ends with the same
        // status the inner one produced, whether OK credentials or a failure.
        if (command instanceof ResolveCredentialsCommandGroup) {
            setResult(command.getResult());
        }
        return (T) result;
    }
}
