/*
 * Empties the tables for the Filter and FilterCondition entities and two advertising statistics
 * tables, while leaving the table schemas as they are.
 */
package ru.pelraro.data.migration;

import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;

public class From81To82 implements Migration {

    /**
     * Table names come from ORMLite's DatabaseTableConfig.extractTableName. Rows are deleted in
     * list order, with FilterCondition first.
     */
    private final List<Class<?>> entityClasses = Arrays.asList(FilterCondition.class, Filter.class);

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        clearOldFilterData(database);
        clearOldAdvertisingData(database);
    }

    private void clearOldFilterData(SQLiteDatabase database) {
        for (Class<?> entityClass : entityClasses) {
            database.execSQL("DELETE FROM " + DatabaseTableConfig.extractTableName(entityClass));
        }
    }

    private void clearOldAdvertisingData(SQLiteDatabase database) {
        database.execSQL("DELETE FROM `advertising_statistic` ; ");
        database.execSQL("DELETE FROM `advertising_banner_stat` ; ");
    }

}
