/*
 * Room result type that loads a contact together with every phone and social row whose contactId
 * equals its id.
 */
package ru.pelraro.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ContactWithIncludesEntity(
    @Embedded
    val contact: ContactEntity,
    @Relation(parentColumn = "id", entityColumn = "contactId")
    val phones: List<PhoneEntity>,
    @Relation(parentColumn = "id", entityColumn = "contactId")
    val socials: List<SocialEntity>
)
