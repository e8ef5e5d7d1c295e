/*
 * Reads every mailbox profile row, keyed by string ids, with no filter or ordering, and returns
 * them as one list response. The command takes no parameters, so null is passed as its params, and
 * it runs on the database executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class GetMailboxProfilesCommand extends DatabaseCommandBase<Void, MailboxProfile, String> {

    public GetMailboxProfilesCommand(Context context) {
        super(context, MailboxProfile.class, null);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
        // A table with no rows gives an empty list.
        List<MailboxProfile> data = dao.queryBuilder().query();
        return new AsyncDbHandler.CommonResponse<>(data);
    }
}
