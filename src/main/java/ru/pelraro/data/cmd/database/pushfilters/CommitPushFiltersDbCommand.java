/*
 * Deletes every push filter action row whose _id is at most the given maxId and returns the number
 * of rows deleted. For example, maxId 10 removes rows 1 through 10 and keeps row 11 and later.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;

/**
 * Удаляем все записи до maxId включительно
 */
public class CommitPushFiltersDbCommand extends DatabaseCommandBase<Long, PushFilterActionEntity, Integer> {

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterActionEntity, Integer> execute3(Dao<PushFilterActionEntity, Integer> dao) throws SQLException {
        DeleteBuilder<PushFilterActionEntity, Integer> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().le("_id", getMaxId());
        int result = deleteBuilder.delete();
        return new AsyncDbHandler.CommonResponse<>(result);
    }

    public CommitPushFiltersDbCommand(Context context, Long maxId) {
        super(context, PushFilterActionEntity.class, maxId);
    }

    /**
     * The command's params object is the maxId itself.
     */
    private Long getMaxId() {
        return getParams();
    }
}
