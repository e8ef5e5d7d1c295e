/*
 * Builds the repositories that load mail lists. Each MailEntityRepositoryImpl is wired with an
 * access checker, a local repository, a network strategy and a database strategy suited to its
 * container. Folder repositories are keyed by a Long folder id, the thread repository by a String,
 * and the search repository by a MailboxSearch. Every call builds fresh objects around the shared
 * context, data manager and accessor factory, and none are cached here.
 */
package ru.pelraro.logic.repository

import android.content.Context
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.AccessorFactory
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.local.CommonReferencesLocalRepository
import ru.pelraro.logic.repository.local.LoadRepresentationRepository
import ru.pelraro.logic.repository.local.RawOriginLocalRepository
import ru.pelraro.logic.repository.strategy.access.BaseLoadAccessChecker
import ru.pelraro.logic.repository.strategy.access.FolderLoadAccessChecker
import ru.pelraro.logic.repository.strategy.cache.MessagesInThreadCacheLoadStrategy
import ru.pelraro.logic.repository.strategy.cache.SearchCacheLoadStrategy
import ru.pelraro.logic.repository.strategy.database.MessagesInThreadDatabaseLoadStrategy
import ru.pelraro.logic.repository.strategy.database.ReferenceDatabaseLoadStrategy
import ru.pelraro.logic.repository.strategy.database.SearchDatabaseLoadStrategy
import ru.pelraro.logic.repository.strategy.network.MailEntitiesInFolderNetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.MessagesInFolderNetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.MessagesInThreadNetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.SearchNetworkLoadStrategy

/**
 * The threadsRepository property below has a getter, so each read of it returns a new
 * ThreadsRepository.
 */
class MailEntityRepositoryFactory(private val context: Context, private val dataManager: CommonDataManager,
                                  private val accessorFactory: AccessorFactory) {

    /**
     * Whole-thread reads of the current account.
     */
    val threadsRepository: ThreadsRepository
        get() = ThreadsRepository(context, dataManager)

    /**
     * For folder contents, FolderLoadAccessChecker checks the folder id and references come from
     * CommonReferencesLocalRepository. The network side uses
     * MailEntitiesInFolderNetworkLoadStrategy.
     */
    fun createFolderRepository(): MailEntityRepository<Long, List<MailListItem<*>>> {
        val localRepository = CommonReferencesLocalRepository(context, dataManager)
        val databaseStrategy = ReferenceDatabaseLoadStrategy(context)
        return MailEntityRepositoryImpl(
                context,
                dataManager,
                FolderLoadAccessChecker(context, dataManager),
                localRepository,
                MailEntitiesInFolderNetworkLoadStrategy(context, dataManager),
                databaseStrategy
        )
    }

    /**
     * Built the same way as createFolderRepository, except that the network strategy is
     * MessagesInFolderNetworkLoadStrategy.
     */
    fun createMessagesInFolderRepository(): MailEntityRepository<Long, List<MailListItem<*>>> {
        val localRepository = CommonReferencesLocalRepository(context, dataManager)
        val databaseStrategy = ReferenceDatabaseLoadStrategy(context)
        return MailEntityRepositoryImpl(
                context,
                dataManager,
                FolderLoadAccessChecker(context, dataManager),
                localRepository,
                MessagesInFolderNetworkLoadStrategy(context, dataManager),
                databaseStrategy
        )
    }

    /**
     * Thread contents are keyed by a String and use only the base access checker. Local loads go
     * through RawOriginLocalRepository, backed by the thread cache strategy.
     */
    fun createThreadRepository(): MailEntityRepository<String, List<MailListItem<*>>> {
        return MailEntityRepositoryImpl(
                context,
                dataManager,
                BaseLoadAccessChecker(context, dataManager),
                RawOriginLocalRepository(dataManager, accessorFactory, MessagesInThreadCacheLoadStrategy(dataManager)),
                MessagesInThreadNetworkLoadStrategy(context, dataManager),
                MessagesInThreadDatabaseLoadStrategy(context)
        )
    }

    /**
     * This is not a MailEntityRepository; it gets only the context, the data manager and the base
     * access checker.
     */
    fun createRepresentationRepository(): LoadRepresentationRepository {
        return LoadRepresentationRepository(
                context,
                dataManager,
                BaseLoadAccessChecker(context, dataManager))
    }

    /**
     * Returns SearchRepositoryImpl rather than the base class, so further pages load through its
     * own loadMore. Local loads use RawOriginLocalRepository with the search cache strategy.
     */
    fun createSearchRepository(): MailEntityRepository<MailboxSearch, List<MailListItem<*>>> {
        return SearchRepositoryImpl(
                context,
                dataManager,
                BaseLoadAccessChecker(context, dataManager),
                RawOriginLocalRepository(dataManager, accessorFactory, SearchCacheLoadStrategy(dataManager)),
                SearchNetworkLoadStrategy(context, dataManager),
                SearchDatabaseLoadStrategy(context, dataManager)
        )
    }
}
