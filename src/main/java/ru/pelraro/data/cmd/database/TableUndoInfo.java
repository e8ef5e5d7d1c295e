/*
 * Holds one row snapshot for undo: the entity class, the table, the column names, a value array
 * read through getPrimaryKeys at the same positions as the columns, and whether the undo step
 * deletes the row. From these it builds parameterized insert, insert-or-replace and update
 * statements, with one ? per column in column order, and caches each built string in a field. It
 * also builds a select that inlines values as literals, used to find duplicate rows. Equality and
 * hashing use only the entity class, table name and column names, so two snapshots of different
 * rows in the same table compare equal.
 */
package ru.pelraro.data.cmd.database;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TableUndoInfo<T> {

	private final Class<T> entityClass;
	private final String[] columns;
	private final String[] primaryKeys;
	private final String tableName;
	private final boolean delete;

	private String insertSql;
	private String insertOrReplaceSql;
	private String updateSql;

	public TableUndoInfo(Class<T> entityClass, String tableName, String[] columns, String[] primaryKeys, boolean delete) {
		this.entityClass = entityClass;
		this.primaryKeys = primaryKeys;
		this.tableName = tableName;
		// The column array is copied so that later changes to the caller's array cannot shift the
		// positions that the placeholders and indexOfColumn depend on.
		this.columns = Arrays.copyOf(columns, columns.length);
		this.delete = delete;
	}

	public Class<T> getEntityClass() {
		return entityClass;
	}

	public String[] getColumns() {
		return columns;
	}

	public String getTableName() {
		return tableName;
	}

	public String[] getPrimaryKeys() {
		return primaryKeys;
	}

	public boolean isDelete() {
		return delete;
	}

	/**
	 * Linear search that returns the first matching position, or -1 when the name is absent;
	 * callers use the same index in both the column array and the value array.
	 */
	public int indexOfColumn(String columnName) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].equals(columnName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * For table t and columns a, b the result is "insert into t (`a`, `b`)  values  ( ?, ?)", and
	 * with insertOrReplace it starts "insert  or replace into"; the bound values must follow
	 * column order.
	 */
	private String buildInsertSql(String tableName, String[] columns, boolean insertOrReplace) {
		StringBuilder builder = new StringBuilder();
		builder.append("insert ");
		if (insertOrReplace) {
			builder.append(" or replace ");
		}
		builder.append("into ");
		builder.append(tableName);
		builder.append(" (");
		StringBuilder valuesSuffixBuilder = new StringBuilder();
		for (int i = 0; i < columns.length; ++i) {
			if (i > 0) {
				builder.append(", ");
				valuesSuffixBuilder.append(", ");
			}
			builder.append("`");
			builder.append(columns[i]);
			builder.append("`");
			valuesSuffixBuilder.append("?");
		}
		builder.append(") ");
		builder.append(" values ");
		builder.append(" ( ");
		builder.append(valuesSuffixBuilder.toString());
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Columns id, a, b with key id give "update t set `a` = ?, `b` = ? where `id` = ?", so the
	 * arguments must be the non-key values in column order followed by the key value. The key must
	 * be one of the columns, otherwise columns[-1] throws.
	 */
	private String buildUpdateSql(String tableName, String[] columns, String primaryKey) {
		int primaryKeyIndex = indexOfColumn(primaryKey);
		StringBuilder builder = new StringBuilder();
		builder.append("update ");
		builder.append(tableName);
		builder.append(" set ");
		int actualIndex = 0;
		for (String column : columns) {
			if (!column.equals(primaryKey)) {
				if (actualIndex > 0) {
					builder.append(", ");
				}
				builder.append("`");
				builder.append(column);
				builder.append("`");
				builder.append(" = ?");
				actualIndex++;
			}
		}
		builder.append(" where ");
		builder.append("`");
		builder.append(columns[primaryKeyIndex]);
		builder.append("`");
		builder.append(" = ?");
		return builder.toString();
	}

	/**
	 * Predicates are joined with AND in HashMap iteration order, with unquoted names and quoted
	 * values; a null value becomes the text 'null'. For example, column id with {name=O'Neil}
	 * gives "select id from t where name = 'O''Neil'".
	 */
	String buildSelectSql(String column, HashMap<String, String> predicates) {
		StringBuilder builder = new StringBuilder();
		builder.append("select ");
		builder.append(column);
		builder.append(" from ");
		builder.append(tableName);
		builder.append(" where ");
		boolean isFirst = true;
		for (Map.Entry<String, String> predicate : predicates.entrySet()) {
			if (!isFirst) {
				builder.append(" AND ");
			}
			builder.append(predicate.getKey());
			builder.append(" = '");
			// quotes are doubled so the value stays inside the SQL string literal
			builder.append(String.valueOf(predicate.getValue()).replace("'", "''"));
			builder.append("'");
			isFirst = false;
		}
		return builder.toString();
	}

	/**
	 * Built on first use and reused afterwards; the same lazy pattern applies to the
	 * insert-or-replace statement below.
	 */
	public String getInsertSql() {
		if (TextUtils.isEmpty(insertSql)) {
			insertSql = buildInsertSql(tableName, columns, false);
		}
		return insertSql;
	}

	public String getInsertOrReplaceSql() {
		if (TextUtils.isEmpty(insertOrReplaceSql)) {
			insertOrReplaceSql = buildInsertSql(tableName, columns, true);
		}
		return insertOrReplaceSql;
	}

	public String getUpdateSql(String primaryKey) {
		if (TextUtils.isEmpty(insertSql)) {
			updateSql = buildUpdateSql(tableName, columns, primaryKey);
		}
		return updateSql;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TableUndoInfo<?> that = (TableUndoInfo<?>) o;

		if (!entityClass.equals(that.entityClass)) return false;
		if (!tableName.equals(that.tableName)) return false;
		return Arrays.equals(columns, that.columns);

	}

	@Override
	public int hashCode() {
		int result = entityClass.hashCode();
		result = 31 * result + tableName.hashCode();
		result = 31 * result + Arrays.hashCode(columns);
		return result;
	}
}
