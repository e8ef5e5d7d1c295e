/*
 * Clears the "status_undo" flag on pending sync actions matching an action's id and login, after
 * registering undo data for the matching rows. The updated-row count and the command's undo holder
 * are returned together.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.sync.PendingSyncAction;

public class UpdateUndoStatusPendingSyncCommand extends DatabaseCommandBase<PendingSyncAction, PendingSyncAction, Integer> {

	public UpdateUndoStatusPendingSyncCommand(Context context, PendingSyncAction action) {
		super(context, PendingSyncAction.class, action);
	}

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> execute3(@NonNull Dao<PendingSyncAction, Integer> dao) throws SQLException {
        final QueryBuilder<PendingSyncAction, Integer> qb = dao.queryBuilder();
        // The filter is built on a query builder so that one condition serves both addUndoRecords
        // and, through setWhere, the update.
        final Where<PendingSyncAction, Integer> where = qb.where()
                .in("id", getParams().getId()).and()
                .eq("login", getParams().getLogin());

        // Undo records are registered before the update executes.
        addUndoRecords("pending_sync_actions", PendingSyncAction.class, qb);
        UpdateBuilder<PendingSyncAction, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        updateBuilder.updateColumnValue("status_undo", false);
        int updated = updateBuilder.update();
        return new AsyncDbHandler.CommonResponse<>(updated, getUndoHolder());
    }
}
