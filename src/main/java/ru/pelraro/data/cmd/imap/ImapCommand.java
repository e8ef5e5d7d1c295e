/*
 * Base for single IMAP operations run on an already connected IMAPStore. onExecute checks the
 * store, calls the subclass's executeOnStore, and turns the outcome into a CommandStatus: OK with
 * the value, ERROR for messaging or I/O failures, and CANCELLED for CancelledException. A missing
 * or disconnected store gives BAD_SESSION, so the caller can log in again. Each outcome is also
 * written into the logger params. Commands run on the executor named "IMAP". The close helpers let
 * subclasses close folders from finally blocks even when opening failed.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;

import com.sun.mail.imap.IMAPStore;

import java.io.IOException;

import javax.mail.Folder;
import javax.mail.MessagingException;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CommandWithExecutionInfo;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.network.AuthCommandCreator;
import ru.pelraro.network.CommandWithAuthorization;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.serverapi.AuthorizationAwareCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ImapCommand")
abstract class ImapCommand<P, V> extends CommandWithExecutionInfo<P, CommandStatus<? extends V>> implements AuthorizationAwareCommand, CommandWithAuthorization {
	private static final Log log = Log.getLog(ImapCommand.class);
	private final IMAPStore store;
	/**
	 * Created on the first getValuesConverter call; that method is synchronized so concurrent
	 * callers share one instance.
	 */
	private ImapValuesConverter valuesConverter;

	public ImapCommand(P params, IMAPStore store) {
		super(params);
		this.store = store;
	}

	/**
	 * Closing only open folders lets finally blocks call this even when open itself threw.
	 */
	private void closeFolderIfOpen(Folder folder, boolean needDelete) throws MessagingException {
		if (folder.isOpen()) {
			folder.close(needDelete);
		}
	}

	/**
	 * Subclasses call this between steps; onExecute maps the exception to CANCELLED.
	 */
	protected void throwIfCancelled() throws CancelledException {
		if (isCancelled()) {
			throw new CancelledException();
		}
	}

	public synchronized ImapValuesConverter getValuesConverter() {
		if (valuesConverter == null) {
			valuesConverter = new ImapValuesConverter();
		}
		return valuesConverter;
	}

	@Override
	protected CommandStatus<? extends V> onExecute(ExecutorSelector executorSelector) {
		try {
			if (!isStoreConnected()) {
				// The BAD_SESSION info carries an ImapAuthCommandCreator, so the handler of the
				// status can build a new login.
				return new NetworkCommandStatus.BAD_SESSION<>(new NoAuthInfo(null, getAuthCommandCreator(), null));
			}
			V value = executeOnStore(store);
			// The logger param "result" records OK, the exception class, or CANCELLED for each
			// run.
			getParamsForLogger().put("result", "OK");
			return new CommandStatus.OK<>(value);
		} catch (MessagingException | IOException e) {
			getParamsForLogger().put("result", e.getClass().toString());
			log.e("Error in " + getLoggerParamName(), e);
			return new CommandStatus.ERROR<>();
		} catch (CancelledException e) {
			getParamsForLogger().put("result", "CANCELLED");
			log.i("Command " + this + " cancelled");
			e.printStackTrace();
			return new CommandStatus.CANCELLED<>();
		}
	}

	/**
	 * Runs psp on open IMAPStore
	 * @param store store where to execute psp
	 * @return executed result
	 * @throws MessagingException is IMAP error occurs
	 * @throws IOException is Network error occurs
	 * @throws CancelledException is command cancellation detected
	 */
	protected abstract V executeOnStore(IMAPStore store) throws MessagingException, IOException, CancelledException;

	@Override
	public CommandStatus<?> getCommandStatus() {
		// The status consulted for authorization handling is the command's stored result.
		return getResult();
	}

	/**
	 * No authorization step runs inside a single command; login is done by ImapLoginCommand within
	 * the group.
	 */
	@Override
	public void authorize() {

	}

	@Override
	public String getLoggerEventName() {
		return "Imap_Request";
	}

	@Override
	public String getLoggerParamName() {
		return getClass().getSimpleName();
	}

	@NonNull
	@Override
	protected ReusePolicy getReusePolicy() {
		return new ReusePolicy.ByCommand(this, ImapSessionCacheController.class);
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		return executorSelector.getExecutor("IMAP");
	}

	protected boolean isStoreConnected() {
		// A null store counts as not connected.
		return store != null && store.isConnected();
	}

	protected void closeFolder(Folder folder) throws MessagingException {
		closeFolderIfOpen(folder, false);
	}

	protected void closeFolderAndExpunge(Folder folder) throws MessagingException {
		closeFolderIfOpen(folder, true);
	}

	public AuthCommandCreator getAuthCommandCreator() {
		return new ImapAuthCommandCreator();
	}

	public IMAPStore getStore2() {
		return store;
	}

	protected static class CancelledException extends Exception {
		private static final long serialVersionUID = 119727198582332879L;
	}

}
