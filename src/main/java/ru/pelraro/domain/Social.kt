/*
 * Maps a contact's social account to an ORMLite table row, linked to its Contact through a foreign
 * column. It also publishes the table and column names, content type and projection map used to
 * expose the table through a content provider.
 */
package ru.pelraro.domain

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.pelraro.data.provider.ContactsProvider
import java.io.Serializable

@DatabaseTable(tableName = Social.TABLE_NAME)
data class Social(@DatabaseField(columnName = Social.COL_NAME_ID, generatedId = true) var id: Long,
                      @DatabaseField(columnName = Social.COL_NAME_TYPE) var type: String,
                      @DatabaseField(columnName = Social.COL_NAME_ACCOUNT) var account: String?,
                      @DatabaseField(columnName = Social.COL_NAME_DISPLAY_NAME) var displayName: String?,
                      @DatabaseField(columnName = Social.COL_NAME_CONTACT, foreign = true) var contact: Contact = Contact()) : Serializable {

    /**
     * The id starts at -1, and the column is marked generatedId so the database supplies the
     * stored value.
     */
    constructor(type: String, account: String?, displayName: String?, contact: Contact) : this(-1L, type, account, displayName, contact)

    /**
     * No-argument constructor with an empty type and a new Contact, since ORMLite creates rows by
     * reflection.
     */
    constructor() : this(-1L, "", null, null)

    companion object {
        const val TABLE_NAME = "socials_table_name"
        const val URI_PART = "contact_socials"
        const val COL_NAME_ID = "_id"
        const val COL_NAME_TYPE = "social_type"
        const val COL_NAME_ACCOUNT = "social_account"
        const val COL_NAME_DISPLAY_NAME = "social_display_name"
        const val COL_NAME_CONTACT = "social_contact"
        @JvmField
        val CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + ContactsProvider.getAuthority() + "." + Social.TABLE_NAME
        @JvmField
        val PROJECTION_MAP: HashMap<String, String> = HashMap<String, String>().apply {
            put(COL_NAME_ID, COL_NAME_ID)
            put(COL_NAME_TYPE, COL_NAME_TYPE)
            put(COL_NAME_ACCOUNT, COL_NAME_ACCOUNT)
            put(COL_NAME_DISPLAY_NAME, COL_NAME_DISPLAY_NAME)
            put(COL_NAME_CONTACT, COL_NAME_CONTACT)
        }
    }
}
