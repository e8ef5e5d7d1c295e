/*
 * Stores a new last-message id on one folder of one account, skipping folders of HEADER type. The
 * write happens only when the caller forces it, when the folder has no stored id yet, or when the
 * stored id sorts after the new one as a string. Undo records for the matched folder are taken
 * before the write. A missing folder or a skipped write gives a zero-count response carrying the
 * undo holder, and an SQLException is returned inside the response rather than thrown.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Objects;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FolderType;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdateFolderLastMessageId")
public class UpdateFolderLastMessageId extends DatabaseCommandBase<UpdateFolderLastMessageId.Params, MailBoxFolder, Integer> {
    private final static Log log = Log.getLog(UpdateFolderLastMessageId.class);

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) {
        try {
            QueryBuilder<MailBoxFolder, Integer> queryBuilder = dao.queryBuilder();
            // The HEADER filter means a header entry is never updated, even when its _id and
            // account match.
            queryBuilder.where().eq("_id", getParams().folderId)
                    .and().eq("account", getParams().getAccountName())
                    .and().ne("type", FolderType.HEADER.getType());
            MailBoxFolder folder = queryBuilder.queryForFirst();

            AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> response;

            if (folder != null) {
                log.d("update folder id=" + folder.getId());
                // For example, stored "m200" and new "m150" give "m200".compareTo("m150") > 0, so
                // the write happens. Stored "m100" with new "m150" is kept unless force is set.
                if (getParams().isForce() || folder.getLastMessageId() == null ||
                        isLater(folder.getLastMessageId(), getParams().lastMessageId)) {

                    // This runs before setLastMessageId so that the undo snapshot holds the old
                    // value of the row.
                    addUndoRecords("folder", MailBoxFolder.class, queryBuilder);
                    folder.setLastMessageId(getParams().lastMessageId);
                    int changed = dao.update(folder);
                    log.d("set new last MessageId=" + getParams().lastMessageId);
                    // changed is the row count reported by dao.update, normally 1 for the found
                    // folder.
                    response = new AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>(changed);
                } else {
                    response = new AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>(0, getUndoHolder());
                }
            } else {
                response = new AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>(0, getUndoHolder());
            }
            return response;
        } catch (SQLException e) {
            return new AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>(e);
        }
    }

    public UpdateFolderLastMessageId(Context context, Params params) {
        super(context, MailBoxFolder.class, params);
    }

    /**
     * The comparison is character by character, so "9" counts as later than "10". oldMessageId is
     * non-null here because of the caller's check, and newMessageId must be non-null, since
     * String.compareTo throws on null.
     */
    private boolean isLater(String oldMessageId, String newMessageId) {
        return oldMessageId.compareTo(newMessageId) > 0;
    }

    /**
     * All four fields take part in equals and hashCode, so two requests are equal only if folder,
     * id, account and force all match.
     */
    public static class Params {
        final long folderId;
        final String lastMessageId;
        final String accountName;
        final boolean force;

        public Params(long folderId, String lastMessageId, boolean force, String accountName) {
            this.folderId = folderId;
            this.lastMessageId = lastMessageId;
            this.accountName = accountName;
            this.force = force;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            Params params = (Params) o;
            return folderId == params.folderId &&
                    force == params.force &&
                    Objects.equals(lastMessageId, params.lastMessageId) &&
                    Objects.equals(accountName, params.accountName);
        }

        public String getAccountName() {
            return accountName;
        }

        public boolean isForce() {
            return force;
        }

        @Override
        public int hashCode() {
            return Objects.hash(folderId, lastMessageId, accountName, force);
        }
    }
}
