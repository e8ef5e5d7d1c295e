package ru.pelraro.ui.presenter

import ru.pelraro.config.Configuration
import ru.pelraro.interactor.CurrentAccountStateInteractor
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.interactor.UnreadMessagesStateInteractor

class BottomAppBarPresenterImpl(interactorFactory: InteractorFactory,
                                private val view: BottomAppBarPresenter.View,
                                private val configuration: Configuration) :
        BottomAppBarPresenter {

    private val unreadMessagesStateInteractor = interactorFactory.unreadMessagesStateInteractor
    private val currentAccountStateInteractor = interactorFactory.currentAccountStateInteractor

    init {
        unreadMessagesStateInteractor.observeChanges().observe {
            updateUnreadVisibility(it.hasUnreadMessagesInOtherAccounts)
        }
        currentAccountStateInteractor.accountInfoChannel.observe {
            view.showLogin(it.login)
        }
    }

    override fun updateState() {
        with(configuration) {
            when {
                getLoginButtonConfig().isEnabled() -> view.showLoginButton()
                getAccountButtonConfig().isEnabled() -> view.showAccountButton()
                else -> view.showDefaultButton()
            }
        }
    }

    override fun onResume() {
        unreadMessagesStateInteractor.refresh()
        currentAccountStateInteractor.refresh()
    }

    private fun updateUnreadVisibility(hasUnreadMessagesInOtherAccounts: Boolean) {
        if (hasUnreadMessagesInOtherAccounts) {
            view.setVisibility(android.view.View.VISIBLE)
        } else {
            view.setVisibility(android.view.View.INVISIBLE)
        }
    }
}
