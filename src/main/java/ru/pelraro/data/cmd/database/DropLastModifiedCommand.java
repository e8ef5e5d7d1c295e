/*
 * Sets the messages_last_modified column of one folder, matched by folder id and account, to 1. It
 * returns the number of rows updated, which is 0 when no folder matches.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.network.AccountAndIDParams;

public class DropLastModifiedCommand extends DatabaseCommandBase<AccountAndIDParams<Long>, MailBoxFolder, Integer> {

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        UpdateBuilder<MailBoxFolder, Integer> builder = dao.updateBuilder();
        // Requiring the account as well as the id keeps the update to the account's own folder.
        builder.where().eq("_id", getParams().getEntityId())
                .and().eq("account", getParams().getAccount());
        builder.updateColumnValue("messages_last_modified", 1);
        return new AsyncDbHandler.CommonResponse<>(builder.update());
    }

    public DropLastModifiedCommand(Context context, AccountAndIDParams<Long> params) {
        super(context, MailBoxFolder.class, params);
    }
}
