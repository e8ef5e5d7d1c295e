/*
 * Callback for completed initialization; MailOfflineSearchConfigurator exposes a list of these.
 */
package ru.pelraro.search.offline.configurator

interface InitializationListener {
    fun onInitialized()
}
