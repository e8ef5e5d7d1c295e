/*
 * Extends the mark-clearing update so the same UPDATE also sets changes_payload to an empty string
 * on the selected thread representations, next to clearing the masked bits of changes.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThreadRepresentation;

public class ClearThreadsMarksAndPayloadDbCmd extends ClearThreadsMarksDbCmd {
    @Override
    protected UpdateBuilder<MailThreadRepresentation, Integer> createUpdateBuilder(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // The parent builder already holds the changes expression; this adds a second column to
        // the same statement.
        final UpdateBuilder<MailThreadRepresentation, Integer> updateBuilder = super.createUpdateBuilder(dao);
        updateBuilder.updateColumnValue("changes_payload", "");
        return updateBuilder;
    }

    public ClearThreadsMarksAndPayloadDbCmd(Context context, Params params) {
        super(context, params);
    }
}
