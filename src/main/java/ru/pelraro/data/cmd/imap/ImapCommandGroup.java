/*
 * Runs a chain of IMAP steps as one authorized command group. The constructor queues
 * SelectImapProviderCmd. Its provider info drives ResolveCredentialsCommand, whose credentials
 * drive ImapLoginCommand. The connected store from the login is kept and passed to
 * onStoreConnected, where subclasses queue their actual work. onExecuteCommand advances this chain
 * and turns any ERROR result into an abort that empties the queue. The abort status, when set,
 * replaces the normal result. An IMAP bad session becomes a relogin with the stored credentials.
 * Cancellation and result delivery share one lock.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;
import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.serverapi.AuthorizationAwareCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.RefreshExternalToken;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ImapCommandGroup")
public class ImapCommandGroup extends AuthorizedCommandImpl implements AuthorizationAwareCommand {

	private static final Log log = Log.getLog(ImapCommandGroup.class);
	private final CredentialsResolveDelegate credentialsResolveDelegate;
	private final ImapActivationStateProvider activationStateProvider;
	/**
	 * Null until an abort; once set, onExecute and getCommandStatus return it in place of the
	 * normal result.
	 */
	private CommandStatus<?> abortStatus;
	/**
	 * Set by onCredentialsResolved and read by ReloginNoAuthInfo, so a relogin relies on
	 * credentials having resolved first.
	 */
	private ImapCredentials credentials;
	/**
	 * Holds the first connected store only; later successful logins do not replace it.
	 */
	private IMAPStore store;
	private ProviderInfo providerInfo;

	public ImapCommandGroup(Context context,
	                        ImapActivationStateProvider stateProvider,
							String login,
	                        FolderState folderState) {
		this(context, ResolveDelegates.forAccountManager(context), stateProvider, login, folderState);
	}

	@Override
	protected void onBadSession(NetworkCommandStatus.BAD_SESSION<?> status) {
		// Only a session whose auth url is "IMAP" becomes a relogin request; every other bad
		// session takes the default path.
		if ("IMAP".equals(status.getInfo().getAuthUrl())) {
			super.onBadSession(new NetworkCommandStatus.BAD_SESSION<>(new ReloginNoAuthInfo()));
		} else {
			super.onBadSession(status);
		}
	}

	@Override
	protected void onResult(CommandStatus<?> result) {
		synchronized (this) {
			// Shares the lock with onCancelled, so a result arriving after cancellation is dropped
			// instead of overwriting CANCELLED.
			if (isCancelled()) {
				return;
			}
			super.onResult(result);
		}
	}

	private class ReloginNoAuthInfo extends NoAuthInfo {
		public ReloginNoAuthInfo() {
			// Built from the stored login and password so onNoAuth can recognise it and log in
			// again with the same credentials.
			super(credentials.getLogin(), new ImapAuthCommandCreator(), credentials.getPassword());
		}
	}

	@Override
	protected void onNoAuth(NoAuthInfo authInfo) {
		if (authInfo instanceof ReloginNoAuthInfo) {
			// The relogin reuses the stored credentials and the current store.
			addAuthCommand(new ImapLoginCommand(credentials, credentialsResolveDelegate, store, activationStateProvider));
		} else {
			super.onNoAuth(authInfo);
		}
	}

	protected ProviderInfo getProviderInfo() {
		return providerInfo;
	}

	@Override
	public CommandStatus<?> getCommandStatus() {
		// Without an abort the group reports OK.
		return abortStatus == null ? new CommandStatus.OK<>() : abortStatus;
	}

	protected void abortWithStatus(CommandStatus<?> status) {
		// The queue is emptied before recording the status, so no later step runs after an abort.
		removeAllCommands();
		abortStatus = status;
		// Aborting with OK is logged as a warning with a fresh Throwable, so the caller's stack
		// shows in the log.
		if (status instanceof CommandStatus.OK) {
			log.w("Aborting command with status " + status, new Throwable());
		}
	}

	protected void onCredentialsResolved(ImapCredentials credentials) {
		this.credentials = credentials;
		addCommand(new ImapLoginCommand(this.credentials, credentialsResolveDelegate, store, activationStateProvider));
	}

	/**
	 * Hook for subclasses, called once when the first login yields a store.
	 */
	protected void onStoreConnected(IMAPStore store) {
		//do nothing - dummy method
	}

	@Override
	public void onCancelled() {
		synchronized (this) {
			super.onCancelled();
			setResult(new CommandStatus.CANCELLED<>());
		}
	}

	@Override
	protected Object onExecute(ExecutorSelector executorSelector) throws JSONException {
		super.onExecute(executorSelector);
		return abortStatus == null ? getResult() : abortStatus;
	}

	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
		T result = super.onExecuteCommand(command, selector);
		// Each step of the chain advances only on an OK result from a command that was not
		// cancelled.
		if (command instanceof SelectImapProviderCmd && result instanceof CommandStatus.OK && !command.isCancelled()) {
			providerInfo = ((CommandStatus.OK<ProviderInfo>) result).getData();
			addCommand(new ResolveCredentialsCommand(getLogin(), credentialsResolveDelegate, providerInfo));
		} else if (command instanceof ResolveCredentialsCommand && result instanceof CommandStatus.OK && !command.isCancelled()) {
			onCredentialsResolved((ImapCredentials) ((CommandStatus<?>) result).getData());
		} else if (command instanceof ImapLoginCommand && result instanceof CommandStatus.OK && !command.isCancelled()) {
			IMAPStore store = (IMAPStore) ((CommandStatus<?>) result).getData();
			// The guard keeps onStoreConnected from running twice when a relogin returns another
			// store.
			if (this.store == null) {
				this.store = store;
				onStoreConnected(store);
			}
		} else if (command instanceof RefreshExternalToken && result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
			log.w("RefreshExternalToken failed with error, logout and abort with error");
			// Exhausting token refresh retries resets authorization for this login's account and
			// aborts with the retry-limit status.
			credentialsResolveDelegate.resetAuth(new Account(getLogin(), "com.fly.app.mail"));
			abortWithStatus((CommandStatus<?>) result);
		}
		// Runs after the chain branches, so an ERROR from any step, including a subclass's own
		// work, aborts the whole group.
		if (result instanceof CommandStatus.ERROR) {
			abortWithStatus((CommandStatus<?>) result);
		}
		return result;
	}

	public ImapCommandGroup(Context context, CredentialsResolveDelegate credentialsResolveDelegate, ImapActivationStateProvider stateProvider, String login, FolderState folderState) {
		super(context, login, folderState);
		this.credentialsResolveDelegate = credentialsResolveDelegate;
		this.activationStateProvider = stateProvider;
		addCommand(new SelectImapProviderCmd(credentialsResolveDelegate, login));
	}

	public IMAPStore getStore() {
		return store;
	}
}
