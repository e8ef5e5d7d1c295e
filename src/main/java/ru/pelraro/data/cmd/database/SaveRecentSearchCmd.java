/*
 * Saves a recent mailbox search keyed by its exact text. An existing row gets the new type and
 * date; otherwise a new row is created and the table is trimmed to the most recent dates. The
 * response carries the count returned by update or create.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.RecentMailboxSearch;

public class SaveRecentSearchCmd extends DatabaseCommandBase<RecentMailboxSearch, RecentMailboxSearch, Long> {

    public SaveRecentSearchCmd(Context context, RecentMailboxSearch params) {
        super(context, RecentMailboxSearch.class, params);
    }

    /**
     * Keeps rows whose search_date is among the ten newest dates. Rows that share a date with a
     * kept row also survive, so more than ten rows can remain. For example, with 12 rows and
     * distinct dates, the two oldest are deleted.
     */
    private void trimOldSearches(Dao<RecentMailboxSearch, Long> dao) throws SQLException {
        final List<RecentMailboxSearch> searches = dao.queryBuilder()
                .orderBy("search_date", false)
                .limit(10L)
                .query();
        DeleteBuilder<RecentMailboxSearch, Long> deleteBuilder = dao.deleteBuilder();
        final List<Long> allDates = new ArrayList<>();
        for (RecentMailboxSearch search : searches) {
            allDates.add(search.getSearchDate());
        }
        deleteBuilder.where().notIn("search_date", allDates);
        deleteBuilder.delete();
    }


    @Override
    public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Long> execute3(Dao<RecentMailboxSearch, Long> dao) throws SQLException {
        // Only the first row with this text is updated; search type and date are copied from the
        // params.
        final RecentMailboxSearch mailboxSearch = dao.queryBuilder().where().eq("search_text", getParams().getSearchText()).queryForFirst();
        if (mailboxSearch != null) {
            mailboxSearch.setSearchType(getParams().getSearchType());
            mailboxSearch.setSearchDate(getParams().getSearchDate());
            final int update = dao.update(mailboxSearch);
            return new AsyncDbHandler.CommonResponse<>(update);
        } else {
            final int create = dao.create(getParams());
            // Trimming runs only after an insert, since an update never adds a row.
            trimOldSearches(dao);
            return new AsyncDbHandler.CommonResponse<>(create);
        }
    }
}
