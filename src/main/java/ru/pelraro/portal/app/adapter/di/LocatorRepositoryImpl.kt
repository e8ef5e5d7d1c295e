/*
 * Keeps a single lazily created repository for the process that returns the same Locator for a
 * given appId. It creates and caches an empty Locator on the first request for that appId.
 */
package ru.pelraro.portal.app.adapter.di

internal class LocatorRepositoryImpl : LocatorRepository {

    private val locators: MutableMap<String, Locator> = mutableMapOf()

    override fun getLocator(appId: String): Locator {
        // An unknown appId gets a new empty Locator, so lookups on it fail until services are
        // registered.
        return locators[appId] ?: createLocator(appId)
    }

    private fun createLocator(appId: String): Locator {
        return Locator().also {
            locators[appId] = it
        }
    }

    // Initialization-on-demand holder idiom.
    private object HOLDER {
        val INSTANCE = LocatorRepositoryImpl()
    }

    companion object {

        private val instanceLazy = lazy { HOLDER.INSTANCE }

        private fun resolveRepository() = instanceLazy.value

        fun getRepository(): LocatorRepository {
            return resolveRepository()
        }

    }

}
