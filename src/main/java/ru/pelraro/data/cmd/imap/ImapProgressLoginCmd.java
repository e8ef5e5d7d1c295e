/*
 * Checks account credentials in two steps: resolve the credentials, then log in to IMAP with them,
 * and turn the outcome into a result string. When resolving succeeds, a login command is queued
 * with the resolved data. A failed resolve, or a login rejected as NO_AUTH, gives the
 * invalid-credentials string. Any other login failure gives the generic error string, and a
 * successful login gives the ok string.
 */
package ru.pelraro.data.cmd.imap;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.authorizesdk.auth.request.ProgressLoginCmd;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;

public class ImapProgressLoginCmd extends ProgressLoginCmd {

    private final CredentialsResolveDelegate credentialsDelegate;
    private final ImapActivationStateProvider activationStateProvider;

    public ImapProgressLoginCmd(CredentialsResolveDelegate credentialsDelegate,
                                ImapActivationStateProvider activationStateProvider,
                                Command<?, ?>... commands) {
        super(commands);
        this.credentialsDelegate = credentialsDelegate;
        this.activationStateProvider = activationStateProvider;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The subcommand's result is returned unchanged after the next step is queued or the
        // outcome is set.
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof ResolveCredentialsCommand) {
            if (result instanceof CommandStatus.OK) {
                // Reads the resolved credentials from the finished command itself.
                addCommand(new ImapLoginCommand(((ResolveCredentialsCommand) command).getResult().getData(),
                        credentialsDelegate, activationStateProvider));
            } else {
                setResult(new CommandStatus.ERROR<String>("check_result_invalid_credentials"));
            }
        } else if (command instanceof ImapLoginCommand) {
            if (result instanceof CommandStatus.OK) {
                setResult(new CommandStatus.OK<String>("check_result_ok"));
            } else if (result instanceof NetworkCommandStatus.NO_AUTH) {
                setResult(new CommandStatus.ERROR<String>("check_result_invalid_credentials"));
            } else {
                setResult(new CommandStatus.ERROR<String>("check_result_error"));
            }
        }
        return result;
    }
}
