/*
 * Holds process-wide search dependencies that configure assigns before search initialization reads
 * them.
 */
package ru.pelraro.search

import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider

object SearchDependencies {

    lateinit var initializationExecutor: SearchInitializationExecutor

    lateinit var viewHolderFactoryProvider: MailViewHolderFactoryProvider

    /**
     * Both properties are lateinit and read by registerFeatures and doInit, so this must run first
     * or access throws.
     */
    fun configure(
        searchInitializationExecutor: SearchInitializationExecutor,
        searchViewHolderFactoryProvider: MailViewHolderFactoryProvider
    ) {
        initializationExecutor = searchInitializationExecutor
        viewHolderFactoryProvider = searchViewHolderFactoryProvider
    }

}
