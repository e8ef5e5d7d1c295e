/*
 * Sends UNSELECT_ALL through a data channel from the channel factory. It holds no selection state
 * of its own.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.folders.interactor.ChannelFactory
import ru.pelraro.logic.folders.interactor.SelectionEvent
import ru.pelraro.march.channel.DataChannel

internal class SelectItemsFeatureImpl(channelFactory: ChannelFactory) : SelectItemsFeature {
    override val selectionChannel = channelFactory.createDataChannel<SelectionEvent>()

    /**
     * Detaching clears the selection by sending UNSELECT_ALL.
     */
    override fun detach() {
        unselectAll()
    }

    override fun unselectAll() {
        selectionChannel.setValue(SelectionEvent.UNSELECT_ALL)
    }
}
