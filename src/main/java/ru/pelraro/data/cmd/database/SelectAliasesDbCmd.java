package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

import ru.pelraro.data.entities.Alias;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The addresses an account may send from, as the aliases sync stored them; the params string is the account name.
 */
public class SelectAliasesDbCmd extends DatabaseCommandBase<String, Alias, Long> {

    public SelectAliasesDbCmd(Context context, String account) {
        super(context, Alias.class, account);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<Alias, Long> execute3(Dao<Alias, Long> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where().eq("account", new SelectArg(getParams())).query());
    }
}
