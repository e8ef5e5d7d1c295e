/*
 * Runs a suggestions command supplied by the caller and keeps a copy of the suggestion list from
 * its OK result, which getSuggestions returns.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.GetSuggestionsCommandResult;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;

public class GetSearchSuggestionsCmd extends AuthorizedCommandImpl {

	/**
	 * Starts empty and is replaced only after an OK result, so a failed request leaves the earlier
	 * list in place.
	 */
	private List<SearchSuggestion> suggestions = new ArrayList<>();

	private final Command<?, ?> suggestionsCommand;

	public GetSearchSuggestionsCmd(Context context, MailboxContext mailbox, Command<?, ?> suggestionsCommand) {
		super(context, MailboxContextUtil.getLogin(mailbox), MailboxContextUtil
				.toFolderState(mailbox));
		this.suggestionsCommand = suggestionsCommand;
		addCommand(this.suggestionsCommand);
	}

	@CheckForNull
	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
		T r = super.onExecuteCommand(command, selector);
		// Matched by identity, so only the supplied command's result is read.
		if (command == suggestionsCommand) {
			if(NetworkCommand.statusOK(r)) {
				@SuppressWarnings("unchecked")
				GetSuggestionsCommandResult status =
						((CommandStatus.OK<GetSuggestionsCommandResult>)r).getData();
				// Copies the suggestions into a new list rather than keeping the result's own
				// list.
				suggestions = new ArrayList<>(status.getSuggestions());
			}
		}
		return r;
	}

	@NonNull
	public List<SearchSuggestion> getSuggestions() {
		// Never null, because the field is always assigned a new ArrayList. The live list is
		// returned, not a copy.
		return suggestions;
	}
}
