package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;

public class SelectMailsWithAttachmentsInThreadFromDb extends SelectMessagesInThreadDbCmd {
    private Dao<MailBoxFolder, Integer> folderDao;

    SelectMailsWithAttachmentsInThreadFromDb(Context context, Params params) {
        super(context, params);
        folderDao = getDao2(MailBoxFolder.class);
    }

    /**
     * Builds the same folder subquery: _id of every folder whose access_type is 0.
     */
    private QueryBuilder<MailBoxFolder, Integer> getAccessibleFolderQuery() throws SQLException {
        QueryBuilder<MailBoxFolder, Integer> foldersQuery = folderDao.queryBuilder();
        foldersQuery.selectColumns("_id");
        foldersQuery.setWhere(foldersQuery.where().eq("access_type", 0));
        return foldersQuery;
    }

    @Override
    protected void applyAccountThreadWhere(Where<MailMessage, String> where) throws SQLException {
        // super must run first so the attachment and folder conditions are and-joined onto the
        // account/thread filter.
        super.applyAccountThreadWhere(where);
        where.and().eq("has_attach", true)
                .and()
                .in("mFolder", getAccessibleFolderQuery());
    }
}
