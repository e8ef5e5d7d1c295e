/*
 * Drops all stored push-filter rows for one account and resets a shared preference flag. The
 * response holds the number of rows deleted.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.preference.PreferenceManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.logic.pushfilters.PushFilterEntity;

public class CleanPushFolderFiltersInfo extends DatabaseCommandBase<String, PushFilterEntity, Integer> {
    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> execute3(Dao<PushFilterEntity, Integer> dao) throws SQLException {
        // apply writes the preference asynchronously, and the flag is reset even when no rows are
        // deleted.
        PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit().putBoolean("push_filtration_folder_screen", false).apply();
        DeleteBuilder builder = dao.deleteBuilder();
        // The command's params are the account name itself.
        builder.where().eq("account", this.getParams());
        int deleted = builder.delete();
        return new AsyncDbHandler.CommonResponse(deleted);
    }

    public CleanPushFolderFiltersInfo(Context context, String account) {
        super(context, PushFilterEntity.class, account);
    }
}
