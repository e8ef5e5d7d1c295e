/*
 * Converts contacts between the database entity, the domain Contact and contacts read from the
 * system address book. Entity-to-domain mapping builds the Contact first and then attaches phones
 * and socials that point back to that same instance. Domain-to-entity mapping flattens dates and
 * labels into their string forms.
 */
package ru.pelraro.data.mapper

import ru.pelraro.data.entity.ContactEntity
import ru.pelraro.data.entity.ContactWithIncludesEntity
import ru.pelraro.domain.Contact
import ru.pelraro.systemaddressbook.model.SystemContact

object ContactMapper {

    fun toDomain(contactEntity: ContactEntity): Contact {
        return contactEntity.run {
            Contact(id, email, emailWords, name, lastName, nameWords, nick, priority, avatarUri, account, gender,
                    company, jobTitle, boss, address, comment, birthday, labels, serverId)
        }
    }

    /**
     * Phones and socials are mapped inside apply, so each child gets the already built Contact as
     * its owner.
     */
    fun toDomainWithIncludes(contactWithIncludesEntity: ContactWithIncludesEntity): Contact {
        return toDomain(contactWithIncludesEntity.contact).apply {
            phones = contactWithIncludesEntity.phones.map { PhoneMapper.toDomain(it, this) }
            socials = contactWithIncludesEntity.socials.map { SocialMapper.toDomain(it, this) }
        }

    }

    fun toEntity(contact: Contact): ContactEntity {
        return contact.run {
            // The domain id goes in through toLong, and birthday and labels go in as
            // birthdayString and labelsString rather than as their typed values.
            ContactEntity(id.toLong(), email, emailWords, name, lastName, nameWords, nick, priority, avatarUri, account,
                    gender, company, jobTitle, boss, address, comment, birthdayString, labelsString, serverId)
        }
    }

    fun fromSystemContacts(systemContacts: Collection<SystemContact>): List<Contact> {
        return systemContacts.map { fromSystemContact(it) }
    }

    fun fromSystemContact(systemContact: SystemContact): Contact {

        val contact: Contact = Contact.Builder(systemContact.dataValue)
                .name(systemContact.givenName)
                .lastName(systemContact.lastName)
                .nick(systemContact.nickname)
                .displayName(systemContact.displayName)
                .connectData(systemContact.connectData)
                .build()
        contact.phones = PhoneMapper.fromSystemPhones(systemContact.phones, contact)
        // The id is set only when the system contact supplies one, and only after the phones are
        // built; PhoneMapper.toEntity reads contact.id when it runs, not here.
        systemContact.contactId?.let { contact.id = it }

        return contact
    }
}
