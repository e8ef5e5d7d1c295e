package ru.pelraro.ui.webview.help

import ru.pelraro.ui.webview.AuthorizedWebViewPresenter

interface HelpPresenter : AuthorizedWebViewPresenter {

    interface View : AuthorizedWebViewPresenter.View {

        /**
         * Delivers the ads opt-in choice as the activity result.
         */
        fun finishWithSendMeAds(sendMeAds: Boolean)

        /**
         * Leaves the screen through the platform back handling, bypassing the presenter.
         */
        fun handleBackPressed()
    }
}
