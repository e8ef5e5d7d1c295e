/*
 * A no-op ChoosableAppsRepository: every getter returns a fresh empty map or list, and saves and
 * listener registrations are ignored. setChosen only records the flag in a field.
 */
package ru.pelraro.portal.kit.repository

import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.kit.model.ChoosableApp

internal class DefaultChoosableAppsRepository : ChoosableAppsRepository {

    private var userDefinedOrder = false

    override fun getApps(): LinkedHashMap<String, AppAdapter> {
        // Each call returns a new empty map, so callers can change it without affecting later
        // calls.
        return LinkedHashMap(0)
    }

    override fun getTabApps(): LinkedHashMap<String, TabAppAdapter> {
        return LinkedHashMap(0)
    }

    override fun getTabAdapters(): LinkedHashMap<String, TabAppAdapter> {
        return LinkedHashMap(0)
    }

    override fun getAdapters(): LinkedHashMap<String, AppAdapter> {
        return LinkedHashMap(0)
    }

    override fun saveChoosableApps(apps: List<ChoosableApp>) {
        // do nothing
    }

    override fun getChoosableApps(): List<ChoosableApp> {
        // There are never choosable apps to show.
        return ArrayList(0)
    }

    override fun setChosen(chosen: Boolean) {
        userDefinedOrder = chosen
    }

    override fun addListener(listener: AppsRepository.AppsListener) {
        // do nothing
    }

    override fun removeListener(listener: AppsRepository.AppsListener) {
        // do nothing
    }
}
