/*
 * Looks up a folder of one account whose access_type column equals 0. It reuses the folder query
 * of LoadFolders and narrows its list result to a single item. customizeWhere appends the extra
 * condition to the inherited where clause, and execute3 runs the inherited query on the database
 * executor and keeps only the first match.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class GetAnyAccessAllowedFolderCommand extends LoadFolders {

    public GetAnyAccessAllowedFolderCommand(Context context, String accountName) {
        super(context, accountName);
    }

    @Override
    protected Where<MailBoxFolder, Integer> customizeWhere(Where<MailBoxFolder, Integer> where) throws SQLException {
        // Joined with and() so that the inherited account conditions still apply.
        return where.and()
                .eq("access_type", 0);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> response = super.execute3(dao);
        // An empty or null list gives a response holding null rather than an error.
        MailBoxFolder folder = response.getItems() != null && response.getItems().size() > 0 ? response.getItems().get(0) : null;
        return new AsyncDbHandler.CommonResponse<>(folder);
    }
}
