package ru.pelraro.addressbook.backup.database

import ru.pelraro.data.entity.SystemContactEntity
import ru.pelraro.systemaddressbook.model.Contact

// Phones and emails are stored as "value##TYPE" entries joined by ";;"
object DomainAndDatabaseContactMapper {

    fun toDomain(systemContactEntity: SystemContactEntity): Contact {
        return Contact(
                systemContactEntity.bookId,
                Contact.Name(systemContactEntity.firstName,
                        systemContactEntity.lastName,
                        systemContactEntity.middleName),
                Contact.BirthDate(systemContactEntity.birthDay,
                        systemContactEntity.birthMonth,
                        systemContactEntity.birthYear),
                Contact.Organization(systemContactEntity.company,
                        systemContactEntity.department,
                        systemContactEntity.jobTitle),
                systemContactEntity.nickname,
                systemContactEntity.comment,
                ArrayList(parsePhones(systemContactEntity.phones)),
                ArrayList(parseEmails(systemContactEntity.emails)))
    }

    fun toEntity(contact: Contact): SystemContactEntity {
        return SystemContactEntity(
                bookId = contact.bookId,
                firstName = contact.name.first,
                lastName = contact.name.last,
                middleName = contact.name.middle,
                birthDay = contact.birthDate.day,
                birthMonth = contact.birthDate.month,
                birthYear = contact.birthDate.year,
                nickname = contact.nickname,
                company = contact.organization.company,
                department = contact.organization.department,
                jobTitle = contact.organization.jobTitle,
                comment = contact.comment,
                phones = phonesToString(contact.phones),
                emails = emailsToString(contact.emails)
        )
    }

    private fun parseEmails(emailsStr: String): List<Contact.Email> {
        // An empty string means no items; without this check, split would yield one empty entry
        // that has no type part to read.
        if (emailsStr.isEmpty()) return listOf()
        val emailsKeys = emailsStr.split(";;")
        val emails: MutableList<Contact.Email> = ArrayList()
        for (key in emailsKeys) {
            val values = key.split("##")
            // values[0] is the address and values[1] must be an EmailType constant name, otherwise
            // valueOf throws; values must not contain "##" or ";;" because the separators are not
            // escaped.
            emails.add(Contact.Email(values[0], Contact.EmailType.valueOf(values[1])))
        }
        return emails
    }

    /**
     * Mirrors parseEmails for phones, so "n1##T1;;n2##T2" yields two phones, each with a number
     * and a PhoneType looked up by name.
     */
    private fun parsePhones(phonesStr: String): List<Contact.Phone> {
        if (phonesStr.isEmpty()) return listOf()
        val phonesKeys = phonesStr.split(";;")
        val phones: MutableList<Contact.Phone> = ArrayList()
        for (key in phonesKeys) {
            val values = key.split("##")
            phones.add(Contact.Phone(values[0], Contact.PhoneType.valueOf(values[1])))
        }
        return phones
    }

    private fun emailsToString(emails: List<Contact.Email>): String {
        // An empty list joins to "", which parseEmails turns back into an empty list; type.name is
        // exactly what valueOf reads on the way back.
        return emails.joinToString(";;") { "${it.address}##${it.type.name}" }
    }

    private fun phonesToString(phones: List<Contact.Phone>): String {
        return phones.joinToString(";;") { "${it.number}##${it.type.name}" }
    }
}
