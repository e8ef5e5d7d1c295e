/*
 * Copies the unread and total message counters from each given folder object onto its stored row,
 * matched by account and _id, and saves that row. Folders with no stored match are skipped. The
 * response carries the sum of the update counts, which is zero for an empty list.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

public class UpdateFoldersCountersCommand extends DatabaseCommandBase<UpdateFoldersCountersCommand.Params, MailBoxFolder, Long> {

    public UpdateFoldersCountersCommand(Context context, Params params) {
        super(context, MailBoxFolder.class, params);
    }

    public static class Params {
        private final List<MailBoxFolder> folders;

        public Params(List<MailBoxFolder> folders) {
            this.folders = folders;
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Long> execute3(Dao<MailBoxFolder, Long> dao) throws SQLException {
        int count = 0;
        for (MailBoxFolder folder : getParams().folders) {
            QueryBuilder<MailBoxFolder, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("account", folder.getAccountName())
                    .and().eq("_id", folder.getId());
            MailBoxFolder mailBoxFolder = queryBuilder.queryForFirst();
            if (mailBoxFolder != null) {
                // The per-folder update counts are summed. For example, with three folders of
                // which two are found, the total is normally 2.
                count += copyCounters(folder, mailBoxFolder, dao);
            }
        }
        return new AsyncDbHandler.CommonResponse<MailBoxFolder, Long>(count);
    }

    /**
     * Only the two counters are overwritten on the loaded row. Every other column keeps its stored
     * value when dao.update writes the whole object back.
     */
    private int copyCounters(MailBoxFolder src, MailBoxFolder dst, Dao<MailBoxFolder, Long> dao) throws SQLException {
        dst.setUnreadMessagesCount(src.getUnreadMessagesCount());
        dst.setMessagesCount(src.getMessagesCount());
        return dao.update(dst);
    }

}
