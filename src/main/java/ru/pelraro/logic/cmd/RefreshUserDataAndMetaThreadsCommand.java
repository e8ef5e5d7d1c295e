/*
 * Loads the account's user data from the server and then syncs the local meta-thread option from
 * it. The constructor queues one authorized request, choosing between the Golang and the legacy
 * user-data command from the current configuration. When that request finishes OK,
 * onExecuteCommand queues SyncLocalMetaThreadOptionCommand with the flag and states from the
 * result. It also stores the result as the group's own and tells CommonDataManager that user data
 * has loaded. The profile and login are captured once, at construction.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.server.GetUserDataCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.GolangGetUserDataCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.metathreads.SyncLocalMetaThreadOptionCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.ServerCommandBase;

public class RefreshUserDataAndMetaThreadsCommand extends CommandGroup {

	private final String login;
	private final MailboxProfile profile;
	private final Context context;

	public RefreshUserDataAndMetaThreadsCommand(@NonNull Context appContext, @NonNull MailboxContext mailboxContext) {
		profile = mailboxContext.getProfile();
		login = profile.getLogin();
		context = appContext;
		// This must come after context is assigned, because the configuration lookup and both
		// user-data commands read it.
		addUserDataCommand(mailboxContext);
	}

	private void addUserDataCommand(@NonNull MailboxContext mailboxContext) {
		ServerCommandBase command;
		if (useGolangUserData()) {
			command = new GolangGetUserDataCommand(context, new GolangGetUserDataCommand.Params(mailboxContext, CommonDataManager.getInstance(context)));
		} else {
			command = new GetUserDataCommand(context, new GetUserDataCommand.Params(mailboxContext, CommonDataManager.getInstance(context)));
		}

		// The inner command is wrapped with the mailbox login and folder state. onExecuteCommand
		// recognises the reply by the AuthorizedCommandImpl type, not by the inner command's type.
		addCommand(AuthorizedCommandImpl.wrap(context,
				MailboxContextUtil.getLogin(mailboxContext),
				MailboxContextUtil.toFolderState(mailboxContext),
				command));
	}

	private void addMetaThreadOptionCommand(String login, boolean metaThreadsEnabledLegacyFlag, @Nullable List<MetaThreadEnableState> metaThreadStates) {
		// A null state list from the server is replaced by an empty list, so the sync command
		// never receives null.
		if (metaThreadStates == null) {
			metaThreadStates = Collections.emptyList();
		}
		SyncLocalMetaThreadOptionCommand command = new SyncLocalMetaThreadOptionCommand(context, new SyncLocalMetaThreadOptionCommand.Params(login, metaThreadsEnabledLegacyFlag, metaThreadStates));
		addCommand(command);
	}

	private boolean useGolangUserData() {
		// The configuration is read while the constructor runs, so a changed setting only affects
		// groups created afterwards.
		return ConfigurationRepository.from(context).getConfiguration().isGolangUserDataEnabled();
	}

	@Nullable
	@Override
	protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
		R ret = super.onExecuteCommand(command, executorSelector);
		// Any other outcome, such as an error status, adds no meta-thread sync and sets no result
		// in this method.
		if (command instanceof AuthorizedCommandImpl && command.getResult() instanceof CommandStatus.OK) {
			// This is an unchecked cast: the OK data of either user-data command is treated as a
			// GetUserDataResult.
			CommandStatus.OK<GetUserDataResult> result = (CommandStatus.OK<GetUserDataResult>) command.getResult();
			GetUserDataResult data = result.getData();
			addMetaThreadOptionCommand(login, data.isMetaThreadsEnabled(), data.getMetaThreadStates());
			setResult(result);
			CommonDataManager.getInstance(context).notifyUserDataLoaded(profile, data);
		}
		return ret;
	}
}
