/*
 * Sets the "is_synced" flag of the given folders of one account to a single value and returns how
 * many rows changed. The filter is built on a query builder and handed to the update builder with
 * setWhere. No undo records are added for this change.
 */
package ru.pelraro.data.cmd.database.folders;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailBoxFolder;

public class UpdateFolderSyncStatusDbCmd extends DatabaseCommandBase<UpdateFolderSyncStatusDbCmd.Params, MailBoxFolder, Integer> {

	public UpdateFolderSyncStatusDbCmd(Context context, Params params) {
		super(context, MailBoxFolder.class, params);
	}

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        QueryBuilder<MailBoxFolder, Integer> qb = dao.queryBuilder();
        final Where<MailBoxFolder, Integer> where = qb
                .where()
                .eq("account", getParams().getAccount()).and()
                .in("_id", getParams().getIds());
        UpdateBuilder<MailBoxFolder, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        updateBuilder.updateColumnValue("is_synced", getParams().isSynced());
        int updated = updateBuilder.update();
        return new AsyncDbHandler.CommonResponse<>(updated);
    }

    /**
     * Immutable input; equals and hashCode cover all three fields.
     */
    public static class Params {
        private final String account;
        private final List<Long> ids;
        private final boolean isSynced;

        public Params(String account, Collection<Long> ids, boolean isSynced) {
            this.account = account;
            // The ids are copied into a new ArrayList, so later changes to the caller's collection
            // do not alter the command; duplicates are kept, and a null collection throws
            // NullPointerException.
            this.ids = new ArrayList<>(ids);
            this.isSynced = isSynced;
        }

        public String getAccount() {
            return account;
        }

        public List<Long> getIds() {
            return ids;
        }

        public boolean isSynced() {
            return isSynced;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass means a subclass instance never equals a plain Params.
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return isSynced == params.isSynced && Objects.equals(account, params.account) && Objects.equals(ids, params.ids);
        }

        @Override
        public int hashCode() {
            return Objects.hash(account, ids, isSynced);
        }


    }

}
