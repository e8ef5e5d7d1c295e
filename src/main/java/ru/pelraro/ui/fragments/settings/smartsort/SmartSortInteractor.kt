/*
 * Exposes the meta-thread list and error message ids as data channels, and takes per-category
 * setting changes.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import ru.pelraro.march.channel.DataChannel

interface SmartSortInteractor {

    val state: DataChannel<List<MetaThreadViewModel>>

    val errorMessage: DataChannel<Int>

    fun setEnabled(type: MetaThreadType, enabled: Boolean)

    fun setShowInFoldersOnly(type: MetaThreadType, value: Boolean)
}
