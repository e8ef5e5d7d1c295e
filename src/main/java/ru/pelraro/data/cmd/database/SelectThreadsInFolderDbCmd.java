/*
 * Loads the newest thread representations of one folder, up to a limit. It keeps only rows for
 * which the subquery from buildThreadQuery for the account returns a row. Params extends the
 * account-and-id parameters with that limit and includes it in equality and hashing.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.network.AccountAndIDParams;

public class SelectThreadsInFolderDbCmd extends BaseThreadsAndMailsDbCmd<SelectThreadsInFolderDbCmd.Params, MailThreadRepresentation, Integer> {

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // Rows are ordered by date descending before the limit applies, so a limit of 50 yields
        // the 50 most recent matching representations.
        List<MailThreadRepresentation> representations = dao.queryBuilder()
                .limit((long) getParams().getLimit())
                .orderBy("date", false).where()
                .eq("folder_id", getParams().getEntityId()).and()
                .exists(buildThreadQuery(getParams().getAccount())).query();
        return new AsyncDbHandler.CommonResponse<>(representations);
    }

    public static class Params extends AccountAndIDParams<Long> {
        private final int limit;

        /**
         * aLong is passed up as the entity id, which execute3 reads back as the folder_id filter
         * value.
         */
        public Params(Long aLong, String account, int limit) {
            super(aLong, account);
            this.limit = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Equality first uses the parent's comparison of id and account, then also requires
            // the same limit. This matches hashCode, which mixes the parent hash with the limit.
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            return limit == params.limit;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + limit;
            return result;
        }

        public int getLimit() {
            return limit;
        }
    }

    public SelectThreadsInFolderDbCmd(Context context, Params params) {
        super(context, MailThreadRepresentation.class, params);
    }
}
