/*
 * Runs a DAO request through a DatabaseRequestExecutor: a subclass supplies the Where clause, and
 * execute3 hands the executor the DAO and that clause before returning the executor's response.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public abstract class BaseRequestExecutorDbCmd<P, T, ID, B extends StatementBuilder<T, ID>> extends
		DatabaseCommandBase<P, T, ID> {

    private final DatabaseRequestExecutor<T, ID, B> executor;

    public BaseRequestExecutorDbCmd(Context context, Class<T> clazz, P param,
			DatabaseRequestExecutor<T, ID, B> executor) {
        super(context, clazz, param);
		this.executor = executor;
    }

    protected abstract Where<T, ID> buildWhere() throws SQLException;

    /**
     * Must run before executor.execute(), which works with the DAO and Where set here; overrides
     * should keep both calls.
     */
    protected void runRequest(Dao<T, ID> dao) throws SQLException {
		executor.setDao(dao);
		executor.setWhere(buildWhere());
	}

	@Override
    public AsyncDbHandler.CommonResponse<T, ID> execute3(Dao<T, ID> dao) throws SQLException {
		runRequest(dao);
        return executor.execute();
    }
}
