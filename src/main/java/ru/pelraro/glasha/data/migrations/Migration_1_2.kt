/*
 * Room migration from schema version 1 to 2. It rebuilds folders_grants with folder_id renamed to
 * id as the primary key, adds a unique index, and then creates user_grants keyed by the same id.
 * SQLite's ALTER TABLE cannot change a column's key or constraints, so the create-copy-drop-rename
 * sequence is used.
 */
package ru.pelraro.glasha.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_1_2 : Migration(1, 2) {
    /**
     * Any old row with a null or duplicate folder_id, or a null owner_email or grants, makes the
     * copy INSERT fail, and the migration throws.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Создание временной таблицы с правильной структурой и типами
        database.execSQL("CREATE TABLE folders_grants_temp(id INTEGER PRIMARY KEY NOT NULL, account TEXT, owner_email TEXT NOT NULL, grants TEXT NOT NULL)")

        // Копирование данных из old таблицы во временную
        database.execSQL("INSERT INTO folders_grants_temp(id, account, owner_email, grants) SELECT folders_grants.folder_id AS id, folders_grants.account, folders_grants.owner_email, folders_grants.grants FROM folders_grants")

        // Удаление старой таблицы
        database.execSQL("DROP TABLE folders_grants")

        // Переименование временной таблицы
        database.execSQL("ALTER TABLE folders_grants_temp RENAME TO folders_grants")

        // Создание индекса
        database.execSQL("CREATE UNIQUE INDEX index_folders_grants_account_owner_email_id ON folders_grants (account, owner_email, id)")

        // Создание таблицы user_grants
        database.execSQL("CREATE TABLE user_grants(id INTEGER PRIMARY KEY NOT NULL, owner_email TEXT NOT NULL, system_folders TEXT NOT NULL, permissions TEXT NOT NULL, FOREIGN KEY(id) REFERENCES folders_grants(id) ON UPDATE NO ACTION ON DELETE CASCADE )")

        // user_grants is created after the rename so that its foreign key names the final
        // folders_grants table. When foreign keys are enforced, deleting a folder row cascades to
        // its user_grants row.
        database.execSQL("CREATE UNIQUE INDEX index_user_grants_id_owner_email ON user_grants(id, owner_email)")
    }
}
