/*
 * Selects stored new-mail pushes of one profile that belong to a given folder id. The profile
 * condition comes from buildProfileWhere in the base class. The executor passed in is handed on to
 * the base class, so this class is generic over the statement builder B that the executor works
 * with.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.push.NewMailPush;

public class GetPushDbCommandInFolder<B extends StatementBuilder<NewMailPush, String>> extends PushDbCommandBase<GetPushDbCommandInFolder.Params, B> {

    public GetPushDbCommandInFolder(Context context, Params params, DatabaseRequestExecutor<NewMailPush, String, B> executor) {
        super(context, params, executor);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    protected Where<NewMailPush, String> createSpecificWhere() throws SQLException {
        // Joined with and(), the folder condition narrows the profile's pushes rather than
        // widening them.
        return buildProfileWhere()
                .and()
                .eq("folder_id", getParams().folderId);
    }

    public static class Params extends PushDbCommandBase.Params {
        /**
         * A primitive long, so the params always carry a folder id.
         */
        private final long folderId;

        public Params(String profileId, long folderId) {
            super(profileId);
            this.folderId = folderId;
        }
    }
}
