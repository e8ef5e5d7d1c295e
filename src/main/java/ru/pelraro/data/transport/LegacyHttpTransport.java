/*
 * Extends HttpTransport, overriding only logout command creation and the transport name.
 */
package ru.pelraro.data.transport;

import android.content.Context;

import ru.pelraro.data.cmd.server.LogoutProfileCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.config.MigrateToPostUtils;

public class LegacyHttpTransport extends HttpTransport {
    @Override
    public Command<?, ?> createLogoutCommand(Context context, MailboxProfile profile) {
        // Whether logout is sent as POST is read from MigrateToPostUtils each time a command is
        // built.
        return new LogoutProfileCommand(context, profile, MigrateToPostUtils.shouldUsePostForLogout(context));
    }
    @Override
    public String getTransportName() {
        return "LegacyHttpTransport";
    }
}
