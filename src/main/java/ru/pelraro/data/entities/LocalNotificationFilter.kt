/*
 * Maps an ORMLite table of account and sender-name pairs, with one row per pair because both
 * columns form a unique combination. The generated id sits outside the constructor, so data-class
 * equality ignores it.
 */
package ru.pelraro.data.entities

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = LocalNotificationFilter.TABLE_NAME)
data class LocalNotificationFilter(
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    var account: String = "",
    @DatabaseField(columnName = COL_NAME_SENDER, uniqueCombo = true)
    var senderName: String = ""
) {

    @DatabaseField(columnName = "id", generatedId = true)
    var generatedId: Int = 0

    companion object {
        const val TABLE_NAME = "local_notification_filter"
        const val COL_NAME_ACCOUNT = "account"
        const val COL_NAME_SENDER = "sender"
    }
}
