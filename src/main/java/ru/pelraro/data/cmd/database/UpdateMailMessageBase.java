/*
 * Template for commands that change message rows. A subclass's computeDigest applies the row
 * changes and returns the counter deltas. execute3 then applies those deltas to folder counters,
 * account counters and thread counters, in that order, for the login in the params. The digest is
 * returned with the undo holder, and any SQLException is printed and returned inside the response.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.CountersChangesDigest;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.ServerCommandBaseParams;

public abstract  class UpdateMailMessageBase<P extends ServerCommandBaseParams> extends BaseThreadsAndMailsDbCmd<P, MailMessage, Integer> {

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) {
        try {
            // computeDigest runs first because its digest feeds both the folder and the thread
            // counter updates that follow.
            CountersChangesDigest countersChangesDigest = computeDigest(dao);
            final String login = getParams().getLogin();
            updateFolderCounters(countersChangesDigest, login);
            updateAccountCounters(login);
            applyThreadCountersChanges(countersChangesDigest, login);
            return new AsyncDbHandler.CommonResponse<MailMessage, Integer>(countersChangesDigest, getUndoHolder());
        } catch (SQLException e) {
            e.printStackTrace();
            return new AsyncDbHandler.CommonResponse<MailMessage, Integer>(e);
        }
    }

    /**
     * Implementations apply their changes through the given DAO and report the resulting
     * per-thread and per-folder counter deltas.
     */
    protected abstract CountersChangesDigest computeDigest(Dao<MailMessage, Integer> dao) throws SQLException;

    protected UpdateMailMessageBase(Context context, P params) {
        super(context, MailMessage.class, params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector e) {
        return e.getExecutor("DATABASE");
    }

}
