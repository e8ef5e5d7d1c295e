/*
 * Produces a MailEntityReferenceRepository from a given DatabaseDaoProvider.
 */
package ru.pelraro.util

import ru.pelraro.data.cmd.database.DatabaseDaoProvider
import ru.pelraro.data.cmd.database.MailEntityReferenceRepository

interface ReferenceRepoFactory {
    fun createRepository(daoProvider: DatabaseDaoProvider): MailEntityReferenceRepository
}
