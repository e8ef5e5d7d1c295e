/*
 * Runs one background mail sync described by a Bundle of extras. onExecute requires the
 * bundle_account parcelable and builds a mailbox context from it. buildSyncCommand then picks a
 * command by sync type, and executeSyncCommand blocks until that command finishes. OK is returned
 * even when the sync ended with an interruption, execution or cancellation error, or when no
 * command matched the type.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncMailItemsCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "OfflineSyncCommand")
public class OfflineSyncCommand extends Command<Bundle, CommandStatus<?>> {

	private static final Log log = Log.getLog(OfflineSyncCommand.class);

	private final Context context;

	public OfflineSyncCommand(Context context, Bundle extras) {
		super(extras);
		this.context = context;
	}

	@Override
	@Nullable
	protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
		log.d("Syncing offline changes task with ID " + getParams().getInt("bundle_id"));
		// Without an account the command throws instead of returning a status.
		Account account = getParams().getParcelable("bundle_account");
		if (account == null) {
			log.d("Exiting offline changes count with exception");
			throw new IllegalArgumentException("task cannot be executed without account");
		}
		BaseMailboxContext mailboxContext = BaseMailboxContext.fromAccount(account, context);
		executeSyncCommand(buildSyncCommand(getParams(), mailboxContext), executorSelector);
		log.d("Exiting offline changes sync with RESULT_SUCCESS");
		return new CommandStatus.OK<>();
	}


	/**
	 * The type defaults to common mail when absent. Smart mode is on only for SEARCH_FOLDER, so a
	 * missing context is not smart. Common mail loads the folder from extras (0 when absent) with
	 * 60 as the last argument. Push builds from the mailbox context alone. Imap uses the context's
	 * own folder and passes 60 when forced, otherwise 0. Any other type yields null.
	 */
	private SyncMailItemsCommand buildSyncCommand(Bundle extras, MailboxContext mailboxContext) {
		String syncType = extras.getString("sync_type_extra", "sync_type_common_mail");
		SyncCommandBuilder builder = SyncCommandBuilder.from(context).withRequestInitiator(RequestInitiator.BACKGROUND);
		SyncContext syncContext = (SyncContext) extras.getSerializable("sync_context_extra");
		builder.setSmartMode(syncContext == SyncContext.SEARCH_FOLDER);
		if ("sync_type_common_mail".equals(syncType)) {
			long folderId = extras.getLong("sync_folder_extra", 0L);
			return builder.createSmartCommand(new LoadMailsParams(mailboxContext, CommonDataManager.getInstance(context), folderId, 0, 60));
		} else if ("sync_type_push_common_mail".equals(syncType)) {
			return builder.createOnPushCommand(mailboxContext);
		} else if ("sync_type_imap".equals(syncType)) {
			int limit = extras.getBoolean("sync_force_extra") ? 60 : 0;
			return builder.createMessagesCommand(new LoadMailsParams(mailboxContext, CommonDataManager.getInstance(context), mailboxContext.getFolderId(), 0, limit));
		} else {
			return null;
		}
	}

	private void executeSyncCommand(SyncMailItemsCommand command, ExecutorSelector executorSelector) {
		if (command != null) {
			// Waiting here means onExecute returns only after the sync has ended; any throwable
			// outside the three listed types is logged and rethrown.
			ObservableFuture future = command.execute(executorSelector);
			try {
				future.getOrThrow();
			} catch (InterruptedException | ExecutionException | CancellationException e) {
				log.d("error", e);
			} catch (Throwable e) {
				log.e("Unexpected error", e);
				throw e;
			}
		} else {
			log.d("No command will be executed");
		}
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		return executorSelector.getBackgroundExecutor();
	}

	/**
	 * Only SEARCH_FOLDER changes behaviour, by enabling smart mode.
	 */
	public enum SyncContext {
		DEFAULT,
		SEARCH_FOLDER
	}
}
