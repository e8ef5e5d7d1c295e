/*
 * Copies the current row of a contacts data cursor into a Contact.Builder, with one method for
 * each data kind. The caller picks the method by the row's MIME type, and no method moves the
 * cursor. Emails and phones are appended, so several rows add up. Name, organization, nickname,
 * note and birth date are assigned, so a later row of the same kind replaces an earlier one for
 * that builder. Missing string columns arrive as empty strings through getStringColumn, never as
 * null.
 */
package ru.pelraro.systemaddressbook.loader

import android.database.Cursor
import android.provider.ContactsContract
import ru.pelraro.systemaddressbook.model.Contact

internal class ContactCompositor {
    fun addEmail(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val address = getStringColumn(ContactsContract.CommonDataKinds.Email.ADDRESS)
            val type = getIntColumn(ContactsContract.CommonDataKinds.Email.TYPE)
            contactBuilder.emails.add(Contact.Email(address, type.toEmailType()))
        }
    }

    fun addBirthday(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val type = getIntColumn(ContactsContract.CommonDataKinds.Event.TYPE)
            // Any event type other than birthday returns here and leaves the builder unchanged.
            if (type != ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) return
            val birthDate = getStringColumn(ContactsContract.CommonDataKinds.Event.START_DATE)
            // Rows with no start date are skipped here. An empty string would split into nothing
            // after filtering, and parseBirthDate would then fail on date[0].
            if (birthDate.isNotEmpty()) {
                contactBuilder.birthDate = parseBirthDate(birthDate)
            }
        }
    }

    fun addName(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val firstName = getStringColumn(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
            val lastName = getStringColumn(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
            val middleName = getStringColumn(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
            // A name row always replaces the whole Name, even when every part is empty.
            contactBuilder.name = Contact.Name(firstName, lastName, middleName)
        }
    }

    fun addOrganization(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val company = getStringColumn(ContactsContract.CommonDataKinds.Organization.COMPANY)
            val department = getStringColumn(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)
            val title = getStringColumn(ContactsContract.CommonDataKinds.Organization.TITLE)
            contactBuilder.organization =
                    Contact.Organization(company, department, title)
        }
    }

    fun addPhone(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val number = getStringColumn(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val type = getIntColumn(ContactsContract.CommonDataKinds.Phone.TYPE)
            contactBuilder.phones.add(Contact.Phone(number, type.toPhoneType()))
        }
    }

    fun addNickname(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val nickname = getStringColumn(ContactsContract.CommonDataKinds.Nickname.NAME)
            contactBuilder.nickname = nickname
        }
    }

    fun addNote(cursor: Cursor, contactBuilder: Contact.Builder) {
        with(cursor) {
            val note = getStringColumn(ContactsContract.CommonDataKinds.Note.NOTE)
            contactBuilder.comment = note
        }
    }
}
