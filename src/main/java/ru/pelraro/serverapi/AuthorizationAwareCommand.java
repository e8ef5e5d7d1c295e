package ru.pelraro.serverapi;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * A command whose outcome tells whether its account was authorised.
 */
public interface AuthorizationAwareCommand {

    CommandStatus<?> getCommandStatus();

    default CommandStatus<?> getStatus() {
        return getCommandStatus();
    }

    default CommandStatus<?> getAuthStatus() {
        return getCommandStatus();
    }
}
