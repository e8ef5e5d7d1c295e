/*
 * Wipes every table of the database helper registered under the mail content authority. It returns
 * a response with a fixed value.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;

public class ClearMailContentCmd extends DatabaseCommandBase<Void, MailboxProfile, Integer> {
    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, Integer> execute3(Dao<MailboxProfile, Integer> dao) throws SQLException {
        ((SqliteHelper) OrmContentProvider.getDataBaseHelper(this.getContext(), "com.fly.app.mail.content")).clearAllTables();
        // The value 1 is returned no matter how many rows were cleared.
        return new AsyncDbHandler.CommonResponse(1);
    }

    public ClearMailContentCmd(Context context, Void params) {
        super(context, MailboxProfile.class, params);
    }
}
