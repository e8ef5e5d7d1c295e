package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.sync.PendingSyncAction;
import ru.pelraro.logic.content.sync.SyncActionType;

/**
 * Queues one sync action: a row pointing at the stored sync info of the given type.
 */
public class InsertSyncActionToDb extends DatabaseCommandBase<InsertSyncActionToDb.Params, PendingSyncAction, Integer> {

    public InsertSyncActionToDb(Context context, Params params) {
        super(context, PendingSyncAction.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> execute3(@NonNull Dao<PendingSyncAction, Integer> dao) throws SQLException {
        PendingSyncAction action = new PendingSyncAction(getParams().actionType, getParams().actionId, getParams().login, getParams().statusUndo);
        return new AsyncDbHandler.CommonResponse<>(action, dao.create(action));
    }

    public static class Params {
        private final SyncActionType actionType;
        private final int actionId;
        private final String login;
        private final boolean statusUndo;

        public Params(SyncActionType actionType, int actionId, String login) {
            this(actionType, actionId, login, false);
        }

        public Params(SyncActionType actionType, int actionId, String login, boolean statusUndo) {
            this.actionType = actionType;
            this.actionId = actionId;
            this.login = login;
            this.statusUndo = statusUndo;
        }
    }
}
