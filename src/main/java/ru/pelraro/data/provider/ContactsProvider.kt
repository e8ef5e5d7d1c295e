/*
 * Exposes the contact data through an Android content provider whose authority comes from
 * AddressBookConfig. onCreate registers a listener on AddressBookConfig, and that listener builds
 * the storage delegate through ContactProviderDelegate.Factory. If Room is configured but not yet
 * filled, the listener also enqueues the migration worker. query, insert, update and delete
 * forward to that delegate. The companion's UriMatcher and path helpers are shared with
 * RoomContactProviderDelegate, which switches on the same match codes.
 */
package ru.pelraro.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ru.pelraro.data.migration.room.FromOrmLiteToRoomWorker
import ru.pelraro.domain.AddressBookConfig
import ru.pelraro.domain.Contact
import ru.pelraro.domain.Phone
import ru.pelraro.domain.Social
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "ContactsProvider")
class ContactsProvider : ContentProvider() {

    companion object {

        private val log = Log.getLog(ContactsProvider::class.java)

        private val authority = AddressBookConfig.getTag()

        /**
         * Match codes are 1 for all contacts, 2 for one contact by numeric id, 3 for the contacts
         * of an account, 4 for search, and 5 and 6 for the phones and socials of the contact named
         * by account and email. Here # matches a numeric segment and * matches any single segment.
         * A URI with no path gets code 0, which getType and the Room delegate reject as unknown.
         */
        private val uriMatcher = UriMatcher(0).apply {
            addURI(authority, "/" + '/', 1)
            addURI(authority, "/" + "#", 2)
            addURI(authority, "/" + "account/*", 3)
            addURI(authority, "/" + "search/*", 4)
            addURI(authority, "/" + "contact_phones/*/*", 5)
            addURI(authority, "/", 1)
            addURI(authority, "#", 2)
            addURI(authority, "account/*", 3)
            addURI(authority, "search/*", 4)
            addURI(authority, "contact_phones/*/*", 5)
            addURI(authority, "contact_socials/*/*", 6)
        }

        fun getAccount(uri: Uri): String {
            val uriParts = uri.pathSegments
            if (uriParts.size < 2) {
                throw IllegalArgumentException("Invalid uri " + uri)
            }
            return uriParts[1]
        }

        fun getEmail(uri: Uri): String {
            val uriParts = uri.pathSegments
            if (uriParts.size < 3) {
                throw IllegalArgumentException("Invalid uri " + uri)
            }
            return uriParts[2]
        }

        /**
         * Used for code 2, where the id is the only segment, for example 42 for the path /42.
         */
        fun getLastSegment(uri: Uri): String {
            val segments = uri.pathSegments
            if (segments.size < 1) {
                throw IllegalArgumentException("Invalid uri $uri")
            }
            return segments[segments.size -1]
        }

        fun getAuthority() = authority

        fun getUriMatcher() = uriMatcher
    }


    private var delegate: ContactProviderDelegate? = null

    override fun onCreate(): Boolean {
        // Without a context the provider reports that it failed to start.
        val appContext = context?.applicationContext ?: return false

        // delegate stays null until AddressBookConfig calls this listener, and every data call
        // made before that only logs an error.
        AddressBookConfig.addOnInitializedListener { config ->
            delegate = ContactProviderDelegate.Factory.createDelegate(appContext, config)
            // Room is selected but not filled yet: copy the data from OrmLite in the background
            if (config.contactsOrm == AddressBookConfig.ContactsOrm.ROOM && !config.isMigrateToRoomCompleted) {
                val request = OneTimeWorkRequest.Builder(FromOrmLiteToRoomWorker::class.java).build()
                // Each time this listener runs while the flag is unset, another one-time request
                // is enqueued.
                WorkManager.getInstance(appContext).enqueue(request)
            }
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        if (delegate == null) {
            log.e("Contacts provider delegate not initialized")
        }
        // Returns null when no delegate is set yet.
        return delegate?.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            1, 3, 4 -> Contact.CONTENT_TYPE
            2 -> Contact.CONTENT_ITEM_TYPE
            5 -> Phone.CONTENT_TYPE
            6 -> Social.CONTENT_TYPE
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (delegate == null) {
            log.e("Contacts provider delegate not initialized")
        }
        return delegate?.insert(uri, values)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (delegate == null) {
            log.e("Contacts provider delegate not initialized")
        }
        // -1 marks a missing delegate, which keeps it apart from a result of 0 rows deleted.
        return delegate?.delete(uri, selection, selectionArgs) ?: -1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (delegate == null) {
            log.e("Contacts provider delegate not initialized")
        }
        return delegate?.update(uri, values, selection, selectionArgs) ?: -1
    }
}
