/*
 * Creates the command that refreshes an IMAP account's auth token and names this creator "IMAP".
 * It reads the account's auth type through the account manager delegate, picks the token type to
 * refresh from that type, and builds a RefreshExternalToken with platform info and account manager
 * settings from the locator.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;
import android.content.Context;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.AuthCommandCreator;
import ru.pelraro.serverapi.AccountManagerSettings;
import ru.pelraro.serverapi.PlatformInfo;
import ru.pelraro.serverapi.RefreshExternalToken;
import ru.pelraro.utils.Locator;

public class ImapAuthCommandCreator implements AuthCommandCreator {

    @Override
    public Command<?, CommandStatus<?>> create(Context context, String email) {
        // The email becomes the account name under a fixed account type, and the auth type is
        // looked up for that account.
        Account account = new Account(email, "com.fly.app.mail");
        Authenticator.Type type = ResolveDelegates.forAccountManager(context).getAuthType(account);
        // Accounts with DEFAULT auth refresh the "ru.pelraro" token. Every other auth type uses the
        // OAuth2 direct-access token type.
        String authTokenType = type == Authenticator.Type.DEFAULT ?
                "ru.pelraro" :
                "ru.pelraro.oauth2.direct_access";
        RefreshExternalToken refreshToken = new RefreshExternalToken(
                context,
                new RefreshExternalToken.Params(email, authTokenType),
                Locator.from(context).locate(PlatformInfo.class),
                Locator.from(context).locate(AccountManagerSettings.class));
        // The refresh command is returned without being executed.
        return refreshToken;
    }

    @Override
    public String getCommandName() {
        return "IMAP";
    }
}
