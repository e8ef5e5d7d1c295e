package ru.pelraro.data.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads phones and socials for the embedded contact in the same query result.
 */
data class ContactWithIncludesEntity(
    @Embedded
    val contact: ContactEntity,
    @Relation
    val phones: List<PhoneEntity>,
    @Relation
    val socials: List<SocialEntity>
)
