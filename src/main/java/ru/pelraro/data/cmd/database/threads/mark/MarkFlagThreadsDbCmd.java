/*
 * Sets the flag mark on selected mail threads in a folder. The top message of each thread with a
 * zero length_flagged gets its flag column set, and the thread representation's flag counter and
 * change bit are updated. execute3 selects the representations, records undo rows for them, then
 * runs the message update before the thread update. It returns the sum of rows touched by both
 * updates. Undo rows for the messages are recorded inside updateLastMessageFlags, before the
 * message update runs.
 */
package ru.pelraro.data.cmd.database.threads.mark;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BaseThreadsAndMailsDbCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.MarkOperation;

public class MarkFlagThreadsDbCmd extends MarkThreadsDbCmd {

    public MarkFlagThreadsDbCmd(Context context, MarkThreadsDbCmd.Params params) {
        super(context, params);
    }

    /**
     * Works on the representations already loaded by execute3. Each listed row gets its counter
     * raised and its changes bit set in a single UPDATE.
     */
    private int updateThreadFlags(List<MailThreadRepresentation> threads) throws SQLException {
        // Collect the thread representation ids for the where-in condition below.
        List<Object> ids = new ArrayList<>();
        for (MailThreadRepresentation thread : threads) {
            ids.add(thread.getId());
        }
        MarkOperation operation = MarkOperation.FLAG_SET;
        String fieldName = operation.getMarkableFieldName(MailThreadRepresentation.stub());
        UpdateBuilder<MailThreadRepresentation, Integer> flagThreadsUpdate = getThreadRepresentationDao().updateBuilder();
        // Flag count is incremented with an expression since the threads may already have some.
        flagThreadsUpdate.updateColumnExpression(fieldName, " ( " + fieldName + " + 1 )");
        // The changes column is rewritten through setFlagExpression at FLAG_SET's bit index, so
        // the flag change is recorded in the row's change bits.
        flagThreadsUpdate.updateColumnExpression("changes",
                BaseThreadsAndMailsDbCmd.setFlagExpression("changes", operation.getBitIndex(), true));
        flagThreadsUpdate.where().in("_id", ids);
        return flagThreadsUpdate.update();
    }

    /**
     * Narrows the given message ids to those with is_flagged false. For example, for ids a and b
     * where b is already flagged, only a matches, so undo rows and the update cover only messages
     * that really change.
     */
    private QueryBuilder<MailMessage, Integer> queryUnflaggedMessages(Collection<String> ids)
            throws SQLException {
        QueryBuilder<MailMessage, Integer> unflaggedIdsQuery = getMessageDao().queryBuilder();
        unflaggedIdsQuery.where()
                .in("_id", ids)
                .and()
                .eq("is_flagged", false); // Only the messages that are not flagged yet.
        return unflaggedIdsQuery;
    }

    // Updates the flags of the top message of the selected threads.
    private int updateLastMessageFlags(List<MailThreadRepresentation> threads) throws SQLException {
        List<String> ids = new ArrayList<>();
        for (MailThreadRepresentation thread : threads) {
            ids.add(thread.getLastMessageId()); // Collect the top thread message ids for the whereIn query below.
        }

        QueryBuilder<MailMessage, Integer> unflaggedIdsQuery = queryUnflaggedMessages(ids);
        // Undo rows are recorded from this builder before selectColumns narrows the same builder
        // to its _id column for the update subquery below.
        addUndoRecords("mail_message", MailMessage.class, unflaggedIdsQuery);

        // Set the flag on the collected unflagged messages.
        MarkOperation operation = MarkOperation.FLAG_SET;
        String fieldName = operation.getMarkableFieldName(MailMessage.stub());
        UpdateBuilder<MailMessage, Integer> updateMessages = getMessageDao().updateBuilder();
        // Only messages matched by the unflagged subquery are set to TRUE. Top messages that are
        // already flagged are left untouched and are not counted.
        updateMessages.updateColumnValue(fieldName, Boolean.TRUE)
                .where().in("_id", unflaggedIdsQuery.selectColumns("_id"));
        return updateMessages.update();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(
            Dao<MailThreadRepresentation, Integer> replacedDao) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadSelector = replacedDao.queryBuilder();
        threadSelector
                .where()
                .in("_id", buildThreadRepresentationQuery()).and()
                .eq("length_flagged", 0); // Do not process the already flagged ones.

        // Undo rows for the representations are recorded before any update, using the same
        // selector that is then queried.
        addUndoRecords("mail_thread_representation", MailThreadRepresentation.class, threadSelector);
        List<MailThreadRepresentation> threads = threadSelector.query();
        // Message rows are updated first, then representation rows. For example, three threads
        // whose top messages include one already flagged return 2 + 3 = 5.
        int result = updateLastMessageFlags(threads) + updateThreadFlags(threads);
        return new AsyncDbHandler.CommonResponse<>(result, getUndoHolder());
    }
}
