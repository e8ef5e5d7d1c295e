/*
 * Selects the messages of one account whose "changes" column shares at least one bit with a
 * caller-supplied mask, and returns them in a Result that holds both the messages and their ids.
 * Params turns the flag varargs into a ChangesBitmask. execute3 turns that mask into a raw SQL
 * bitwise filter, puts the account equality first, lets subclasses add conditions through
 * addExtraConditions, and then runs the query. selectCodeExecutor sends the command to the
 * executor registered under "DATABASE".
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "SelectChangedMailsCommand")
public class SelectChangedMailsCommand extends DatabaseCommandBase<SelectChangedMailsCommand.Params, MailMessage, Integer> {

    private static final Log LOG = Log.getLog(SelectChangedMailsCommand.class);

    public static class Params extends ServerCommandBaseParams {
        private final ChangesBitmask mBitmask;

        public Params(@NotNull AccountInfo accountInfo, @Nullable FolderState folderState, int... flags) {
            super(accountInfo, folderState);
            // The mask is built once, here, from the given flags, each set to true. With no flags,
            // the builder gets an empty array.
            mBitmask = new ChangesBitmask.Builder().setFlags(flags, true).build();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }

            Params params = (Params) o;

            // Equality adds the mask comparison to whatever the superclass compares, so the same
            // account with different flags gives unequal Params.
            return mBitmask.equals(params.mBitmask);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + mBitmask.hashCode();
            return result;
        }

        public ChangesBitmask getBitmask() {
            return mBitmask;
        }

        @Override
        public String toString() {
            // Only the mask is printed; superclass fields do not appear in this string.
            return "Params{" +
                    "mBitmask=" + mBitmask +
                    '}';
        }
    }

    public static class Result {
        private final List<MailMessage> messages;
        private final List<String> messageIds;

        public Result(List<MailMessage> messages) {
            // Collections.unmodifiableList gives a read-only view of the list passed in, not a
            // copy. Changes made to that list afterwards show through, but the ids list built
            // below does not follow them.
            this.messages = Collections.unmodifiableList(messages);

            // Ids are collected once, in the same order as the messages, so index i in both lists
            // refers to the same message.
            final List<String> ids = new ArrayList<>();
            for (MailMessage message : this.messages) {
                ids.add(message.getId());
            }
            messageIds = Collections.unmodifiableList(ids);
        }

        public List<String> getMessageIds() {
            return messageIds;
        }

        public List<MailMessage> getMessages() {
            return messages;
        }
    }

    public SelectChangedMailsCommand(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    private String buildChangesFilter() {
        // With a mask of 5, this yields "(changes & 5) != 0", which matches rows that have bit 0
        // or bit 2 set. Locale.ENGLISH keeps the number in ASCII digits on any device locale, and
        // only an int reaches the SQL text.
        return String.format(Locale.ENGLISH, "(%s & %d) != 0", "changes", getParams().getBitmask().getBits());
    }

    /**
     * This is an empty hook. It is called after the account clause and before the final and(), so
     * any clause a subclass adds sits between those two.
     */
    protected void addExtraConditions(final Where<MailMessage, Integer> where) throws SQLException {
    }

    @Override
    @NotNull
    protected CommandExecutor selectCodeExecutor(final ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        final List<MailMessage> rets = new ArrayList<>();
        final String changesFilter = buildChangesFilter();

        final QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
        final Where<MailMessage, Integer> where = queryBuilder.where();
        where
                .eq("account", getParams().getLogin());
        // This must stay between the account eq and the and()/raw pair, because the where clauses
        // are combined in the order they are added.
        addExtraConditions(where);
        where
                .and()
                .raw(changesFilter);
        final List<MailMessage> messages = queryBuilder.query();
        rets.addAll(messages);

        // When no rows match, both lists in the Result are empty, not null.
        return new AsyncDbHandler.CommonResponse<>(new Result(rets));
    }

}
