/*
 * Runs one ORMLite statement built from a DAO and a where clause that callers set beforehand
 * through the chaining setters. execute() asks the subclass for a fresh builder, attaches the
 * stored where clause and passes the builder to the subclass's executeWithBuilder, which does the
 * actual work. The delete subclass builds from getDao(), so setDao has to come before execute or
 * getStatementBuilder.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public abstract class DatabaseRequestExecutor<T, ID, B extends StatementBuilder<T, ID>> {
    private Dao<T, ID> dao;
    private Where<T, ID> where;

    /**
     * The stored where clause is passed on unchanged, which is null if setWhere was never called.
     */
    protected final AsyncDbHandler.CommonResponse<T, ID> execute() throws SQLException {
        B builder = createBuilder();
        builder.setWhere(getWhere());
        return executeWithBuilder(builder);
    }

    protected DatabaseRequestExecutor() {}

    protected abstract B createBuilder();

    /**
     * A fresh builder of this executor's kind on its DAO, for building where clauses that
     * execute() then attaches to the builder it runs.
     */
    public B getStatementBuilder() {
        return createBuilder();
    }

    protected abstract AsyncDbHandler.CommonResponse<T, ID> executeWithBuilder(B builder) throws SQLException;

    protected Dao<T, ID> getDao() {
        return dao;
    }

    protected Where<T, ID> getWhere() {
        return where;
    }

    public DatabaseRequestExecutor<T, ID, B> setDao(Dao<T, ID> dao) {
        this.dao = dao;
        return this;
    }

    public DatabaseRequestExecutor<T, ID, B> setWhere(Where<T, ID> where) {
        this.where = where;
        return this;
    }
}
