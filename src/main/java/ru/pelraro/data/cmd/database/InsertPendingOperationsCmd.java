package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PendingOperation;

/**
 * Queues one pending operation per sender; a sender already queued with the same account, folder
 * and flag is skipped. The response holds the number of rows added.
 */
public class InsertPendingOperationsCmd extends DatabaseCommandBase<InsertPendingOperationsCmd.Params, PendingOperation, Integer> {

    public InsertPendingOperationsCmd(Context context, Params params) {
        super(context, PendingOperation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingOperation, Integer> execute3(@NonNull Dao<PendingOperation, Integer> dao) throws SQLException {
        Params params = getParams();
        int inserted = 0;
        for (String sender : params.senders) {
            long existing = dao.queryBuilder().where()
                    .eq(PendingOperation.COL_NAME_ACCOUNT, params.login).and()
                    .eq(PendingOperation.COL_NAME_FOLDER_ID, params.folderId).and()
                    .eq(PendingOperation.COL_NAME_SENDER, sender).and()
                    .eq(PendingOperation.COL_NAME_NEWSLETTERS_ONLY, params.newslettersOnly)
                    .countOf();
            if (existing == 0) {
                inserted += dao.create(new PendingOperation(params.login, params.folderId, sender, params.newslettersOnly));
            }
        }
        return new AsyncDbHandler.CommonResponse<>(inserted);
    }

    public static class Params {
        private final String[] senders;
        private final String login;
        private final long folderId;
        private final boolean newslettersOnly;

        public Params(String[] senders, String login, long folderId, boolean newslettersOnly) {
            this.senders = senders;
            this.login = login;
            this.folderId = folderId;
            this.newslettersOnly = newslettersOnly;
        }
    }
}
