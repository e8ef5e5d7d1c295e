/*
 * Clears chosen bits of the changes column on thread representation rows whose _id is in a given
 * set, in one UPDATE. execute3 calls updateMarks, which takes its builder from the overridable
 * createUpdateBuilder, restricts it to the ids and returns the number of updated rows. Subclasses
 * override createUpdateBuilder to set more columns in the same statement.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ChangesBitmask;

public class ClearThreadsMarksDbCmd
        extends BaseThreadsDbCmd<ClearThreadsMarksDbCmd.Params> {

    private int updateMarks(Dao<MailThreadRepresentation, Integer> threadsDao) throws SQLException {
        final UpdateBuilder<MailThreadRepresentation, Integer> updateBuilder = createUpdateBuilder(threadsDao);
        final Where<MailThreadRepresentation, Integer> where = updateBuilder.where();
        where.in("_id", getParams().ids);
        return updateBuilder.update();
    }

    protected UpdateBuilder<MailThreadRepresentation, Integer> createUpdateBuilder(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        final UpdateBuilder<MailThreadRepresentation, Integer> updateBuilder = dao.updateBuilder();
        // The mask bits are inverted and ANDed with the current value, so only masked bits are
        // cleared. Example: bits 5 (0b101) give ~5 = -6, producing "changes & -6", which clears
        // bits 0 and 2 and keeps every other bit.
        int resetMask = getParams().changesMask.getBits();
        resetMask = ~resetMask;
        // The escaped name is used in the raw expression so it refers to the column itself.
        final String changes = updateBuilder.escapeColumnName("changes");
        // Locale.ENGLISH makes %d print plain ASCII digits with a leading minus, which the SQL
        // needs.
        final String newValueQuery = String.format(Locale.ENGLISH, "%s & %d", changes, resetMask);
        updateBuilder.updateColumnExpression("changes", newValueQuery);
        return updateBuilder;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(updateMarks(dao));
    }

    public ClearThreadsMarksDbCmd(Context context, Params params) {
        super(context, params);
    }

    public static class Params {
        private final Collection<Integer> ids;
        private final ChangesBitmask changesMask;

        public Params(Collection<Integer> ids, ChangesBitmask changesMask) {
            // Ids are copied into a HashSet, so duplicates are dropped and equality of two Params
            // ignores id order.
            this.ids = new HashSet<>(ids);
            this.changesMask = changesMask;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            // Both fields take part in equals and hashCode, so two Params agree exactly when sets
            // and masks are equal.
            return ids.equals(params.ids) && changesMask.equals(params.changesMask);
        }

        @Override
        public int hashCode() {
            int result = ids.hashCode();
            result = 31 * result + changesMask.hashCode();
            return result;
        }
    }
}
