/*
 * Rebuilds a table under the schema from getCreateTableSql, dropping the columns that schema
 * lacks. migrate renames the table to an _old backup, creates the new table, copies the data and
 * then drops the backup.
 */
package ru.pelraro.data.migration;

import android.text.TextUtils;

import java.sql.SQLException;
import java.util.Set;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.sqlitehelper.SqliteDatabases;

abstract class DropColumnMigration implements Migration {

	private String tableName;
	private String backupTableName;

	public DropColumnMigration(String tableName) {
		this.tableName = tableName;
		backupTableName = tableName + "_old";
	}

	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		renameToBackup(db);
		createNewTable(db);
		copyData(db);
		dropBackupTable(db);
	}

	/**
	 * The column list is read from the new table, so this must run after createNewTable. Each of
	 * those columns must exist in the backup, or the SELECT fails.
	 */
	private void copyData(SQLiteDatabase db) {
		Set<String> allColumns = SqliteDatabases.getTableColumns(db, tableName);
		db.execSQL("INSERT INTO `" + tableName + "` (" + TextUtils.join(", ", allColumns) + ") SELECT " + TextUtils.join(", ", allColumns) + " FROM `" + backupTableName + "`");
	}

	private void createNewTable(SQLiteDatabase db) {
		db.execSQL(getCreateTableSql());
	}

	private void dropBackupTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS `" + backupTableName + "`");
	}

	private void renameToBackup(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE `" + tableName + "` RENAME TO `" + backupTableName + "`");
	}

	public abstract String getCreateTableSql();
}
