/*
 * Empties the accounts table with a single raw SQL DELETE and answers with 0. It does none of the
 * per-account work that DeleteProfileCommand does, such as removing aliases, contacts or the push
 * registration.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;

public class DeleteAllProfilesRaw extends DatabaseCommandBase<Void, MailboxProfile, String> {
    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
        dao.executeRaw("DELETE FROM `accounts`;");
        return new AsyncDbHandler.CommonResponse<MailboxProfile, String>(0);
    }

    public DeleteAllProfilesRaw(Context context) {
        // No params are needed, because every row is removed.
        super(context, MailboxProfile.class, null);
    }
}
