/*
 * Declares one method that supplies an AppAdapter.
 */
package ru.pelraro.portal.kit.config

import ru.pelraro.portal.app.adapter.AppAdapter

interface AppAdapterResolver {

    fun createAppAdapter(): AppAdapter
}
