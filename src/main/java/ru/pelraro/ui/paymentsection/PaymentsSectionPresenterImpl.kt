/*
 * Turns interactor channel values into View calls and passes user commands back to the interactor.
 * ShownWithDescription and ShownWithoutDescription become HasDescription and NoDescription
 * updates. Hidden hides the section, and every emitted URL is opened.
 */
package ru.pelraro.ui.paymentsection

import ru.pelraro.interactor.InteractorFactory

internal class PaymentsSectionPresenterImpl(
    private val view: PaymentsSectionPresenter.View,
    interactorFactory: InteractorFactory
) : PaymentsSectionPresenter {

    private val interactor = interactorFactory.paymentsSectionInteractor

    /**
     * Subscriptions start at construction, so the View must be ready to receive calls as soon as
     * this presenter exists.
     */
    init {
        interactor.viewStateChannel.observeValues { viewState ->
            when (viewState) {
                is PaymentsSectionInteractor.ViewState.ShownWithDescription -> {
                    view.updateDescription(
                        PaymentsSectionPresenter.DescriptionContent.HasDescription(viewState.info)
                    )
                }
                PaymentsSectionInteractor.ViewState.ShownWithoutDescription -> {
                    view.updateDescription(
                        PaymentsSectionPresenter.DescriptionContent.NoDescription
                    )
                }
                // Hidden is the only state that removes the section. Both shown states go through
                // updateDescription.
                PaymentsSectionInteractor.ViewState.Hidden -> {
                    view.hideSection()
                }
            }
        }

        interactor.urlChannel.observeValues { value ->
            view.openUrl(value)
        }
    }

    override fun openPaymentCenter() {
        interactor.openPaymentCenter()
    }

    override fun refresh() {
        interactor.refresh()
    }
}
