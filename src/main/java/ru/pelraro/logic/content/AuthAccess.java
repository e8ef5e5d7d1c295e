/*
 * Checks whether the mailbox context's profile may access its account, and throws
 * AuthAccessException when it may not. checkAuth fails for a missing profile. It also fails for a
 * profile the account manager reports as invalid, unless IMAP is fully active and reactivation is
 * enabled. Finally, it fails for an account whose user data carries the unauthorized marker. The
 * short constructor takes the activation provider and configuration from the shared data manager;
 * the long one receives them directly.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.Context;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AuthAccess")
public class AuthAccess extends ContextualAccess {
    private final static Log log = Log.getLog("AuthAccess");
    private AccountManagerWrapper accountManager;
    private ImapActivationStateProvider imapStateProvider;
    private ConfigurationRepository configurationRepository;

    public AuthAccess(Context context, MailboxContext mailboxContext) {
        this(context, mailboxContext, CommonDataManager.getInstance(context).getActivationStateProvider(), ConfigurationRepository.from(context));
    }

    public AuthAccess(Context context, MailboxContext mailboxContext, ImapActivationStateProvider imapStateProvider, ConfigurationRepository configurationRepository) {
        super(mailboxContext);
        this.accountManager = Authenticator.getAccountManagerWrapper(context);
        this.imapStateProvider = imapStateProvider;
        this.configurationRepository = configurationRepository;
    }

    private boolean isImapReactivationEnabled() {
        return configurationRepository.getConfiguration().isImapReactivationEnabled();
    }

    public void checkAuth() throws AuthAccessException {
        MailboxProfile profile = getMailboxContext().getProfile();
        //account empty locally
        if (profile == null) {
            throw new AuthAccessException("profile is null");
        }
        // The IMAP bypass applies only to an invalid profile and returns before the marker check;
        // a valid profile always goes on to the unauthorized-marker check below.
        if (!profile.isValid(accountManager)) {
            if (imapStateProvider.isFullyActive() && isImapReactivationEnabled()) {
                log.w("Skip auth access check due to imap reactivation");
                return;
            }
            throw new AuthAccessException("profile invalid: login " + profile.getLogin(), profile.getLogin());
        }

        // The account is built from the login and the fixed account type only to read its user
        // data; only the exact value value_unauthorized fails, so a missing key passes.
        Account test = new Account(profile.getLogin(), "com.fly.app.mail");
        boolean isUnauthorized = "value_unauthorized".equals(accountManager.getUserData(test, "key_unauthorized"));
        if (isUnauthorized) {
            throw new AuthAccessException("profile " + profile.getLogin() + " is unauthorized", profile.getLogin());
        }

        //account valid
    }

    /**
     * Carries the login when a profile existed, so handlers can act on that account; it stays null
     * for the missing-profile case.
     */
    public static class AuthAccessException extends AccessibilityException {

        private static final long serialVersionUID = 5862038210848064675L;

        @Nullable
        private final String mLogin;

        public AuthAccessException(String detailMessage) {
            super(detailMessage);
            mLogin = null;
        }

        public AuthAccessException(String detailMessage, String login) {
            super(detailMessage);
            mLogin = login;
        }

        @Nullable
        public String getLogin() {
            return mLogin;
        }
    }
}
