/*
 * Loads mailbox folders through the LoadFolders base class, keeping only rows whose _id is one of
 * the given meta thread ids and whose metathread flag is true.
 */
package ru.pelraro.data.cmd.database.metathreads;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;

import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.entities.MailBoxFolder;

public class LoadMetaThreadFolders extends LoadFolders {
    private final Collection<Long> metaThreadIds;

    public LoadMetaThreadFolders(Context context, Collection<Long> metaThreadIds, String account) {
        super(context, account);
        this.metaThreadIds = metaThreadIds;
    }

    @Override
    protected Where<MailBoxFolder, Integer> customizeWhere(Where<MailBoxFolder, Integer> where)
            throws SQLException {
        where.and().in("_id", metaThreadIds).and().eq("metathread", true);
        return where;
    }
}
