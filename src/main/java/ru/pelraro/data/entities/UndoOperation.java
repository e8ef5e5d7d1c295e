/*
 * Describes one stored undo step as a row: an operation id, the name of the target table, a class
 * name, and the column list and value list held as plain strings, plus a flag read through
 * isWithRemoveNewEntity. Instances come from the six-argument constructor, or from ORMLite through
 * the empty one. They expose getters only, so a loaded row is not changed through this class.
 * Equality and hashing cover every persisted field, including the generated row id.
 */
package ru.pelraro.data.entities;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = UndoOperation.TABLE_NAME)
public class UndoOperation implements BaseColumns {

    public static final String COL_NAME_TABLE_NAME = "entity_table";
    public static final String COL_NAME_CLASS = "class";
    public static final String COL_NAME_COLUMNS = "columns";
    public static final String COL_NAME_VALUES = "vals";
    public static final String COL_NAME_OPERATION_ID = "operation_id";
    public static final String COL_NAME_WITH_REMOVE_NEW_ENTITY = "is_with_remove_entity";
    public static final String TABLE_NAME = "undo_operations";

    /**
     * Maps to BaseColumns._ID, declared INTEGER PRIMARY KEY with a generated value. It stays 0 on
     * a new instance until ORMLite sets it on insert.
     */
    @SuppressWarnings("unused")
    @DatabaseField(columnName = _ID, columnDefinition = "INTEGER PRIMARY KEY", generatedId = true)
    private int mDbId;

    @DatabaseField(columnName = COL_NAME_OPERATION_ID)
    private int mUndoId;

    /**
     * Columns, values, table and class are all declared NOT NULL, so inserting an instance with
     * any of them null fails in the database.
     */
    @DatabaseField(columnName = COL_NAME_COLUMNS, canBeNull = false)
    private String mColumns;

    @DatabaseField(columnName = COL_NAME_VALUES, canBeNull = false)
    private String mValues;

    @DatabaseField(columnName = COL_NAME_TABLE_NAME, canBeNull = false)
    private String mTable;

    @DatabaseField(columnName = COL_NAME_CLASS, canBeNull = false)
    private String mClass;

    @DatabaseField(columnName = COL_NAME_WITH_REMOVE_NEW_ENTITY)
    private boolean mWithRemoveNewEntity;

    /**
     * The row id is left at 0, so two unsaved operations built from identical arguments are equal.
     */
    public UndoOperation(int undoOperationId, String columns, String values, String table, String className, boolean isWithRemoveNewEntity) {
        mUndoId = undoOperationId;
        mColumns = columns;
        mValues = values;
        mTable = table;
        mClass = className;
        mWithRemoveNewEntity = isWithRemoveNewEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UndoOperation that = (UndoOperation) o;

        // Because mDbId is compared first, an inserted row and a fresh instance with the same
        // contents are not equal.
        if (mDbId != that.mDbId) return false;
        if (mUndoId != that.mUndoId) return false;
        if (mColumns != null ? !mColumns.equals(that.mColumns) : that.mColumns != null)
            return false;
        if (mValues != null ? !mValues.equals(that.mValues) : that.mValues != null) return false;
        if (mClass != null ? !mClass.equals(that.mClass) : that.mClass != null) return false;
        if (mWithRemoveNewEntity != that.mWithRemoveNewEntity) return false;
        return mTable != null ? mTable.equals(that.mTable) : that.mTable == null;

    }

    @Override
    public int hashCode() {
        // Starts from the row id and mixes in each field in turn. For example, mDbId 1 and mUndoId
        // 2 give 31*1+2 = 33 before the strings are added; a null string adds 0.
        int result = mDbId;
        result = 31 * result + mUndoId;
        result = 31 * result + (mColumns != null ? mColumns.hashCode() : 0);
        result = 31 * result + (mValues != null ? mValues.hashCode() : 0);
        result = 31 * result + (mClass != null ? mClass.hashCode() : 0);
        result = 31 * result + (mTable != null ? mTable.hashCode() : 0);
        result = 31 * result + (mWithRemoveNewEntity ? 1 : 0);
        return result;
    }

    //ormlite needs this ctor
    @SuppressWarnings("unused")
    public UndoOperation() {
    }

    /**
     * Named getClazz because Object.getClass is final and cannot be overridden.
     */
    public String getClazz() {
        return mClass;
    }

    public String getColumns() {
        return mColumns;
    }

    public String getTable() {
        return mTable;
    }

    public int getUndoId() {
        return mUndoId;
    }

    public String getValues() {
        return mValues;
    }

    public boolean isWithRemoveNewEntity() {
        return mWithRemoveNewEntity;
    }
}
