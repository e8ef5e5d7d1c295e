/*
 * Resolves credentials in two steps: first look up the provider for the account, then build
 * credentials from it. A failure at either step becomes the group's result.
 */
package ru.pelraro.data.cmd.imap;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.logic.cmd.CallbackCommandGroup;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class ResolveCredentialsCommandGroup extends CallbackCommandGroup {
    private final String accountName;
    private final CredentialsResolveDelegate delegate;

    public ResolveCredentialsCommandGroup(String accountName, CredentialsResolveDelegate delegate) {
        this.accountName = accountName;
        this.delegate = delegate;

        addCommand(new SelectImapProviderCmd(delegate, accountName));
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        Object result = super.onExecuteCommand(command, executorSelector);
        // Only an OK provider lookup queues the credentials command; any other status, including
        // IMAP_NOT_FOUND, ends the group with that status.
        if (command instanceof SelectImapProviderCmd) {
            if (result instanceof CommandStatus.OK) {
                SerializableProviderInfo providerInfo = ((CommandStatus<SerializableProviderInfo>) result).getData();
                addCommand(new ResolveCredentialsCommand(accountName, delegate, providerInfo));
            } else {
                setResult(result);
            }
        } else if (command instanceof ResolveCredentialsCommand) {
            // The credentials command's status, OK or NO_AUTH, is the group's final result.
            setResult(result);
        }

        return (T) result;
    }
}
