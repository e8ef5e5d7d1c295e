/*
 * Supplies the offline search with its mail-specific parts: controller, entity description,
 * mapper, database provider and init listeners. Only the CommonDataManager is fixed at
 * construction, and every getter builds a new object on each read. For example, two reads of
 * mailMessageMapper give two mappers, each with its own FolderCache.
 */
package ru.pelraro.portal.kit.search.offline

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.search.offline.configurator.DatabaseProvider
import ru.pelraro.search.offline.configurator.InitializationListener
import ru.pelraro.search.offline.configurator.MailController
import ru.pelraro.search.offline.configurator.MailMessageMapper
import ru.pelraro.search.offline.configurator.MailOfflineSearchConfigurator
import ru.pelraro.search.offline.data.EntityInfo

class MailOfflineSearchConfiguratorImpl(private val context: Context) : MailOfflineSearchConfigurator {

    private val dataManager = CommonDataManager.getInstance(context)

    override val mailController: MailController
        get() = MailControllerImpl(dataManager)

    override val entityInfo: EntityInfo
        get() = MailMessageEntityInfoProvider().createEntityInfo()

    override val mailMessageMapper: MailMessageMapper
        get() = MailMessageMapperImpl(dataManager)

    override val databaseProvider: DatabaseProvider
        get() = DatabaseProviderImpl(context)

    override val initializationListeners: List<InitializationListener>
        get() = listOf(OfflineSearchInitListener())
}
