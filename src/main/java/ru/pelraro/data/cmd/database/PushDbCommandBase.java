/*
 * Base for database commands on NewMailPush rows that run on the "DATABASE" executor. A subclass
 * supplies its where clause through createSpecificWhere, which buildWhere returns unchanged.
 * buildProfileWhere gives subclasses a where clause limited to the params' profile id. It is built
 * from the same request executor's statement builder, so it applies to the statement that executor
 * runs.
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

public abstract class PushDbCommandBase<T extends PushDbCommandBase.Params, B extends StatementBuilder<NewMailPush, String>> extends BaseRequestExecutorDbCmd<T, NewMailPush, String, B> {
    /**
     * Kept here so that buildProfileWhere can reach the executor's statement builder.
     */
    private final DatabaseRequestExecutor<NewMailPush, String, B> mRequestExecutor;

    public PushDbCommandBase(Context context, T params, DatabaseRequestExecutor<NewMailPush, String, B> requestExecutor) {
        super(context, NewMailPush.class, params, requestExecutor);
        mRequestExecutor = requestExecutor;
    }

    protected abstract Where<NewMailPush, String> createSpecificWhere() throws SQLException;

    @Override
    protected Where<NewMailPush, String> buildWhere() throws SQLException {
        return createSpecificWhere();
    }

    protected Where<NewMailPush, String> buildProfileWhere() throws SQLException {
        final Where<NewMailPush, String> where = mRequestExecutor.getStatementBuilder().where();
        where.eq("profile_id", getParams().getProfileId());
        return where;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Carries only the profile id; the T bound lets subclasses use extended params.
     */
    public static class Params {
        private final String mProfileId;

        public Params(String profileId) {
            mProfileId = profileId;
        }

        public String getProfileId() {
            return mProfileId;
        }
    }
}
