/*
 * Connects an IMAP store with the given credentials and returns it. When no store is passed, one
 * is created from a session. Messaging errors are retried up to five times with 500 ms pauses. An
 * empty password or an authentication failure raises a private unchecked exception, which
 * onExecute turns into a NO_AUTH status carrying the login, the password and an auth command
 * creator. After a successful connect, the delegate removes the account credentials for the login;
 * after an authentication failure, the activation provider is set fully active.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;
import android.text.TextUtils;

import com.sun.mail.imap.IMAPStore;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Session;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ImapLoginCommand", logLevel = Level.V)
class ImapLoginCommand extends ImapCommand<ImapCredentials, IMAPStore> {
    private static final Log log = Log.getLog(ImapCommand.class);
    private final CredentialsResolveDelegate credentialsDelegate;
    private final ImapActivationStateProvider activationStateProvider;

    public ImapLoginCommand(ImapCredentials params, CredentialsResolveDelegate credentialsDelegate, ImapActivationStateProvider activationStateProvider) {
        super(params, null);
        this.credentialsDelegate = credentialsDelegate;
        this.activationStateProvider = activationStateProvider;
        log.v("Creating new login without store");
    }

    public ImapLoginCommand(ImapCredentials params, CredentialsResolveDelegate credentialsDelegate, IMAPStore store, ImapActivationStateProvider activationStateProvider) {
        super(params, store);
        this.credentialsDelegate = credentialsDelegate;
        this.activationStateProvider = activationStateProvider;
        log.v("Creating new login with store " + store);
    }

    /**
     * An interrupt during the pause becomes CancelledException, so a cancelled thread leaves the
     * retry loop instead of attempting again.
     */
    private void pauseBeforeRetry(int duration) throws CancelledException {
        try {
            Thread.sleep(duration);
        } catch (final InterruptedException ignored) {
            throw new CancelledException();
        }
    }

    @Override
    protected IMAPStore executeOnStore(IMAPStore store) throws MessagingException, CancelledException {
        // An empty password fails before any network call, and the result is the same NO_AUTH
        // status as a rejected login.
        if (TextUtils.isEmpty(getParams().getPassword())) {
            throw new LoginFailedException();
        }

        if (store == null) {
            log.v("Creating new store");
            final SessionFactory factory = SessionFactory.IMAP;

            Session session = factory.create(getParams());
            store = (IMAPStore) session.getStore(factory.getTransportName(getParams()));
        } else {
            log.v("Trying to reconnect existing store");
        }

        String login = getParams().getLogin();

        int attempt = 0;
        // Each non-authentication failure counts one attempt, numbered 0 to 4. When the attempts
        // are used up, the MessagingException below names the host.
        while (!store.isConnected() && attempt < 5) {
            try {
                log.i("Trying to connect. Attempt #" + attempt);
                store.connect(getParams().getPrimaryEndpoint().getHost(), getParams().getPrimaryEndpoint().getPort(), login, getParams().getPassword());
                // Reached only when connect returned without throwing.
                credentialsDelegate.removeCredentials(new Account(login, "com.fly.app.mail"));
                return store;
            } catch (AuthenticationFailedException e) {
                log.e("Connection failed to " + getParams().getPrimaryEndpoint() + " with auth error", e);
                activationStateProvider.setFullyActive();
                throw new LoginFailedException(e);
            } catch (MessagingException e) {
                log.w("Connection failed with messaging error. Suppressing error and waiting.");
                pauseBeforeRetry(500);
                attempt++;
            }
        }
        throw new MessagingException("Could not login to " + getParams().getPrimaryEndpoint().getHost());
    }

    @Override
    protected boolean isStoreConnected() {
        return true;
    }

    /**
     * Because LoginFailedException is unchecked, it can pass out of executeOnStore and the base
     * onExecute without being declared. It is caught here and reported as a status instead of an
     * exception.
     */
    @Override
    protected CommandStatus<? extends IMAPStore> onExecute(ExecutorSelector executorSelector) {
        try {
            return super.onExecute(executorSelector);
        } catch (LoginFailedException ignored) {
            NoAuthInfo info = new NoAuthInfo(getParams().getLogin(), new ImapAuthCommandCreator(), getParams().getPassword());
            return new NetworkCommandStatus.NO_AUTH<>(info);
        }
    }

    /**
     * Marker for login failures that must end as NO_AUTH; the cause, when present, supplies the
     * message.
     */
    private static class LoginFailedException extends RuntimeException {
        private static final long serialVersionUID = 2480605357299778145L;

        public LoginFailedException() {
        }

        public LoginFailedException(Exception e) {
            super(e.getMessage(), e);
        }
    }
}
