/*
 * Fetches the MetaThread for a folder id. It returns the row with a count of 1, or a null item
 * with count 0 when no row has that folder_id.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MetaThread;

public class SelectMetaThreadCommand extends DatabaseCommandBase<Long, MetaThread, Integer> {

    public SelectMetaThreadCommand(Context context, Long folderId) {
        super(context, MetaThread.class, folderId);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MetaThread, Integer> execute3(Dao<MetaThread, Integer> dao) throws SQLException {
        final QueryBuilder<MetaThread, Integer> queryBuilder = dao.queryBuilder();
        final Where<MetaThread, Integer> where = queryBuilder.where();
        where.eq("folder_id", getParams());
        // queryForFirst takes the first row in the order the database returns, so if several rows
        // share the folder id, only one is returned.
        final MetaThread first = queryBuilder.queryForFirst();
        return new AsyncDbHandler.CommonResponse<>(first, first == null ? 0 : 1);
    }
}
