/*
 * Loads one folder by account and _id in a single query and returns the first match.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

public class LoadFolderDirect extends DatabaseCommandBase<AccountAndIdParams<Long>, MailBoxFolder,Integer> {

    public LoadFolderDirect(Context context, AccountAndIdParams<Long> params) {
        super(context, MailBoxFolder.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // No empty placeholder is substituted here. When no row matches, queryForFirst gives null
        // and the response carries null.
        MailBoxFolder entity = dao.queryBuilder().where()
                .eq("account", getParams().getAccount()).and()
                .eq("_id", getParams().getKey()).queryForFirst();
        return new AsyncDbHandler.CommonResponse<>(entity);
    }
}
