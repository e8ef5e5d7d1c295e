/*
 * Builds Contact objects from rows of the contacts Data table. The overrides give the query's URI,
 * columns, filter and an unset sort order. convertCursor sends each row, by its MIME type, to
 * ContactCompositor, which fills a builder shared by every row with the same contact ID. When the
 * cursor is exhausted, all builders are built, and only contacts with at least one phone are
 * returned.
 */
package ru.pelraro.systemaddressbook.loader

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import ru.pelraro.systemaddressbook.model.Contact

internal class SystemContactLoader(context: Context) : ContactsLoader<Contact>(context) {
    /**
     * The typed column names read by ContactCompositor (such as Phone.NUMBER and
     * StructuredName.FAMILY_NAME) are aliases of these generic DATA columns. Each field read must
     * stay within DATA1 to DATA6, or getColumnIndex cannot find it.
     */
    override fun getProjection(): Array<String> = arrayOf(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA4,
            ContactsContract.Data.DATA5,
            ContactsContract.Data.DATA6)

    override fun getSortOrder(): String? = null

    /**
     * Rows whose DATA1 is null, empty or a single dash never reach conversion. For example, a
     * phone row whose number is "-" is dropped before addPhone.
     */
    override fun getSelection(): String? =
            "${ContactsContract.Data.DATA1} IS NOT NULL AND ${ContactsContract.Data.DATA1} != ''" +
                    " AND ${ContactsContract.Data.DATA1} != '-'"

    override fun getContentUri(): Uri = ContactsContract.Data.CONTENT_URI

    override fun convertCursor(cursor: Cursor): MutableCollection<Contact> {
        // No sort order is requested, so rows of one contact may be interleaved with other
        // contacts' rows. The map keyed by contact ID gathers them whatever their order.
        val buildersMap = HashMap<Long, Contact.Builder>()
        val compositor = ContactCompositor()
        while (cursor.moveToNext()) {
            with(cursor) {
                val contactId = getLong(getColumnIndex(Phone.CONTACT_ID))
                val contactBuilder = buildersMap[contactId] ?: Contact.Builder(contactId)
                // Rows with any other MIME type add nothing, but they still create and store a
                // builder for their contact.
                when (getStringColumn(ContactsContract.Data.MIMETYPE)) {
                    Phone.CONTENT_ITEM_TYPE -> compositor.addPhone(cursor, contactBuilder)
                    Email.CONTENT_ITEM_TYPE -> compositor.addEmail(cursor, contactBuilder)
                    StructuredName.CONTENT_ITEM_TYPE -> compositor.addName(cursor, contactBuilder)
                    Nickname.CONTENT_ITEM_TYPE -> compositor.addNickname(cursor, contactBuilder)
                    Note.CONTENT_ITEM_TYPE -> compositor.addNote(cursor, contactBuilder)
                    Organization.CONTENT_ITEM_TYPE -> compositor.addOrganization(cursor, contactBuilder)
                    Event.CONTENT_ITEM_TYPE -> compositor.addBirthday(cursor, contactBuilder)
                }
                // Stores a newly created builder so that later rows of the same contact reuse it.
                // Storing an existing builder again changes nothing.
                buildersMap[contactId] = contactBuilder
            }
        }
        // For example, a contact with only name and email rows is built here and then dropped by
        // the phone filter.
        return buildersMap.values
                .map(Contact.Builder::build)
                .filter { it.phones.isNotEmpty() }
                .toMutableList()
    }
}
