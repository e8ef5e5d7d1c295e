package com.vk.superapp.browser.internal.ui.shortcats

import com.vk.superapp.api.dto.app.ResolvingResult

/** The screen a home-screen shortcut opens: it resolves the shortcut's app, asking to sign in first when needed. */
internal interface ShortcutContract {

    interface View {
        fun onAppLoadedSuccess(result: ResolvingResult)
        fun openAuth(appId: Long)
        fun showError()
        fun hideError()
    }

    interface Presenter {
        fun attachView()
        fun detachView()
        fun onTryAgainClick()
    }
}
