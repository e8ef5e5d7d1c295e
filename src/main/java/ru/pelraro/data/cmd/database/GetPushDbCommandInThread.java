/*
 * Selects stored new-mail pushes of one profile that belong to a given thread id. The profile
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

public class GetPushDbCommandInThread<B extends StatementBuilder<NewMailPush, String>> extends PushDbCommandBase<GetPushDbCommandInThread.Params, B> {

    public GetPushDbCommandInThread(Context context, Params params, DatabaseRequestExecutor<NewMailPush, String, B> executor) {
        super(context, params, executor);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    protected Where<NewMailPush, String> createSpecificWhere() throws SQLException {
        // The thread condition is joined with and(), so only the profile's pushes in that thread
        // match.
        return buildProfileWhere()
                .and()
                .eq("thread_id", getParams().threadId);
    }

    public static class Params extends PushDbCommandBase.Params {
        /**
         * Thread ids are strings here, unlike the long folder id of the folder variant.
         */
        private final String threadId;

        public Params(String profileId, String threadId) {
            super(profileId);
            this.threadId = threadId;
        }
    }
}
