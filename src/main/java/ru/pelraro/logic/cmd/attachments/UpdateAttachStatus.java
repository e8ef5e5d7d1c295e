/*
 * Database command run after an attachment request to record its outcome on the stored attachment
 * row. execute3 looks up the row by the attachment's generated id and logs the request with
 * AttachmentsLogger. It then updates the counters and returns the affected row count in a
 * CommonResponse. It runs on the database executor.
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand;
import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.cmd.AttachmentsLogger;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

public class UpdateAttachStatus<T extends AttachInformation> extends DatabaseCommandBase<AttachRequestCompositeCommand, T, Integer> {

    public UpdateAttachStatus(Context context, Class<T> dbClazz, AttachRequestCompositeCommand params) {
        super(context, dbClazz, params);
    }

    /**
     * queryForFirst yields null when no row matches, and updateRequestCounters then updates
     * nothing.
     */
    private AttachStatus findStoredStatus(Dao<T, Integer> dao, AttachStatus status) throws SQLException {
        QueryBuilder<T, Integer> q = dao.queryBuilder();
        restrictToStatusId(q.where(), status);
        return (AttachStatus) q.queryForFirst();
    }

    private int updateRequestCounters(Dao<T, Integer> dao, AttachStatus status) throws SQLException {
        int affectedRows = 0;
        // Nothing is updated for a request that never started or has no stored row, giving 0
        // affected rows.
        if (getParams().isStarted() && status != null) {
            UpdateBuilder<T, Integer> upd = dao.updateBuilder();
            // times_requested rises for every started request with a stored row, whatever its
            // outcome.
            incrementColumn(upd, "times_requested");
            CommandStatus<?> result = (CommandStatus<?>) getParams().getResult();
            // times_downloaded rises only for an OK result whose file exists on disk. For an
            // attachment marked unstable, content_length is replaced with the byte count from the
            // download, so a 2048-byte fetch stores 2048.
            if (NetworkCommand.statusOK(result)) {
                AttachRequest.Result cmdResult = (AttachRequest.Result) ((CommandStatus.OK<?>) result).getData();
                if (cmdResult.getFile().exists()) {
                    incrementColumn(upd, "times_downloaded");
                    if (getParams().getCommandParams().getAttach().isUnstableData()) {
                        upd.updateColumnValue("content_length", cmdResult.getBytes());
                    }
                }
            }
            // The WHERE clause limits the update to the id of the row found earlier.
            restrictToStatusId(upd.where(), status);
            affectedRows = upd.update();
        }
        return affectedRows;
    }

    @Override
    public AsyncDbHandler.CommonResponse<T, Integer> execute3(Dao<T, Integer> dao) throws SQLException {
        // The lookup and logging run even for a request that never started.
        AttachStatus storedStatus = findStoredStatus(dao, (AttachStatus) getParams().getCommandParams().getAttach());
        new AttachmentsLogger(getParams(), storedStatus).log();
        return new AsyncDbHandler.CommonResponse<>(updateRequestCounters(dao, storedStatus));
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("DATABASE");
    }

    private StatementBuilder<T, ?> incrementColumn(UpdateBuilder<T, ?> upd, String columnName) throws SQLException {
        // The database evaluates the increment itself, as SET times_requested = ( times_requested
        // + 1 ), so the new value is computed inside the update statement and never read first.
        return upd.updateColumnExpression(columnName, " ( " + columnName + " + 1 )");
    }

    /**
     * Matches the row whose id column equals the status's generated id, and the status must also
     * be a RawId.
     */
    private void restrictToStatusId(Where<T, ?> where, AttachStatus status)
            throws SQLException {
        where.eq(status.getIdColumn(), ((RawId) status).getGeneratedId());
    }
}
