package ru.pelraro.addressbook.backup.server

import ru.pelraro.systemaddressbook.model.Contact

/**
 * Maps an address book contact to the form the backup server takes. Empty texts and an unset
 * birth date are left out.
 */
object DomainAndServerContactMapper {

    fun toServerContact(contact: Contact): ContactNwDto {
        return ContactNwDto(
                NameNwDto(contact.name.first.orNull(), contact.name.last.orNull(), contact.name.middle.orNull()),
                contact.nickname.orNull(),
                contact.organization.company.orNull(),
                contact.organization.department.orNull(),
                contact.organization.jobTitle.orNull(),
                contact.comment.orNull(),
                contact.birthDate.takeIf { it.day != 0 || it.month != 0 || it.year != 0 }
                        ?.let { BirthDateNwDto(it.day, it.month, it.year) },
                contact.phones.map { PhoneNwDto(toServerType(it.type), it.number) },
                contact.emails.map { EmailNwDto(it.address, it.type.name) }.takeIf { it.isNotEmpty() }
        )
    }

    private fun toServerType(type: Contact.PhoneType): PhoneNwDto.Type = when (type) {
        Contact.PhoneType.MOBILE -> PhoneNwDto.Type.MOBILE
        Contact.PhoneType.HOME -> PhoneNwDto.Type.HOME
        Contact.PhoneType.WORK -> PhoneNwDto.Type.WORK
        Contact.PhoneType.WORK_MOBILE -> PhoneNwDto.Type.WORK_MOBILE
        Contact.PhoneType.FAX_WORK -> PhoneNwDto.Type.FAX_WORK
        Contact.PhoneType.FAX_HOME -> PhoneNwDto.Type.FAX_HOME
        Contact.PhoneType.FAX_OTHER -> PhoneNwDto.Type.FAX_OTHER
        Contact.PhoneType.OTHER, Contact.PhoneType.UNKNOWN -> PhoneNwDto.Type.OTHER
    }

    private fun String.orNull(): String? = takeIf { it.isNotEmpty() }
}
