/*
 * Undoes every logged push-filter change and empties the action log. Actions are read newest
 * first, and each writes its recorded previous state into the item or group table chosen by its
 * type. When one row was changed several times, the oldest recorded state is written last and
 * wins. The result adds the updated rows to the value returned by clearing the table.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.PushFilterAction;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

public class RollbackPushFiltersDbCommand<T> extends DatabaseCommandBase<T, PushFilterActionEntity, Integer> {

    public RollbackPushFiltersDbCommand(Context context) {
        // No parameter is passed, since the rollback itself reads none.
        this(context, null);
    }

    public RollbackPushFiltersDbCommand(Context context, T data) {
        super(context, PushFilterActionEntity.class, data);
    }

    /**
     * Writes the action's previous state into columnName of the row whose "_id" equals the
     * action's item id. Returns 0 when that row no longer exists.
     */
    private static <T> int rollbackColumn(PushFilterAction action, Dao<T, Object> pushFilterDao, String columnName) throws SQLException {
        UpdateBuilder<T, Object> updateBuilder = pushFilterDao.updateBuilder();
        updateBuilder.where().eq("_id", action.getItemId());
        updateBuilder.updateColumnValue(columnName, action.getPreviousState());
        return updateBuilder.update();
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterActionEntity, Integer> execute3(Dao<PushFilterActionEntity, Integer> dao) throws SQLException {
        int result = 0;
        QueryBuilder<PushFilterActionEntity, Integer> builder = dao.queryBuilder();
        // Example: action 1 recorded false and action 2 recorded true for the same row. Action 2
        // writes true, then action 1 writes false, which leaves the row as it was before action 1.
        builder.orderBy("_id", false);
        List<PushFilterActionEntity> actions = builder.query();
        for (PushFilterAction action : actions) {
            // ITEM_CLICK restores item rows; every other type, GROUP_CLICK included, restores
            // group rows.
            result += action.getType().equals(PushFilterAction.Type.ITEM_CLICK) ? rollbackColumn(action, getDao2(PushFilterEntity.class), "state") : rollbackColumn(action, getDao2(PushGroupFilterEntity.class), "state");
        }
        // The log is cleared only after every restore, so a restore that throws SQLException
        // leaves the actions in place.
        result += TableUtils.clearTable(dao.getConnectionSource(), PushFilterActionEntity.class);
        return new AsyncDbHandler.CommonResponse<>(result);
    }

}
