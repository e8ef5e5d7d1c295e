/*
 * Callback for adapter state changes and the end of an item load.
 */
package ru.pelraro.logic.event

import ru.pelraro.logic.usecase.AdapterState

interface LoadItemsEventReceiver {
    fun onAdapterStateChanged(adapterState: AdapterState)
    fun onLoadCompleted()

}
