/*
 * Merges a chunk of search-result messages through SearchMailsMergerDelegate. It returns a Result
 * pairing the merge's change flag with the input messages, each one replaced by its stored copy
 * when a row with the same id and account exists. The lookups run one query per message after the
 * merge, on the DATABASE executor chosen by selectCodeExecutor.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MergeSearchMails", logLevel = Level.I)
public class MergeSearchMails extends MergeChunkToDb<MergeChunkToDb.Params<MailMessage>, MailMessage, Integer> {

    private static final Log log = Log.getLog(MergeSearchMails.class);

    public static class Result {
        private final boolean changed;
        private final List<MailMessage> messages;

        public Result(boolean changed, List<MailMessage> messages) {
            this.changed = changed;
            this.messages = messages;
        }
    }

    protected MergeSearchMails() {
        super(null, null, null);
    }

    private MailMessage findMessage(String id, String account) {
        Dao<MailMessage, Integer> dao = getDao2(MailMessage.class);
        QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
        Where<MailMessage, Integer> where = queryBuilder.where();

        try {
            // Takes the first row that matches both id and account; a SQLException is logged and
            // treated as not found, so the incoming message is used.
            return where.eq("_id", id).and().eq("account", account).queryForFirst();
        } catch (SQLException e) {
            log.e("SQLException", e);
            return null;
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(final Dao<MailMessage, Integer> dao) {
        AsyncDbHandler.CommonResponse<MailMessage, Integer> response = super.execute3(dao);
        boolean isChanged = (Boolean) response.getObj();

        // newList keeps the length and order of the chunk items, with each entry either the
        // incoming or the stored message.
        List<MailMessage> originalList = getParams().getItems();
        List<MailMessage> newList = new ArrayList<>();

        for (MailMessage message : originalList) {
            String id = message.getId();
            // The lookup happens after the inherited merge, so messages written by it can be
            // found.
            MailMessage oldMessage = findMessage(id, message.getAccountName());
            if (oldMessage == null) {
                newList.add(message);
            } else {
                log.d("MailMessage found in DB, id = " + message.getId() + ", account = " + message.getAccountName());

                // keep the author of the incoming message
                oldMessage.setAuthor(message.getAuthor());
                // Only the returned object gets the incoming author; nothing here writes that
                // change back to the database.
                newList.add(oldMessage);
            }
        }

        return new AsyncDbHandler.CommonResponse<>(new Result(isChanged, newList));
    }

    @Override
    protected ContentMerger.ContentMergerDelegate<String, MailMessage> createMergerDelegate(Dao<MailMessage, Integer> dao) {
        return new SearchMailsMergerDelegate(dao);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("DATABASE");
    }
}
