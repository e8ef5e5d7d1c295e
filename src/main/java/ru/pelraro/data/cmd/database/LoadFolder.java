/*
 * Loads one folder of an account by id and returns a new empty MailBoxFolder when it isn't found.
 * execute3 loads every folder of the account through buildQuery, which filters only on account. It
 * then searches that list in memory for the id. The command runs on the executor named "DATABASE".
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class LoadFolder extends LoadEntity<Long, MailBoxFolder> {

    public LoadFolder(Context context, AccountAndIdParams<Long> params) {
        super(context, MailBoxFolder.class, params);
    }

    /**
     * buildQuery filters only on account, so the list holds all of the account's folders.
     */
    private List<MailBoxFolder> queryAll(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        PreparedQuery<MailBoxFolder> query = buildQuery(dao).prepare();
        return dao.query(query);
    }

    @Override
    protected MailBoxFolder createEmpty() {
        return new MailBoxFolder();
    }

    @Override
    protected QueryBuilder<MailBoxFolder, Integer> buildQuery(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        QueryBuilder<MailBoxFolder, Integer> builder = dao.queryBuilder();
        // The key is not part of this query. Matching on id happens afterwards in findById.
        builder.where().eq("account", getParams().getAccount());
        return builder;
    }

    /**
     * Linear scan that returns the first folder whose id equals the given long, or null. An empty
     * list gives null.
     */
    private MailBoxFolder findById(List<MailBoxFolder> folders, long id) {
        for (MailBoxFolder folder : folders) {
            if (folder.getId() == id) {
                return folder;
            }
        }
        return null;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        List<MailBoxFolder> entities = queryAll(dao);
        MailBoxFolder entity = findById(entities, getParams().getKey());
        return new AsyncDbHandler.CommonResponse<>(entity == null ? createEmpty() : entity);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
