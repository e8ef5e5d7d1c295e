/*
 * Shared base for commands that toggle push filters. Param carries the target filter and the
 * requested state. The helpers write a state into a filter row by its "_id" and log a
 * PushFilterAction that records a filter's current state. Subclasses do their own lookups and call
 * these helpers in an order that keeps the previous state in the log.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterAction;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;

public abstract class MarkPushFilterDbCommand<T extends PushFilter> extends DatabaseCommandBase<MarkPushFilterDbCommand.Param, T, Integer> {

    /**
     * Equality and hashing cover both the filter and the state, and both dereference filter, so
     * filter must not be null.
     */
    public static class Param {
        private final PushFilter filter;
        private final boolean state;

        public Param(PushFilter filter, boolean state) {
            this.filter = filter;
            this.state = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Param param = (Param) o;

            if (state != param.state) return false;
            if (!filter.equals(param.filter)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Example: a filter that hashes to 10 gives 311 with state true and 310 with state
            // false.
            return filter.hashCode() * 31 + (state ? 1 : 0);
        }

        public PushFilter getFilter() {
            return filter;
        }

        public boolean getState() {
            return state;
        }
    }

    /**
     * Logs the state held by the passed object, so the object must still hold the old state. The
     * action's item id is the filter's id widened to long.
     */
    protected int createAction(PushFilter group, PushFilterAction.Type type) throws SQLException {
        return getDao2(PushFilterActionEntity.class).create(new PushFilterActionEntity((long) group.getId(), type, group.getState()));
    }

    /**
     * Changes only the state column of rows whose "_id" equals the filter's id. Returns the number
     * of rows changed, which is 0 when none match.
     */
    protected int updateFilterState(Dao<?, ?> dao, PushFilter filter, boolean state) throws SQLException {
        UpdateBuilder<?, ?> updateBuilder = dao.updateBuilder();
        updateBuilder.where().eq("_id", filter.getId());
        updateBuilder.updateColumnValue("state", state);
        return updateBuilder.update();
    }

    public MarkPushFilterDbCommand(Context context, Param param, Class<T> entityClass) {
        super(context, entityClass, param);
    }

    /**
     * Writes the state requested in Param, not a value passed by the caller.
     */
    protected int updateState(Dao<?, ?> dao, PushFilter filter) throws SQLException {
        return updateFilterState(dao, filter, getParams().state);
    }
}
