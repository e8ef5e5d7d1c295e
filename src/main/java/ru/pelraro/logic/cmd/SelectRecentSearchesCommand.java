/*
 * Reads the ten most recent searches, newest first by search_date. When a filter string is given,
 * it keeps only those whose text starts with that string. A null or empty filter returns the ten
 * unfiltered.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.RecentMailboxSearch;

public class SelectRecentSearchesCommand extends DatabaseCommandBase<String, RecentMailboxSearch, Integer> {
    public SelectRecentSearchesCommand(Context context, String filter) {
        super(context, RecentMailboxSearch.class, filter);
    }

    @Override
    public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer> execute3(Dao<RecentMailboxSearch, Integer> dao) throws SQLException {
        // The limit applies before filtering, so a filter only looks at the latest ten and can
        // return fewer, or none, even when older matches exist.
        List<RecentMailboxSearch> searches = dao.queryBuilder()
                .orderBy("search_date", false)
                .limit(10L)
                .query();
        List<RecentMailboxSearch> suggestions = TextUtils.isEmpty(getParams()) ? searches : filterByPrefix(searches);
        return new AsyncDbHandler.CommonResponse<>(suggestions);
    }

    private List<RecentMailboxSearch> filterByPrefix(List<RecentMailboxSearch> searches) {
        List<RecentMailboxSearch> suggestions = new ArrayList<>();
        for (RecentMailboxSearch mailboxSearch : searches) {
            // The prefix match is case-sensitive: "Inv" matches "Invoice" but not "invoice".
            if (mailboxSearch.getSearchText().startsWith(getParams())) {
                suggestions.add(mailboxSearch);
            }
        }

        return suggestions;
    }
}
