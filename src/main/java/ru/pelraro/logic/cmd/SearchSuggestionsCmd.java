/*
 * Gathers search suggestions for a mailbox by queuing, at construction, a server people search and
 * a database read of recent searches. As each finishes, onExecuteCommand stores its data. People
 * become suggestions whose search key combines email and name with their transliterations, all
 * lowercased. Recent searches replace the stored list. Each list keeps its starting empty value if
 * the matching command does not succeed.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.server.SearchPeopleCommand;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;
import ru.pelraro.utils.Retranslator;

public class SearchSuggestionsCmd extends AuthorizedCommandImpl implements SearchSuggestionsCmdResolver {

    /**
     * Both lists start empty, so the getters return a list even before or without results.
     */
    private List<PeopleSearchSuggestion> suggestions = new ArrayList<>();
    private List<RecentMailboxSearch> recentSearches = new ArrayList<>();

    public SearchSuggestionsCmd(Context context, MailboxContext mailboxContext, boolean extendedRequest) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));

        AccountInfo accountInfo = new AccountInfo(getLogin(), CommonDataManager.getInstance(context));
        ServerCommandEmailParams params = new ServerCommandEmailParams(accountInfo, getFolderState());
        addCommand(new SearchPeopleCommand(context, params, extendedRequest));
        // The null filter counts as empty in SelectRecentSearchesCommand, so the latest ten
        // searches come back unfiltered.
        addCommand(new SelectRecentSearchesCommand(context, null));
    }

    private void updateSuggestionTexts() {
        for (PeopleSearchSuggestion suggestion : suggestions) {
            // Each suggestion's search key is rebuilt from its own email and name.
            suggestion.setSearchKey(buildSearchKey(suggestion.getEmail(), suggestion.getName()));
        }
    }


    private String buildSearchKey(String email, String name) {
        return new StringBuilder(email)
                .append(name)
                .append(Retranslator.getInstance().transliterate(email))
                .append(Retranslator.getInstance().transliterate(name))
                .toString()
                .toLowerCase();
    }

    @CheckForNull
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        // Only an OK network status is read. The people list is copied, so later changes to the
        // suggestions stay local to this command.
        if (command instanceof SearchPeopleCommand && NetworkCommand.statusOK(result)) {
            SearchPeopleCommand.Result resultOne = ((SearchPeopleCommand) command).getOkData((CommandStatus) result);
            suggestions = new ArrayList<>(resultOne.getPeople());
            updateSuggestionTexts();
        } else if (command instanceof SelectRecentSearchesCommand && result instanceof AsyncDbHandler.CommonResponse) {
            recentSearches = ((AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer>) result).getItems();
        }
        return result;
    }

    @NonNull
    @Override
    public List<PeopleSearchSuggestion> getSuggestions() {
        return suggestions;
    }

    @NonNull
    @Override
    public List<RecentMailboxSearch> getRecentSearches() {
        return recentSearches;
    }

}
