/*
 * Clears the new-email counter of every meta thread in one account and folder, then has
 * MetaThreadUpdater recompute the meta threads for that folder. It first looks for any matching
 * thread and does nothing when none exists. The update and the lookup share one account-and-folder
 * filter, so both touch the same rows. The response carries the number of rows updated.
 */
package ru.pelraro.data.cmd.database.metathreads;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.MetaThreadUpdater;
import ru.pelraro.data.entities.MetaThread;

public class UpdateMetaThreadsDbCmd extends DatabaseCommandBase<UpdateMetaThreadsDbCmd.Params, MetaThread, Integer> {

    public static class Params {
        private final String account;
        private final Long folderId;

        public Params(String account, Long folderId) {
            this.account = account;
            this.folderId = folderId;
        }

        public String getAccount() {
            return account;
        }

        public Long getFolderId() {
            return folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;

            Params params = (Params) o;

            // Both fields are compared null-safely, so two Params with a null account and equal
            // folder ids are equal.
            if (account != null ? !account.equals(params.account) : params.account != null) return false;
            return folderId != null ? folderId.equals(params.folderId) : params.folderId == null;
        }

        @Override
        public int hashCode() {
            int result = account != null ? account.hashCode() : 0;
            result = 31 * result + (folderId != null ? folderId.hashCode() : 0);
            return result;
        }
    }

    @Nullable
    private MetaThread findFirstThread(Dao<MetaThread, Integer> dao) throws SQLException {
        QueryBuilder<MetaThread, Integer> builder = dao.queryBuilder();
        applyAccountAndFolderFilter(builder);
        return builder.queryForFirst();
    }

    /**
     * Takes the shared StatementBuilder type so the same filter works for both the QueryBuilder
     * and the UpdateBuilder.
     */
    private void applyAccountAndFolderFilter(StatementBuilder<MetaThread, Integer> builder) throws SQLException {
        builder.where().eq("account", getParams().getAccount())
                .and().eq("folder_id", getParams().getFolderId());
    }

    @Override
    public AsyncDbHandler.CommonResponse<MetaThread, Integer> execute3(Dao<MetaThread, Integer> dao)
            throws SQLException {
        MetaThread metathread = findFirstThread(dao);

        // This stays 0 when no thread matches, and in that case neither the counter reset nor
        // MetaThreadUpdater runs.
        int updated = 0;
        if (metathread != null) {
            UpdateBuilder<MetaThread, Integer> updater = dao.updateBuilder();
            applyAccountAndFolderFilter(updater);
            updater.updateColumnValue("new_emails_count", 0);
            updated = updater.update();

            MetaThreadUpdater metaThreadUpdater = new MetaThreadUpdater(new DaoProvider(),
                    getParams().getAccount(), metathread.getFolderId(), getContext());
            metaThreadUpdater.updateAll();
        }
        return new AsyncDbHandler.CommonResponse<>(updated);
    }

    public UpdateMetaThreadsDbCmd(Context context, Params params) {
        super(context, MetaThread.class, params);
    }

    /**
     * Lets MetaThreadUpdater get DAOs from this command. recordTableUndo does nothing, so no undo
     * data is kept for changes the updater makes.
     */
    private class DaoProvider implements MetaThreadUpdater.DaoProvider {

        @Override
        public <T> Dao<T, Integer> getDao(Class<T> tableClass) {
            return UpdateMetaThreadsDbCmd.this.getDao(tableClass);
        }

        @Override
        public <V> void recordTableUndo(String tableName, Class<V> tableClass, QueryBuilder<V, ?> subquery) throws SQLException { // empty
        }
    }
}
