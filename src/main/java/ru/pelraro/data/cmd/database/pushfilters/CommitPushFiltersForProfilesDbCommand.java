/*
 * Deletes push filter action rows that belong to the folder filters of the given accounts. For
 * each account it looks up that account's FOLDER-type filters, collects their ids and deletes
 * actions whose item_id is among them. Unless deleteAll is set, only actions with _id up to maxId
 * are removed. The counts deleted for all accounts are summed into the response.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.jetbrains.annotations.NonNls;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

public class CommitPushFiltersForProfilesDbCommand extends DatabaseCommandBase<CommitPushFiltersForProfilesDbCommand.Params, PushFilterActionEntity, Integer> {

    public static class Params {
        private final Collection<String> accounts;
        private final Long maxId;
        private final boolean deleteAll;

        /**
         * With deleteAll true the maxId of -1 is never used in the query; it only takes part in
         * equals and hashCode.
         */
        public Params(@NonNls Collection<String> accounts) {
            this(-1L, accounts, true);
        }

        public Params(@NonNls Long maxId, @NonNls Collection<String> accounts) {
            this(maxId, accounts, false);
        }

        /**
         * deleteAll decides whether the _id limit is applied; when it is false, maxId works as an
         * inclusive upper bound.
         */
        public Params(@NonNls Long maxId, @NonNls Collection<String> accounts, boolean deleteAll) {
            this.maxId = maxId;
            this.accounts = accounts;
            this.deleteAll = deleteAll;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (deleteAll != params.deleteAll) return false;
            if (!maxId.equals(params.maxId)) return false;
            return accounts.equals(params.accounts);

        }

        @Override
        public int hashCode() {
            int result = maxId.hashCode();
            result = 31 * result + accounts.hashCode();
            result = 31 * result + (deleteAll ? 1 : 0);
            return result;
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterActionEntity, Integer> execute3(Dao<PushFilterActionEntity, Integer> dao) throws SQLException {
        int updatedCount = 0;
        // Each account is handled in its own delete, so an action row matches through the filter
        // ids of one account at a time.
        for (String account : getParams().accounts) {
            updatedCount += deleteFiltersForAccount(account, dao);
        }
        return new AsyncDbHandler.CommonResponse<>(updatedCount);
    }

    private int deleteFiltersForAccount(String account, Dao<PushFilterActionEntity, Integer> dao) throws SQLException {
        List<PushFilterEntity> pushFilters = getDao(PushFilterEntity.class)
                .queryBuilder()
                .where()
                .eq("account", account)
                .and()
                .eq("item_type", PushFilter.Type.FOLDER)
                .query();

        // Turns the account's folder filters into the ids that action rows refer to through
        // item_id.
        Collection<Long> ids = CollectionUtils.collect(pushFilters, FilterAccessor.CONVERTER_FILTERS_TO_ID);

        DeleteBuilder<PushFilterActionEntity, Integer> deleteBuilder = dao.deleteBuilder();
        final Where<PushFilterActionEntity, Integer> where = deleteBuilder.where();
        where.in("item_id", ids);

        if(!getParams().deleteAll) {
            where.and().le("_id", getParams().maxId);
        }
        return deleteBuilder.delete();
    }

    public CommitPushFiltersForProfilesDbCommand(Context context, Params params) {
        super(context, PushFilterActionEntity.class, params);
    }
}
