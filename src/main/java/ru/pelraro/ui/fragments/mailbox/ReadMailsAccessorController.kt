package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.ui.fragments.adapter.EndlessAdapterLoader

/**
 * Adapter listener contract that also loads items for given list parameters and handles reset.
 */
interface ReadMailsAccessorController : EndlessAdapterLoader.AdapterListener  {
    fun loadItems(params: ItemsListParams<*>)

    fun onReset()
}
