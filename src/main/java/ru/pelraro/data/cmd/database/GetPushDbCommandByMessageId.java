/*
 * Selects stored new-mail pushes of one profile that refer to a given message id. The profile
 * condition comes from buildProfileWhere in the base class. The executor passed to the constructor
 * is handed on to the base class, so this class is generic over the statement builder B that the
 * executor works with.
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

public class GetPushDbCommandByMessageId<B extends StatementBuilder<NewMailPush, String>> extends PushDbCommandBase<GetPushDbCommandByMessageId.Params, B> {

    public GetPushDbCommandByMessageId(Context context, Params params, DatabaseRequestExecutor<NewMailPush, String, B> executor) {
        super(context, params, executor);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    protected Where<NewMailPush, String> createSpecificWhere() throws SQLException {
        // The message condition is joined to the profile condition, so a message id matches only
        // within its profile.
        return buildProfileWhere()
                .and()
                .eq("message_id", getParams().messageId);
    }

    public static class Params extends PushDbCommandBase.Params {
        /**
         * Read directly by the outer class through getParams().
         */
        private final String messageId;

        public Params(String profileId, String messageId) {
            super(profileId);
            this.messageId = messageId;
        }
    }
}
