/*
 * Creates mail_entity_reference. A UNIQUE constraint spans all six columns other than id, so a row
 * is a duplicate only if every one of those values repeats.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From192To193 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("CREATE TABLE IF NOT EXISTS `mail_entity_reference` (`account` VARCHAR , `container_id` VARCHAR , `container_type` VARCHAR , `entity_id` VARCHAR , `entity_type` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `sort_token` VARCHAR , UNIQUE (`account`,`container_id`,`container_type`,`entity_id`,`entity_type`,`sort_token`) )");
    }
}
