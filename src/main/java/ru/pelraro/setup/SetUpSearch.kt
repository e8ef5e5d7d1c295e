/*
 * Registers SearchConfig lazily, so the search section of the configuration is read only when the
 * lambda is invoked rather than during setUp. It also configures SearchDependencies with an
 * initialization executor built from the application and a mail view-holder factory provider.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.logic.search.SearchConfigImpl
import ru.pelraro.portal.kit.search.SearchInitializationExecutorImpl
import ru.pelraro.portal.kit.search.view_holder.MailViewHolderFactoryProviderImpl
import ru.pelraro.search.SearchDependencies
import ru.pelraro.utils.Locator

class SetUpSearch : SetUp {

    companion object {
        /**
         * Wraps the searchConfig section of the configuration current at call time in
         * SearchConfigImpl.
         */
        private fun createSearchConfig(app: MailApplication): SearchConfigImpl {
            val configRepository = ConfigurationRepository.from(app)
            val searchConfig = configRepository.configuration.searchConfig
            return SearchConfigImpl(searchConfig)
        }
    }

    override fun setUp(app: MailApplication) {
        Locator.from(app).registerLazy(SearchConfig::class.java) { createSearchConfig(app) }
        SearchDependencies.configure(SearchInitializationExecutorImpl(app), MailViewHolderFactoryProviderImpl())
    }
}
