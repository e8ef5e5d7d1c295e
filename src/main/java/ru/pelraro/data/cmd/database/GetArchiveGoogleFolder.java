/*
 * Reads one folder row for the account passed as the command parameter, matched by a fixed folder
 * id, and runs on the database executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class GetArchiveGoogleFolder extends DatabaseCommandBase<String, MailBoxFolder, Integer> {

    public GetArchiveGoogleFolder(Context context, String account) {
        super(context, MailBoxFolder.class, account);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // queryForFirst returns the first matching row, or null if there is none.
        MailBoxFolder folder = dao.queryBuilder().where()
                .eq("account", getParams())
                .and()
                .eq("_id", 500009L)
                .queryForFirst();
        // The count is 1 for a found folder and 0 otherwise, so callers can test either field.
        return new AsyncDbHandler.CommonResponse<>(folder, folder == null ? 0 : 1);
    }
}
