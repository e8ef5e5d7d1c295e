/*
 * Exposes a channel of selection events and a way to clear every selection.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.folders.interactor.SelectionEvent
import ru.pelraro.march.channel.DataChannel

internal interface SelectItemsFeature : ItemsListFeature {
    val selectionChannel: DataChannel<SelectionEvent>
    fun unselectAll()
}
