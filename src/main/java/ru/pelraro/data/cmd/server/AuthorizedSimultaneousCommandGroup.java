package ru.pelraro.data.cmd.server;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.SimultaneousCommandGroup;

/**
 * Runs a database read and an authorized server sync side by side; the authorization of each
 * member is handled by the member itself.
 */
public class AuthorizedSimultaneousCommandGroup extends SimultaneousCommandGroup {

    public AuthorizedSimultaneousCommandGroup(Command<?, ?>... commands) {
        super(commands);
    }
}
