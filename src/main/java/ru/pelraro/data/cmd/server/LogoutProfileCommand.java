/*
 * Starts a logout for a mailbox profile using the auth token that the account manager has cached
 * for that login. peekAuthToken returns only a cached token, or null, without prompting the user.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Log;

public class LogoutProfileCommand extends LogoutRequestCommand {

    private final static Log log = Log.getLog(LogoutProfileCommand.class);

    public LogoutProfileCommand(Context context, MailboxProfile profile, boolean inactive) {
        super(context, new LogoutRequestCommand.Params(Authenticator.getAccountManager(context.getApplicationContext()).peekAuthToken(new Account(
                profile.getLogin(), "com.fly.app.mail"), "ru.pelraro")), inactive);
    }
}
