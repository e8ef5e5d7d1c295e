/*
 * Builds the configuration repository from the application, a config storage factory, the located
 * RequestArbiter and the application time provider, and returns it to the SetUpService base as the
 * ConfigurationRepository.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ActualConfigurationLoader
import ru.pelraro.config.ConfigStorageFactoryImpl
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.ConfigurationRepositoryImpl
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeUtils

class SetUpConfigurationRepository : SetUpService<ConfigurationRepository>(ConfigurationRepository::class.java) {
    override fun createService(application: MailApplication): ConfigurationRepository {
        val repo = ConfigurationRepositoryImpl(
            application,
            ConfigStorageFactoryImpl(application),
            Locator.locate(application, RequestArbiter::class.java),
            TimeUtils.Time.getTimeProvider(application)
        )
        // The same instance is also registered as ActualConfigurationLoader, so both lookups
        // return one object with shared state.
        Locator.from(application).register(ActualConfigurationLoader::class.java, repo)
        return repo
    }
}
