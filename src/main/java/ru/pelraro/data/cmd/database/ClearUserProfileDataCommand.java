/*
 * Deletes the UserProfileData rows whose email column equals the email passed as the command's
 * params, and returns the number of deleted rows.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.mailapp.service.profilesharing.UserProfileData;

public class ClearUserProfileDataCommand extends DatabaseCommandBase<String, UserProfileData, String> {

    @Override
    public AsyncDbHandler.CommonResponse<UserProfileData, String> execute3(Dao<UserProfileData, String> dao) throws SQLException {
        DeleteBuilder<UserProfileData, String> deleteBuilder = dao.deleteBuilder();
        // The params value is the email itself; when no row matches, the count is 0.
        deleteBuilder.where().eq("email", getParams());
        int rowCount = deleteBuilder.delete();
        return new AsyncDbHandler.CommonResponse<>(rowCount);
    }

    public ClearUserProfileDataCommand(Context context, String email) {
        super(context, UserProfileData.class, email);
    }
}
