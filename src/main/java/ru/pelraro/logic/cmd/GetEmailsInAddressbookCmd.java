/*
 * Runs a database lookup that reports which emails, found by mail ids or by thread ids, are in the
 * address book, and tells registered listeners how long that takes. The static factories build
 * those lookup commands from a mailbox context. The protected constructor adds no command itself.
 * getResultFromFuture waits one second, signals that progress should be shown if the wait runs
 * out, and then defers to the base waiting. onExecuteCommand stores the returned email set when
 * the response is valid.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.GetEmailsInAddressbookBase;
import ru.pelraro.data.cmd.database.GetEmailsInAddressbookByMailIds;
import ru.pelraro.data.cmd.database.GetEmailsInAddressbookByThreadsIds;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "GetEmailsInAddressbookCmd")
public class GetEmailsInAddressbookCmd extends AuthorizedCommandImpl
		implements ProgressObservable<GetEmailsInAddressbookCmd.ProgressData> {

	/**
	 * Builds the lookup keyed by mail ids, scoped only by the profile's login.
	 */
	@NonNull
	public static GetEmailsInAddressbookByMailIds getByMailIds(Context context,
															   MailboxContext mailboxContext, String[] mailIds) {
		String login = mailboxContext.getProfile().getLogin();
		GetEmailsInAddressbookBase.Params param = new GetEmailsInAddressbookBase.Params(login, mailIds);
		return new GetEmailsInAddressbookByMailIds(context, param);
	}

	/**
	 * Builds the lookup keyed by thread ids, scoped by both login and the context's current folder
	 * id.
	 */
	@NonNull
	public static GetEmailsInAddressbookByThreadsIds getByThreadsIds(Context context,
															   MailboxContext mailboxContext, String[] threadsIds) {
		String login = mailboxContext.getProfile().getLogin();
		long folderId = mailboxContext.getFolderId();
		GetEmailsInAddressbookByThreadsIds.Params param = new GetEmailsInAddressbookByThreadsIds.Params(login, folderId, threadsIds);
		return new GetEmailsInAddressbookByThreadsIds(context, param);
	}

	private final static Log log = Log.getLog(GetEmailsInAddressbookCmd.class);

	/**
	 * Stays null until a lookup returns a valid response, and keeps its last value if a later
	 * response is invalid.
	 */
	private Set<String> addressbookEmails;

	/**
	 * Copy-on-write lets notifyObservers iterate over a snapshot while listeners are added or
	 * removed from other threads.
	 */
	private CopyOnWriteArrayList<ProgressListener<ProgressData>> listeners = new CopyOnWriteArrayList<>();

	/**
	 * listeners is created at declaration, so observer calls are safe from construction on.
	 */
	protected GetEmailsInAddressbookCmd() {
		// Passes null for all three base constructor arguments.
		super(null, null, null);
	}

	@Override
	public void notifyObservers(ProgressData data) {
		// Null entries are skipped, so adding a null listener causes no exception.
		for (ProgressListener<ProgressData> listener : listeners) {
			if (listener != null) {
				listener.updateProgress(data);
			}
		}
	}

	@Override
	@CheckForNull
	@Nullable
	protected <T> T getResultFromFuture(ObservableFuture<T> future) {
		// Listeners see STARTED, then NEED_SHOW_PROGRESS only if the one-second wait times out,
		// then FINISH. FINISH is sent on every path, including error and cancellation.
		notifyObservers(ProgressData.STARTED);
		T t = null;
		try {
			t = future.getOrThrow(1L, TimeUnit.SECONDS);
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			setResult(new CommandStatus.ERROR<>(e));
			// After an error, the remaining queued commands are dropped, t stays null, and the
			// ERROR status becomes the result.
			removeAllCommands();
		} catch (CancellationException e) {
			e.printStackTrace();
			setResult(new CommandStatus.CANCELLED<T>());
			removeAllCommands();
		} catch (TimeoutException e) {
			notifyObservers(ProgressData.NEED_SHOW_PROGRESS);
			// On timeout the future is handed to the base implementation, and its value becomes
			// the return value.
			t = super.getResultFromFuture(future);
		}
		notifyObservers(ProgressData.FINISH);
		return t;
	}

	@CheckForNull
	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
		T result = super.onExecuteCommand(command, selector);
		// Accepts any GetEmailsInAddressbookBase command, so both factory products end up here.
		// Other commands pass through untouched.
		if (command instanceof GetEmailsInAddressbookBase) {
			AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) result;
			if (response != null && isValidResponse(response)) {
				// This is an unchecked cast: the response object is assumed to be a Set of email
				// strings.
				addressbookEmails = (Set<String>) response.getObj();
				log.d("in addressbook emails =" + Arrays.toString(addressbookEmails.toArray()));
			}
		}
		return result;
	}

	private boolean isValidResponse(AsyncDbHandler.CommonResponse response) {
		// A response is valid only when it has a non-null object and no exception.
		return response.getObj() != null && !response.hasException();
	}

	@Override
	public void addObserver(ProgressListener<ProgressData> listener) {
		listeners.add(listener);
	}

	@Override
	public List<ProgressListener<ProgressData>> getObservers() {
		// Returns the live listener list, so changes made by the caller affect later
		// notifications.
		return listeners;
	}

	@Override
	public void removeObserver(ProgressListener<ProgressData> listener) {
		listeners.remove(listener);
	}

	public enum ProgressData {
		STARTED, NEED_SHOW_PROGRESS, FINISH;
	}


}
