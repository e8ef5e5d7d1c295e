package ru.pelraro.ui.vk.presenter

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.vk.interactor.VkSectionInteractor

/**
 * Shows the VK section with its unread counter; a click opens VK messages.
 */
class VkSectionPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: VkSectionPresenter.View
) : VkSectionPresenter {

    private val interactor: VkSectionInteractor = interactorFactory.vkSectionInteractor

    init {
        interactor.countersChannel.observeValues { counters ->
            view.showSection()
            view.showCounter(counters)
        }
        interactor.errorChannel.observeValues { view.hideSection() }
    }

    override fun onShown() {
        interactor.loadCounters()
    }

    override fun onSectionClicked() {
        view.highlightSection()
    }
}
