/*
 * Holds a login, a token and the AuthCommandCreator needed to authorize again, and it is the
 * payload of the NO_AUTH and BAD_SESSION statuses. createAuthCommand asks the creator for a
 * command for the stored login. getAuthUrl returns the creator's command name, which may be null.
 */
package ru.pelraro.network;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

public class NoAuthInfo {
    private final String login;
    private final String token;
    private final AuthCommandCreator authCommandCreator;

    public NoAuthInfo(String login, AuthCommandCreator authCommandCreator, String token) {
        this.login = login;
        this.token = token;
        this.authCommandCreator = authCommandCreator;
    }

    public Command<?, CommandStatus<?>> createAuthCommand(Context context) {
        return authCommandCreator.create(context, login);
    }

    public String getToken() {
        return token;
    }

    @Nullable
    public String getAuthUrl() {
        return authCommandCreator.getCommandName();
    }

    public String getLogin() {
        return login;
    }
}
