package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;

public class SelectMailsWithAttachmentsFromDb extends SelectMailHeadersCmd {

    private Dao<MailBoxFolder, Integer> folderDao;

    public SelectMailsWithAttachmentsFromDb(Context context, MailboxContext mailboxContext) {
        // Scans only the 20 newest messages of the account.
        super(context, new Params(mailboxContext.getProfile().getLogin(), 20L));
        folderDao = getDao2(MailBoxFolder.class);
    }

    /**
     * Subquery of folder _id values with access_type 0, across all folders and not limited to one
     * account.
     */
    private QueryBuilder<MailBoxFolder, Integer> getAccessibleFolderQuery() throws SQLException {
        QueryBuilder<MailBoxFolder, Integer> foldersQuery = folderDao.queryBuilder();
        foldersQuery.selectColumns("_id");
        foldersQuery.setWhere(foldersQuery.where().eq("access_type", 0));
        return foldersQuery;
    }

    @Override
    protected void applyFilter(Where<MailMessage, Integer> where) throws SQLException {
        where.eq("has_attach", true)
                .and()
                .in("mFolder", getAccessibleFolderQuery());
    }
}
