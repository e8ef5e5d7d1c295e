/*
 * Returns every PendingOperation row whose account column equals the string passed as params, in
 * database order and with no limit. When nothing matches, the list is empty.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PendingOperation;

public class SelectPendingOperationDbCmd extends DatabaseCommandBase<String, PendingOperation, Integer> {

    public SelectPendingOperationDbCmd(Context context, String params) {
        super(context, PendingOperation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingOperation, Integer> execute3(Dao<PendingOperation, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where().eq("account", getParams()).query());
    }
}
