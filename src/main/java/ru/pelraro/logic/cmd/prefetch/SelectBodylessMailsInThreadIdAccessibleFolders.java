package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;

public class SelectBodylessMailsInThreadIdAccessibleFolders extends SelectBodylessMailsInThread {
    public SelectBodylessMailsInThreadIdAccessibleFolders(Context context, SelectMessagesInThreadDbCmd.Params params) {
        super(context, params);
    }

    /**
     * Collects ids of this account's folders whose access_type is 0. If none match, the list is
     * empty and the IN clause below matches no messages.
     */
    private List<Long> getAccessibleFolderIds() throws SQLException {
        Dao<MailBoxFolder, Integer> dao = getDao2(MailBoxFolder.class);
        List<MailBoxFolder> list = dao.queryBuilder()
                .where()
                .eq("account", getParams().getAccount())
                .and()
                .eq("access_type", 0)
                .query();
        List<Long> ids = new ArrayList<>();
        for (MailBoxFolder folder : list) {
            ids.add(folder.getId());
        }
        return ids;
    }

    @Override
    protected void applyAccountThreadWhere(Where<MailMessage, String> where) throws SQLException {
        // Narrows the parent's account/thread filter; super must run first so this clause is
        // joined with and() onto its conditions.
        super.applyAccountThreadWhere(where);
        where.and().in("mFolder", getAccessibleFolderIds());
    }
}
