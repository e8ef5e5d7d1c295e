package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.event.LoadItemsEventReceiver
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.LoadItemsInteractor

/**
 * Loads the read screen's mail list through the load-items interactor and hands each new list
 * state and finished load to the receiver; the pager's endless loader asks it for more.
 */
class ReadMailsAccessorControllerImpl(
    private val receiver: LoadItemsEventReceiver,
    interactorFactory: InteractorFactory
) : ReadMailsAccessorController {

    private val interactor: LoadItemsInteractor = interactorFactory.loadItemsInteractor

    /**
     * Items in the last state, where the next page starts.
     */
    private var itemsCount = 0

    init {
        interactor.adapterState.observeValues { state ->
            if (state != null) {
                itemsCount = state.items.size
                receiver.onAdapterStateChanged(state)
            }
        }
        interactor.loadCompletedEvents.observeValues { receiver.onLoadCompleted() }
    }

    override fun loadItems(params: ItemsListParams<*>) {
        interactor.loadItems(params)
    }

    override fun onReset() {
        interactor.reset()
    }

    override fun onLoadMore() {
        interactor.loadFromOffset(itemsCount)
    }

    /**
     * The pager shows no empty state of its own.
     */
    override fun onEmptyStateShown() = Unit
}
