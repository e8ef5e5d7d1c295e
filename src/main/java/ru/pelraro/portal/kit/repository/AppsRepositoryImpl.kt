package ru.pelraro.portal.kit.repository

import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.TabAppAdapter

/**
 * The configured apps as given; the set never changes, so listeners are never called.
 */
internal class AppsRepositoryImpl(apps: List<AppAdapter>) : AppsRepository {

    private val adapters = LinkedHashMap<String, AppAdapter>().apply {
        apps.forEach { put(it.appId, it) }
    }

    private val tabAdapters = LinkedHashMap<String, TabAppAdapter>().apply {
        apps.filterIsInstance<TabAppAdapter>().forEach { put(it.appId, it) }
    }

    override fun getApps(): LinkedHashMap<String, AppAdapter> = adapters

    override fun getTabApps(): LinkedHashMap<String, TabAppAdapter> = tabAdapters

    override fun getTabAdapters(): LinkedHashMap<String, TabAppAdapter> = tabAdapters

    override fun getAdapters(): LinkedHashMap<String, AppAdapter> = adapters

    override fun addListener(listener: AppsRepository.AppsListener) {}

    override fun removeListener(listener: AppsRepository.AppsListener) {}
}
