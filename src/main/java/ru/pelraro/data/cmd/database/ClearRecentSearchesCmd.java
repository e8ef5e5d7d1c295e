package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.RecentMailboxSearch;

/**
 * Deletes every stored recent search; the response carries the number of rows removed.
 */
public class ClearRecentSearchesCmd extends DatabaseCommandBase<Void, RecentMailboxSearch, Long> {

    public ClearRecentSearchesCmd(Context context) {
        super(context, RecentMailboxSearch.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Long> execute3(Dao<RecentMailboxSearch, Long> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.deleteBuilder().delete());
    }
}
