/*
 * Contract for building web-view presenters for a view and its wrapper, either with the user's web
 * session or without it; url defaults to null.
 */
package ru.pelraro.portal.app.adapter.web.presenter

import ru.pelraro.portal.app.adapter.web.wrapper.BaseWebViewWrapper
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter

interface PresenterFactory {

    fun createPresenter(view: AuthorizedWebViewPresenter.View, webViewWrapper: BaseWebViewWrapper, url: String? = null): AuthorizedWebViewPresenter

    fun createPresenterWithoutSession(view: AuthorizedWebViewPresenter.View, webViewWrapper: BaseWebViewWrapper, url: String? = null):
            AuthorizedWebViewPresenter
}
