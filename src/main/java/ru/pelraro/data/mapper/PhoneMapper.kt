/*
 * Builds domain Phone objects from system address book phones and from database rows, and turns a
 * Phone back into a row keyed by its owning contact's id.
 */
package ru.pelraro.data.mapper

import ru.pelraro.data.entity.PhoneEntity
import ru.pelraro.domain.Contact
import ru.pelraro.domain.Phone
import ru.pelraro.systemaddressbook.model.Phone as SystemContactPhone

object PhoneMapper {

    fun fromSystemPhones(systemContactPhones: List<SystemContactPhone>, contact: Contact):
            Collection<Phone> {
        return systemContactPhones.map {
            Phone(contact, it.type, it.number)
        }
    }

    fun toDomain(phoneEntity: PhoneEntity, contact: Contact): Phone {
        return Phone(contact, phoneEntity.id, phoneEntity.type, phoneEntity.phoneNumber)
    }

    fun toEntity(phone: Phone): PhoneEntity {
        return phone.run {
            PhoneEntity(id, type, phoneNumber, contact.id.toLong())
        }
    }
}
