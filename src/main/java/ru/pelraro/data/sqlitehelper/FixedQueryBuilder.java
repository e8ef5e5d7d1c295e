/*
 * Query builder that remembers the value passed to limit() and uses it when preparing, building a
 * FixedMappedPreparedStmt in place of the library's mapped statement. limit() and reset() keep
 * limitValue in step with the parent's state, and prepare() reads it back.
 */
package ru.pelraro.data.sqlitehelper;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.mapped.MappedPreparedStmt;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.dao.FixedMappedPreparedStmt;

public class FixedQueryBuilder<T, ID> extends QueryBuilder<T, ID> {
    /**
     * Null means no limit has been set; reset() returns it to null.
     */
    private Long limitValue = null;

    public FixedQueryBuilder(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }

    @Override
    public QueryBuilder<T, ID> limit(Long limit) {
        super.limit(limit);
        limitValue = limit;
        return this;
    }

    @Override
    protected MappedPreparedStmt<T, ID> prepareStatement(Long limit, boolean cacheStore) throws SQLException {
        // Argument holders and their field types are filled from the same list in the same order,
        // so index i of both arrays describes the same placeholder.
        List<ArgumentHolder> argList = new ArrayList<>();
        String statement = buildStatementString(argList);
        ArgumentHolder[] argArray = argList.toArray(new ArgumentHolder[argList.size()]);
        FieldType[] resultFieldTypes = getResultFieldTypes();
        FieldType[] argFieldTypes = new FieldType[argList.size()];
        for (int i = 0; i < argArray.length; i++) {
            ArgumentHolder arg = argArray[i];
            argFieldTypes[i] = arg.getFieldType();
        }

        if (!type.isOkForStatementBuilder()) {
            throw new IllegalStateException("Building a statement from a " + type + " statement is not allowed");
        }
        // When the database type supports LIMIT in SQL, the limit is already part of the statement
        // text, so null is passed; otherwise the limit goes to the statement object instead.
        return new FixedMappedPreparedStmt<>(tableInfo, statement, argFieldTypes, resultFieldTypes,
                argArray, databaseType.isLimitSqlSupported() ? null : limit, type);
    }

    @Override
    public void reset() {
        super.reset();
        limitValue = null;
    }

    @Override
    public PreparedQuery<T> prepare() throws SQLException {
        // The stored limit is used, with cacheStore true.
        return prepareStatement(limitValue, true);
    }
}
