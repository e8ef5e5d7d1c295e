/*
 * Loads all folders of the account given as the String params and returns them as an unmodifiable
 * list. execute3 first lets a subclass adjust the builder through customizeQuery. It then adds the
 * account condition and hands the Where to customizeWhere before running the query, so subclass
 * conditions follow the account one. Both hooks return their input unchanged here. The command
 * runs on the "DATABASE" executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "LoadFolders")
public class LoadFolders extends DatabaseCommandBase<String, MailBoxFolder, Integer> {


    private static final Log LOG = Log.getLog(LoadFolders.class);

    public LoadFolders(Context context, String params) {
        super(context, MailBoxFolder.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        QueryBuilder<MailBoxFolder, Integer> queryBuilder = customizeQuery(dao.queryBuilder());
        // where() is taken from the builder returned by customizeQuery. Ordering or other builder
        // settings from a subclass therefore apply to this query.
        Where<MailBoxFolder, Integer> custimizedWhere = queryBuilder.where();
        custimizedWhere.eq("account", getParams());
        // A subclass's customizeWhere must start its own conditions with and(), because the
        // account condition is already in place.
        List<MailBoxFolder> all = Collections.unmodifiableList(customizeWhere(custimizedWhere).query());
        LOG.d("Loaded " + all.size() + " folders from db");
        return new AsyncDbHandler.CommonResponse<>(all);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Hook for builder-level settings such as ordering. It must return the builder that will be
     * queried.
     */
    protected QueryBuilder<MailBoxFolder, Integer> customizeQuery(QueryBuilder<MailBoxFolder, Integer> builder) {
        return builder;
    }

    protected Where<MailBoxFolder, Integer> customizeWhere(Where<MailBoxFolder, Integer> where) throws SQLException {
        return where;
    }
}
