/*
 * A Feature that bundles the offline mail search dependencies: the controller, mapper, database
 * provider, entity description and initialization listeners.
 */
package ru.pelraro.search.offline.configurator

import ru.pelraro.portal.app.adapter.Feature
import ru.pelraro.search.offline.data.EntityInfo

interface MailOfflineSearchConfigurator: Feature {

    val initializationListeners: List<InitializationListener>
    val mailController: MailController
    val mailMessageMapper: MailMessageMapper
    val databaseProvider: DatabaseProvider
    val entityInfo: EntityInfo
}
