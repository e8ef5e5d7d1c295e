/*
 * Builds IMAP credentials for a login from the account's stored token and the provider's IMAP and
 * SMTP endpoints. It first decides whether the account uses OAuth, then fetches the token and
 * picks one endpoint per protocol, checking that the endpoint's auth mechanism fits the OAuth
 * choice. Any CredentialsInitException along the way turns the result into NO_AUTH carrying an
 * IMAP auth command creator instead of an error.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AuthCommandCreator;
import ru.pelraro.network.CommandWithAuthorization;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NoAuthInfo;

class ResolveCredentialsCommand extends Command<String, CommandStatus<ImapCredentials>> implements CommandWithAuthorization {
    private final CredentialsResolveDelegate delegate;
    private final ProviderInfo providerInfo;

    public ResolveCredentialsCommand(String login, CredentialsResolveDelegate resolveDelegate, ProviderInfo providerInfo) {
        super(login);
        this.delegate = resolveDelegate;
        this.providerInfo = providerInfo;
    }

    /**
     * PLAIN and ATOKEN require a non-OAuth account and XOAUTH2 requires an OAuth one; any other
     * mechanism is rejected outright.
     */
    private void validateAuthMechanism(Endpoint.AuthMechanism authMechanism, boolean oauth) throws CredentialsInitException {
        switch (authMechanism) {
            case ATOKEN:
            case PLAIN:
                if (oauth) {
                    throw new CredentialsInitException("authMechanism is " + authMechanism + " but should use XOAUTH2");
                }
                break;
            case XOAUTH2:
                if (!oauth) {
                    throw new CredentialsInitException("authMechanism is " + authMechanism + " but should use PLAIN or ATOKEN");
                }
                break;
            default:
                throw new CredentialsInitException("unknown authMechanism "  + authMechanism + ", need to add appropriate case");
        }
    }

    /**
     * DEFAULT means password login and the four OAuth types mean token login; any other type
     * cannot log in over IMAP.
     */
    private boolean usesOAuth(Account account) throws CredentialsInitException {
        Authenticator.Type accountType = delegate.getAuthType(account);
        switch (accountType) {
            case DEFAULT:
                return false;
            case OAUTH:
            case YANDEX_OAUTH:
            case YAHOO_OAUTH:
            case OUTLOOK_OAUTH:
                return true;
            default:
                throw new CredentialsInitException("Account type " + accountType + " not supported for IMAP login");
        }
    }

    /**
     * A missing token resets the account's auth through the delegate and then fails, which ends in
     * NO_AUTH.
     */
    private String resolvePassword(Account account, boolean oauth) throws CredentialsInitException {
        String password = delegate.getToken(account, oauth);
        if (password == null) {
            delegate.resetAuth(account);
            throw new CredentialsInitException("Password not found for " + getParams());
        }
        return password;
    }

    /**
     * Returns the first SSL endpoint after checking its mechanism; if none is SSL, the first
     * endpoint is returned unchecked. An empty list throws IndexOutOfBoundsException, which the
     * catch in onExecute does not handle.
     */
    private Endpoint selectEndpoint(List<Endpoint> endpoints, boolean oauth) throws CredentialsInitException {
        for (Endpoint endpoint : endpoints) {
            if (endpoint.getAuth() == Endpoint.Auth.SSL) {
                validateAuthMechanism(endpoint.getMechanism(), oauth);
                return endpoint;
            }
        }
        return endpoints.get(0);
    }

    @Override
    protected CommandStatus<ImapCredentials> onExecute(ExecutorSelector executorSelector) {
        try {
            Account account = createAccount();
            boolean oauth = usesOAuth(account);
            // The login is the command's params; the IMAP list supplies the primary endpoint and
            // the SMTP list the secondary.
            ImapCredentials credentials = ImapCredentials.builder()
                    .setLogin(getParams())
                    .setPassword(resolvePassword(account, oauth))
                    .setPrimaryEndpoint(selectEndpoint(providerInfo.getImapEndpoints(), oauth))
                    .setSecondaryEndpoint(selectEndpoint(providerInfo.getSmtpEndpoints(), oauth))
                    .build();
            return new CommandStatus.OK<>(credentials);
        } catch (CredentialsInitException ignore) {
        }
        return new NetworkCommandStatus.NO_AUTH<>(new NoAuthInfo(getParams(), createAuthCommandCreator(), null));
    }

    @NonNull
    private Account createAccount() {
        return new Account(getParams(), "com.fly.app.mail");
    }

    @Override
    public void authorize() {
    }

    public AuthCommandCreator createAuthCommandCreator() {
        return new ImapAuthCommandCreator();
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Runs on the executor registered under IPC.
        return executorSelector.getExecutor("IPC");
    }

    static class CredentialsInitException extends Exception {

        private static final long serialVersionUID = 7593781105084748308L;

        public CredentialsInitException(String message) {
            super(message);
        }

        public CredentialsInitException(Throwable throwable) {
            super(throwable);
        }
    }
}
