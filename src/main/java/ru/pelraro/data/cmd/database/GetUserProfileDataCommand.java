/*
 * Loads every UserProfileData row through an unfiltered query builder and wraps the list in a
 * CommonResponse. The command takes no parameters, so null is passed to the base class, and an
 * empty table yields an empty list.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.mailapp.service.profilesharing.UserProfileData;

public class GetUserProfileDataCommand extends DatabaseCommandBase<Void, UserProfileData, String> {

    public GetUserProfileDataCommand(Context context) {
        super(context, UserProfileData.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UserProfileData, String> execute3(Dao<UserProfileData, String> dao) throws SQLException {
        QueryBuilder<UserProfileData, String> builder = dao.queryBuilder();

        List<UserProfileData> userDatas = builder.query();
        return new AsyncDbHandler.CommonResponse<>(userDatas);
    }
}
