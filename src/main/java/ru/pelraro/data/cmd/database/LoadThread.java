/*
 * Loads one mail thread by string key and account through LoadEntity. A missing thread therefore
 * comes back as a new empty MailThread rather than null. The query matches _id against the key and
 * account against the params' account. The command runs on the "DATABASE" executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class LoadThread extends LoadEntity<String, MailThread> {
    public LoadThread(Context context, AccountAndIdParams<String> params) {
        super(context, MailThread.class, params);
    }

    @Override
    protected MailThread createEmpty() {
        return new MailThread();
    }

    @Override
    protected QueryBuilder<MailThread, Integer> buildQuery(Dao<MailThread, Integer> dao) throws SQLException {
        QueryBuilder<MailThread, Integer> queryBuilder = dao.queryBuilder();
        // If several rows match both conditions, the base class returns the first one.
        queryBuilder.where().eq("_id", getParams().getKey())
                .and()
                .eq("account", getParams().getAccount());
        return queryBuilder;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
