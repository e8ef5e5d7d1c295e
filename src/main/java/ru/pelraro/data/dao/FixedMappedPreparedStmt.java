package ru.pelraro.data.dao;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.mapped.MappedPreparedStmt;
import com.j256.ormlite.table.TableInfo;

/**
 * Prepared statement built by FixedQueryBuilder; results are always offered to the object cache.
 */
public class FixedMappedPreparedStmt<T, ID> extends MappedPreparedStmt<T, ID> {

    public FixedMappedPreparedStmt(TableInfo<T, ID> tableInfo, String statement, FieldType[] argFieldTypes,
                                   FieldType[] resultFieldTypes, ArgumentHolder[] argHolders, Long limit,
                                   StatementBuilder.StatementType type) {
        super(tableInfo, statement, argFieldTypes, resultFieldTypes, argHolders, limit, type, true);
    }
}
