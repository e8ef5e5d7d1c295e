package ru.pelraro.portal.kit.repository

import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.TabAppAdapter

/**
 * The portal's apps by app id, in display order. Tab apps are those shown as tabs; the "all"
 * forms give every configured tab adapter, the "enabled" form only those currently shown.
 */
interface AppsRepository {

    fun getApps(): LinkedHashMap<String, AppAdapter>

    fun getTabApps(): LinkedHashMap<String, TabAppAdapter>

    fun getTabAdapters(): LinkedHashMap<String, TabAppAdapter>

    fun getAdapters(): LinkedHashMap<String, AppAdapter>

    fun addListener(listener: AppsListener)

    fun removeListener(listener: AppsListener)

    fun getAllApps(): LinkedHashMap<String, AppAdapter> = getApps()

    fun getAppAdapters(): LinkedHashMap<String, AppAdapter> = getAdapters()

    fun getAllTabApps(): LinkedHashMap<String, TabAppAdapter> = getTabAdapters()

    fun getEnabledTabApps(): LinkedHashMap<String, TabAppAdapter> = getTabApps()

    fun getEnabledApps(): LinkedHashMap<String, AppAdapter> = getApps()

    interface AppsListener {
        fun onAppsChanged()
    }
}
