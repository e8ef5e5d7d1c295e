/*
 * Maps social-account rows to domain Social objects owned by a given Contact, and maps them back,
 * storing the owner as contact.id converted to Long.
 */
package ru.pelraro.data.mapper

import ru.pelraro.data.entity.SocialEntity
import ru.pelraro.domain.Contact
import ru.pelraro.domain.Social

object SocialMapper {

    fun toDomain(socialEntity: SocialEntity, contact: Contact): Social {
        return Social(socialEntity.id, socialEntity.type, socialEntity.account, socialEntity.displayName, contact)
    }

    fun toEntity(social: Social): SocialEntity {
        return social.run {
            SocialEntity(id, type, account, displayName, contact.id.toLong())
        }
    }
}
