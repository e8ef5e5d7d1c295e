package ru.pelraro.ui.fragments.settings.smartsort

import ru.pelraro.march.channel.DataChannel

interface SmartSortInteractor {

    /**
     * Emits the full list of meta-thread models. The view rebuilds or updates its blocks from each
     * emission.
     */
    fun getState(): DataChannel<List<MetaThreadViewModel>>

    /**
     * Emits string resource ids, not text.
     */
    fun getErrorMessage(): DataChannel<Int>

    fun setEnabled(type: MetaThreadType, enabled: Boolean)

    fun setShowInFoldersListOnly(type: MetaThreadType, value: Boolean)
}
