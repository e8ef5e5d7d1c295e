/*
 * Converts lists of aliases, sender accounts and mailbox profiles into list-entry wrappers. Each
 * yields one wrapper per element, in the same order, and an empty input gives an empty list.
 * JvmStatic lets Java callers reach these without the INSTANCE reference.
 */
package ru.pelraro.data.entities

import ru.pelraro.glasha.domain.models.business.BossEmailModel

object ArrayAdapterEntityMapper {

    @JvmStatic
    fun mapAliases(data: List<Alias>): List<AliasArrayAdapterEntity> =
        data.map { AliasArrayAdapterEntity(it) }

    @JvmStatic
    fun mapAllowedToSendAccounts(
        data: List<BossEmailModel>
    ): List<AllowedSendMailAccountsArrayAdapterEntity> =
        data.map { AllowedSendMailAccountsArrayAdapterEntity(it) }

    @JvmStatic
    fun mapProfiles(data: List<MailboxProfile>): List<ProfileArrayAdapterEntity> =
        data.map { ProfileArrayAdapterEntity(it) }
}
