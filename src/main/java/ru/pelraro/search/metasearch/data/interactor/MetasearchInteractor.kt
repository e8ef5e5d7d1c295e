/*
 * Clears the application module's caches whenever reset is called.
 */
package ru.pelraro.search.metasearch.data.interactor

import ru.pelraro.search.metasearch.Metasearch

class MetasearchInteractor {

    fun reset() {
        Metasearch.appModule.clearCaches()
    }
}
