/*
 * Sets or clears flag bits in the "changes" column of thread representations for chosen threads in
 * one folder of one account. execute3 delegates to updateThreadsMask, which narrows the thread ids
 * through a subquery on the thread table. It then filters the representation rows by folder, and
 * optionally by newsletter, and writes a flag expression built from the params' mask and mode. The
 * number of updated rows becomes the response payload.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

public class UpdateThreadsMaskCommand extends DatabaseCommandBase<UpdateThreadsMaskCommand.Params, MailThread, Integer> {

    public UpdateThreadsMaskCommand(Context context, Params param) {
        super(context, MailThread.class, param);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThread, Integer> execute3(Dao<MailThread, Integer> dao) throws SQLException {
        int updatedRows = updateThreadsMask(dao);
        return new AsyncDbHandler.CommonResponse<>(updatedRows);
    }

    private int updateThreadsMask(Dao<MailThread, Integer> dao) throws SQLException {
        final QueryBuilder<MailThread, Integer> qb = dao.queryBuilder();
        // The subquery returns the "id" column of threads whose "_id" is among the requested ids
        // and which belong to the account, so ids from another account never match.
        qb.selectColumns("id")
                .where()
                .in("_id", getParams().getThreadIds())
                .and()
                .eq("account", getParams().getAccount());

        // Representation rows are updated through their own DAO, fetched with getDao2, while the
        // passed-in dao only feeds the subquery.
        UpdateBuilder<MailThreadRepresentation, Integer> update = this.<MailThreadRepresentation, Integer>getDao2(MailThreadRepresentation.class).updateBuilder();
        final Where<MailThreadRepresentation, Integer> where = update
                .where()
                .eq("folder_id", getParams().getFolderId())
                .and()
                .in("mail_thread", qb);

        // When isNewsletter is false no newsletter condition is added, so every matching row in
        // the folder is touched, newsletter or not.
        if (getParams().isNewsletter()) {
            where.and()
                    .eq("is_newsletter", true);
        }

        // updateColumnExpression writes the string as raw SQL, so the expression from
        // setFlagExpression, chosen by mask and isSetMode, is evaluated by the database for each
        // row.
        update.updateColumnExpression("changes", buildChangesExpression());
        return update.update();
    }

    private String buildChangesExpression(){
        return BaseThreadsAndMailsDbCmd.setFlagExpression("changes", getParams().getMask(), getParams().isSetMode());
    }

    /**
     * Immutable input for the update; equals and hashCode cover every field, so two commands built
     * from the same arguments compare equal.
     */
    public static class Params {
        private final String account;
        private final int mask;
        private final List<String> threadIds;
        private final long folderId;
        private final boolean isSetMode;
        private final boolean isNewsletter;

        public Params(String account, int mask, String[] threadIds, long folderId, boolean isSetMode, boolean isNewsletter) {
            this.account = account;
            this.mask = mask;
            // Arrays.asList wraps the caller's array without copying, so later writes to that
            // array show through getThreadIds; a null array throws NullPointerException here.
            this.threadIds = Arrays.asList(threadIds);
            this.folderId = folderId;
            this.isSetMode = isSetMode;
            this.isNewsletter = isNewsletter;
        }

        public String getAccount() {
            return account;
        }

        public long getFolderId() {
            return folderId;
        }

        public List<String> getThreadIds() {
            return threadIds;
        }

        public int getMask() {
            return mask;
        }

        public boolean isSetMode() {
            return isSetMode;
        }

        public boolean isNewsletter() {
            return isNewsletter;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Because instanceof is used, a subclass instance with the same fields also compares
            // equal.
            if (!(o instanceof Params)) return false;
            Params params = (Params) o;
            return mask == params.mask && folderId == params.folderId && isSetMode == params.isSetMode && isNewsletter == params.isNewsletter && Objects.equals(account, params.account) && Objects.equals(threadIds, params.threadIds);
        }

        @Override
        public int hashCode() {
            return Objects.hash(account, mask, threadIds, folderId, isSetMode, isNewsletter);
        }
    }

}
