/*
 * Each call builds a new MailEntityReferenceRepositoryImpl over the passed DatabaseDaoProvider,
 * with no caching or shared state.
 */
package ru.pelraro.util

import ru.pelraro.data.cmd.database.DatabaseDaoProvider
import ru.pelraro.data.cmd.database.MailEntityReferenceRepository
import ru.pelraro.data.cmd.database.MailEntityReferenceRepositoryImpl

class ReferenceRepoFactoryImpl : ReferenceRepoFactory {
    override fun createRepository(daoProvider: DatabaseDaoProvider): MailEntityReferenceRepository =
        MailEntityReferenceRepositoryImpl(daoProvider)
}
