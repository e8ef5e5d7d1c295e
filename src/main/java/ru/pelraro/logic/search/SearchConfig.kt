package ru.pelraro.logic.search

import android.content.Context
import ru.pelraro.utils.Locator

/**
 * Search feature flags, resolved once from remote configuration, except for the initialization
 * state.
 */
interface SearchConfig {
    val isSearchEnabled: Boolean
    val isCloudSearchAvailable: Boolean
    val isSearchOfflineAvailable: Boolean
    val hasSearchSources: Boolean
    val isMailSearchEnabled: Boolean
    val isSearchInitialized: Boolean

    /**
     * The newer search icon is shown only where an implementation turns it on.
     */
    val isNewSearchIconEnabled: Boolean
        get() = false

    companion object {
        @JvmStatic
        fun getSearchConfig(context: Context): SearchConfig {
            return Locator.locate(context, SearchConfig::class.java)
        }
    }
}
