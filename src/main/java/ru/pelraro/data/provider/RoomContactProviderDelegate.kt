/*
 * Serves the provider's requests from the Room database by building raw SQL against its contact,
 * contact_phone and socials_table_name tables. Each method turns the ContactsProvider match code
 * into a table and a fixed WHERE fragment with positional arguments. The caller's selection is
 * then appended in parentheses after AND, and the caller's arguments follow the fixed ones, so the
 * placeholders and values stay in the same order. Phone and social rows are tied to a contact by
 * the account and email taken from the URI.
 */
package ru.pelraro.data.provider

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.BaseColumns
import org.sqlite.database.SQLException
import ru.pelraro.data.db.ContactsRoomDb
import ru.pelraro.domain.Contact

class RoomContactProviderDelegate(
    private val context: Context,
    private val roomDb: ContactsRoomDb
) : ContactProviderDelegate {

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val sql = StringBuilder("SELECT * FROM ")
        val cursorSelection = StringBuilder()
        val cursorSelectionArgs = mutableListOf<String>()
        // Code 4 (search) has no branch here and throws like an unknown URI.
        when (ContactsProvider.getUriMatcher().match(uri)) {
            1 -> sql.append("contact")
            2 -> {
                sql.append("contact")
                cursorSelection.append("_id = ?")
                cursorSelectionArgs.add(ContactsProvider.getLastSegment(uri))
            }
            3 -> {
                sql.append("contact")
                cursorSelection.append("account = ?")
                cursorSelectionArgs.add(ContactsProvider.getAccount(uri))
            }
            5 -> {
                sql.append("contact_phone")
                // Phones are found through a subquery on the URI's account and email, so no
                // separate id lookup is needed.
                cursorSelection.append("contact = (SELECT _id FROM contact WHERE account = ? AND email = ?)")
                cursorSelectionArgs.addAll(listOf(ContactsProvider.getAccount(uri), ContactsProvider.getEmail(uri)))
            }
            6 -> {
                sql.append("socials_table_name")
                cursorSelection.append("social_contact = (SELECT _id FROM contact WHERE account = ? AND email = ?)")
                cursorSelectionArgs.addAll(listOf(ContactsProvider.getAccount(uri), ContactsProvider.getEmail(uri)))
            }
            else -> throw IllegalArgumentException("Unknown uri $uri")
        }
        selection?.let {
            if (cursorSelection.isNotEmpty()) {
                cursorSelection.append(" AND ")
            }
            cursorSelection.append("($selection)")
        }
        selectionArgs?.let { cursorSelectionArgs.addAll(selectionArgs) }
        // For account/work with selection name LIKE ? and args [A%], the SQL becomes SELECT * FROM
        // contact WHERE (account = ? AND (name LIKE ?)) with args [work, A%].
        if (cursorSelection.isNotEmpty()) {
            sql.append(" WHERE ($cursorSelection)")
        }
        // sortOrder is appended to the SQL exactly as given.
        sortOrder?.let { sql.append(" ORDER BY $sortOrder") }
        val cursor = roomDb.query(sql.toString(), cursorSelectionArgs.toTypedArray())
        // Lets the cursor be told to reload when notifyChange is called for this URI.
        cursor.setNotificationUri(context.contentResolver, uri)
        return cursor
    }

    // Returns 0 when no contact matches
    private fun getContactId(account: String, email: String): Long {
        val db = roomDb.openHelper.readableDatabase
        var cursor: Cursor? = null
        return try {
            cursor = db.query("SELECT _id FROM contact WHERE account = ? AND email = ?",
                arrayOf(account, email))
            // If several contacts share the account and email, the id from the first row returned
            // is used.
            if (cursor?.moveToFirst() == true) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor?.close()
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        var contentValues = values ?: throw IllegalArgumentException("Content Values can't be null")
        // Works on a copy, so adding the contact or social_contact column below leaves the
        // caller's ContentValues unchanged.
        contentValues = ContentValues(contentValues)
        // Row ids are assigned by the database on insert, so a caller-supplied _id is refused.
        if (contentValues.containsKey(BaseColumns._ID)) {
            throw IllegalArgumentException("Content Values for contact shouldn't contain _id key")
        }
        val db = roomDb.openHelper.writableDatabase
        val tableName: String = when (ContactsProvider.getUriMatcher().match(uri)) {
            1 -> "contact"
            5 -> {
                // getContactId returns 0 for an unknown account and email pair, and that 0 is
                // stored as the phone's contact value.
                contentValues.put("contact", getContactId(ContactsProvider.getAccount(uri), ContactsProvider.getEmail(uri)))
                "contact_phone"
            }
            6 -> {
                contentValues.put("social_contact", getContactId(ContactsProvider.getAccount(uri), ContactsProvider.getEmail(uri)))
                "socials_table_name"
            }
            else -> throw IllegalArgumentException("Cant insert to the uri $uri")
        }
        val id = try {
             // With CONFLICT_REPLACE, a row that clashes on a unique constraint replaces the old
             // one. insert returns the new row id or -1, and an exception is turned into 0, so
             // both failure cases end at the check below.
             db.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, contentValues)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (id <= 0) {
            throw SQLException("Error while inserting $uri with content values $contentValues")
        }
        // The returned URI is always built on Contact.CONTENT_URI with the new row id, including
        // for phone and social rows.
        val resultetUri = ContentUris.withAppendedId(Contact.CONTENT_URI, id)
        context.contentResolver.notifyChange(resultetUri, null)
        return resultetUri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val contentValues = values ?: throw IllegalArgumentException("Content Values can't be null")
        val cursorSelection = StringBuilder()
        val cursorSelectionArgs = mutableListOf<String>()
        // Updates only reach the contact table, and every code other than 1 and 3 throws.
        when (ContactsProvider.getUriMatcher().match(uri)) {
            1 -> {}
            3 -> {
                cursorSelection.append("account = ?")
                cursorSelectionArgs.addAll(listOf(ContactsProvider.getAccount(uri)))
            }
            else -> throw IllegalArgumentException("Unknown uri $uri")
        }
        selection?.let {
            if (cursorSelection.isNotEmpty()) {
                cursorSelection.append(" AND ")
            }
            cursorSelection.append("($selection)")
        }
        selectionArgs?.let { cursorSelectionArgs.addAll(selectionArgs) }
        val db = roomDb.openHelper.writableDatabase
        // An empty selection, as for code 1 with no caller selection, produces no WHERE clause and
        // updates every contact row.
        val affectedRows = db.update("contact", SQLiteDatabase.CONFLICT_REPLACE, contentValues, cursorSelection.toString(), cursorSelectionArgs.toTypedArray())
        // Observers are notified even when no row changed.
        context.contentResolver.notifyChange(uri, null)
        return affectedRows
    }

    override fun delete(uri: Uri?, selection: String?, selectionArgs: Array<out String>?): Int {
        // The interface allows a null URI here, so it is rejected before matching.
        if (uri == null) {
            throw IllegalArgumentException("URI is null")
        }
        val db = roomDb.openHelper.writableDatabase
        val cursorSelection = StringBuilder()
        val cursorSelectionArgs = mutableListOf<String>()
        val tableName = when (ContactsProvider.getUriMatcher().match(uri)) {
            1 -> "contact"
            2 -> {
                cursorSelection.append("_id = ?")
                cursorSelectionArgs.add(ContactsProvider.getLastSegment(uri))
                "contact"
            }
            3 -> {
                cursorSelection.append("account = ?")
                cursorSelectionArgs.add(ContactsProvider.getAccount(uri))
                "contact"
            }
            5 -> {
                cursorSelection.append("contact = (SELECT _id FROM contact WHERE account = ? AND email = ?)")
                cursorSelectionArgs.addAll(listOf(ContactsProvider.getAccount(uri), ContactsProvider.getEmail(uri)))
                "contact_phone"
            }
            6 -> {
                cursorSelection.append("social_contact = (SELECT _id FROM contact WHERE account = ? AND email = ?)")
                cursorSelectionArgs.addAll(listOf(ContactsProvider.getAccount(uri), ContactsProvider.getEmail(uri)))
                "socials_table_name"
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
        selection?.let {
            if (cursorSelection.isNotEmpty()) { cursorSelection.append(" AND ") }
            cursorSelection.append("($selection)")
        }
        selectionArgs?.let { cursorSelectionArgs.addAll(selectionArgs) }
        // As in update, an empty selection produces no WHERE clause, so code 1 without a selection
        // removes every row of contact.
        val affectedRows = db.delete(tableName, cursorSelection.toString(), cursorSelectionArgs.toTypedArray())
        context.contentResolver.notifyChange(uri, null)
        return affectedRows
    }
}
