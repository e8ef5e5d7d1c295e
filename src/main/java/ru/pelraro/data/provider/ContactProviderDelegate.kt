/*
 * Declares the data operations that ContactsProvider forwards, shaped like ContentProvider's
 * query, insert, update and delete. A factory picks the Room or OrmLite implementation from an
 * AddressBookConfig, and a caller keeps the delegate it gets until it asks the factory again.
 */
package ru.pelraro.data.provider

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import ru.pelraro.data.db.ContactsHelper
import ru.pelraro.data.db.ContactsRoomDb
import ru.pelraro.domain.AddressBookConfig

interface ContactProviderDelegate {

    fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor

    fun insert(uri: Uri, values: ContentValues?): Uri?

    fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int

    fun delete(uri: Uri?, selection: String?, selectionArgs: Array<out String>?): Int

    object Factory {

        // Room is used only once the migration to it has completed
        fun createDelegate(context: Context, config: AddressBookConfig): ContactProviderDelegate {
            val contactsOrm = config.contactsOrm
            return if (contactsOrm == AddressBookConfig.ContactsOrm.ROOM && config.isMigrateToRoomCompleted) {
                RoomContactProviderDelegate(context, ContactsRoomDb.getInstance(context))
            } else {
                // OrmLite also serves while Room is configured but the migration flag is still
                // unset, so requests keep reading OrmLite until the copy to Room is marked
                // complete.
                OrmLiteContactProviderDelegate(context, ContactsHelper.getInstance(context))
            }
        }
    }
}
