/*
 * Polls for new mail in the folders chosen by LocalPushPollingStrategy for each profile from
 * getMailboxProfiles, on the background executor. syncAccount builds one sync command per checked
 * folder and waits for it before starting the next. Caught errors of one folder are logged and the
 * loop moves on, and the command returns OK.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncMailItemsCommand;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.LocalPushPollingStrategy;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "PollLocalPushesCommand")
public class PollLocalPushesCommand extends Command<Void, CommandStatus<?>> {
	private final Context context;

	private static final Log log = Log.getLog(PollLocalPushesCommand.class);
	public PollLocalPushesCommand(Context context) {
		super(null);
		this.context = context;
	}

	private Collection<Long> getCheckedFolderIds(String login) {
		return Locator.from(context).locate(LocalPushPollingStrategy.class)
				.getCheckedFolders(context, login);
	}

	private void syncAccount(MailboxProfile profile) {
		log.d("Syncing account " + profile.getLogin());
		Collection<Long> folderIds = getCheckedFolderIds(profile.getLogin());
		log.d("Syncing account " + profile.getLogin() + " folders.size() = " + folderIds.size());
		// Each wait is capped at two minutes, so three checked folders can hold one account for up
		// to six minutes.
		for (Long folderId : folderIds) {
			try {
				LoadMailsParams params = new LoadMailsParams(new BaseMailboxContext(profile), CommonDataManager.getInstance(context), folderId, 0, 10, true);
				log.d("Syncing account " + profile.getLogin() + " folderId = " + folderId);
				RequestArbiter requestArbiter = Locator.locate(context, RequestArbiter.class);
				SyncMailItemsCommand command;
				// The feature flag is reread for every folder: imapContext selects the messages
				// command, otherwise the smart command.
				if (isSyncFeatureEnabled()) {
					command =  SyncCommandBuilder.from(context).withRequestInitiator(RequestInitiator.BACKGROUND).createMessagesCommand(params);
				} else {
					command = SyncCommandBuilder.from(context).withRequestInitiator(RequestInitiator.BACKGROUND).createSmartCommand(params);
				}
				command.execute(requestArbiter).getOrThrow(2, TimeUnit.MINUTES);

			} catch (NumberFormatException e) {
				log.e("error while sync" + e);
			} catch (InterruptedException | ExecutionException | TimeoutException e) {
				e.printStackTrace();
			}
		}
	}

	@Nullable
	@Override
	protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
		for (MailboxProfile profile : getMailboxProfiles()) {
			syncAccount(profile);
		}
		return new CommandStatus.OK<>();
	}

	private boolean isSyncFeatureEnabled() {
		return CommonDataManager.getInstance(context)
				.hasFeature(MailFeature.imapContext);
	}

	/**
	 * Protected, so a subclass can supply a different list of profiles to poll.
	 */
	protected List<MailboxProfile> getMailboxProfiles() {
		return CommonDataManager.getInstance(context).getMailboxProfiles();
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		return executorSelector.getBackgroundExecutor();
	}
}
