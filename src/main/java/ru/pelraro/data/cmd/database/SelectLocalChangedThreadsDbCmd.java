/*
 * Selects thread representations whose thread lies in the set built by the inherited
 * buildThreadQuery for threadsKey, and whose "changes" value shares at least one bit with the
 * given mask. The result is returned as a plain list response.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ChangesBitmask;

public class SelectLocalChangedThreadsDbCmd extends BaseThreadsDbCmd<SelectLocalChangedThreadsDbCmd.Params> {

    public static class Params {
        private final String threadsKey;
        private final ChangesBitmask changesBitmask;

        public Params(String threadsKey, ChangesBitmask changesBitmask) {
            this.threadsKey = threadsKey;
            this.changesBitmask = changesBitmask;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Params params = (Params) o;

            // Both fields take part in equality, and calling this with a null threadsKey or mask
            // would throw.
            return changesBitmask.equals(params.changesBitmask) && threadsKey.equals(params.threadsKey);
        }

        @Override
        public int hashCode() {
            int result = threadsKey.hashCode();
            // The hash mixes the key's hash with the mask's raw bits.
            result = 31 * result + changesBitmask.getBits();
            return result;
        }
    }

    public SelectLocalChangedThreadsDbCmd(Context context, Params p) {
        super(context, p);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        final int flags = getParams().changesBitmask.getBits();
        // rawComparison produces, for example, "changes & 5 <> 0". In SQLite, & binds tighter than
        // <>, so this means (changes & 5) <> 0. Locale.ENGLISH keeps the number in ASCII digits.
        final List<MailThreadRepresentation> reps = dao.queryBuilder().where()
                .in("mail_thread", buildThreadQuery(getParams().threadsKey))
                .and().rawComparison("changes", String.format(Locale.ENGLISH, " & %d <> ", flags), 0)
                .query();

        return new AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>(reps);
    }
}
