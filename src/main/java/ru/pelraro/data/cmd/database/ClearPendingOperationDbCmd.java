/*
 * Deletes every pending operation stored for one account and folder. The response holds the number
 * of rows removed. Params carries the pair and defines value equality over it.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.PendingOperation;

public class ClearPendingOperationDbCmd extends DatabaseCommandBase<ClearPendingOperationDbCmd.Params, PendingOperation, Integer> {
    @Override
    public AsyncDbHandler.CommonResponse<PendingOperation, Integer> execute3(Dao<PendingOperation, Integer> dao) throws SQLException {
        DeleteBuilder builder = dao.deleteBuilder();
        // Both conditions must hold, so operations of other folders, or of other accounts with the
        // same folder id, are kept.
        builder.where().eq("account", this.getParams().getAccount()).and().eq("folder_id", this.getParams().getFolderId());
        return new AsyncDbHandler.CommonResponse(builder.delete());
    }

    public ClearPendingOperationDbCmd(Context context, ClearPendingOperationDbCmd.Params params) {
        super(context, PendingOperation.class, params);
    }

    public static class Params {
        private final String account;
        private final long folderId;

        public Params(String account, long folderId) {
            this.account = account;
            this.folderId = folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ClearPendingOperationDbCmd.Params)) {
                return false;
            } else {
                ClearPendingOperationDbCmd.Params params = (ClearPendingOperationDbCmd.Params) o;
                if (this.folderId != params.folderId) {
                    return false;
                } else {
                    // A null account equals only a null account.
                    return this.account != null ? this.account.equals(params.account) : params.account == null;
                }
            }
        }

        @Override
        public int hashCode() {
            // A null account hashes to 0.
            int result = this.account != null ? this.account.hashCode() : 0;
            // Folds the 64-bit folder id into an int by XOR of its high and low halves. For
            // example, 5 gives 5, so account null and folder 5 gives 31*0+5 = 5.
            result = 31 * result + (int) (this.folderId ^ this.folderId >>> 32);
            return result;
        }

        public String getAccount() {
            return this.account;
        }

        public long getFolderId() {
            return this.folderId;
        }
    }
}
