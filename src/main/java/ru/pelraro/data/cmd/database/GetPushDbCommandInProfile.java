/*
 * Selects all stored new-mail pushes of one profile, with no further condition, using the base
 * Params that carry only the profile id. The executor passed in is handed on to the base class,
 * which fixes the statement builder type B.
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

public class GetPushDbCommandInProfile<B extends StatementBuilder<NewMailPush, String>> extends PushDbCommandBase<PushDbCommandBase.Params, B> {

    public GetPushDbCommandInProfile(Context context, PushDbCommandBase.Params params, DatabaseRequestExecutor<NewMailPush, String, B> executor) {
        super(context, params, executor);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    protected Where<NewMailPush, String> createSpecificWhere() throws SQLException {
        // Returns the profile condition unchanged, so every push of the profile matches.
        return buildProfileWhere();
    }
}
