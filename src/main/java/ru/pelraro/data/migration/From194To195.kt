/*
 * Creates three tables: delete_action, karma_whitelist and karma_unsubscribe_info. The statements
 * share no state, so their order does not matter, and IF NOT EXISTS leaves any table that already
 * exists untouched.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From194To195 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        createDeleteActionTable(database)
        createKarmaWhitelistTable(database)
        createKarmaUnsubscribeInfoTable(database)
    }

    private fun createDeleteActionTable(database: SQLiteDatabase) {
        // UNIQUE (account, mail) allows at most one delete record per mail in an account; a second
        // insert with the same pair raises a constraint error unless the insert chooses a conflict
        // policy.
        database.execSQL("CREATE TABLE IF NOT EXISTS `delete_action` "
                + "(`account` VARCHAR NOT NULL "
                + ", `delete_date` BIGINT NOT NULL "
                + ", `_id` INTEGER PRIMARY KEY AUTOINCREMENT "
                + ", `mail` VARCHAR NOT NULL "
                + ", `sender` VARCHAR NOT NULL "
                + ", `weight` INTEGER NOT NULL "
                + ", UNIQUE (`account`,`mail`) "
                + ") ")
    }

    private fun createKarmaUnsubscribeInfoTable(database: SQLiteDatabase) {
        // This table's key column is named id, not _id as in the other two.
        database.execSQL("CREATE TABLE IF NOT EXISTS `karma_unsubscribe_info` "
                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT "
                + ", `sender` VARCHAR "
                + ", `account` VARCHAR "
                + ", `message_id` VARCHAR "
                + ") ")
    }

    private fun createKarmaWhitelistTable(database: SQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `karma_whitelist` "
                + "(`account` VARCHAR NOT NULL "
                + ", `_id` INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",`sender` VARCHAR NOT NULL "
                + ") ")
    }
}
