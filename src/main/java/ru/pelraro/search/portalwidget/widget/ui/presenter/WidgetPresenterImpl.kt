/*
 * Presents widget data from WidgetRepository to a WidgetPresenter.View. load shows cached
 * informers, or Loading when there is no cache, then refreshes mail. onWidgetUpdate fetches fresh
 * informers, reports the outcome to analytics, falls back to the cache or an Error state on
 * failure, then refreshes mail. Repository exceptions are caught by runCatching and turned into
 * view states instead of being thrown.
 */
package ru.pelraro.search.portalwidget.widget.ui.presenter

import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.data.WidgetRepository
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "WidgetPresenterImpl")
internal class WidgetPresenterImpl(
    private val view: WidgetPresenter.View,
    private val portalWidgetRepository: WidgetRepository) : WidgetPresenter {

    /**
     * Cached data always wins, and state is shown only when the cache returns null.
     */
    private fun showCachedState(state: WidgetPresenter.InformersViewState) {
        var data = portalWidgetRepository.loadCachedWidgetData()
        val viewState = data?.let { WidgetPresenter.InformersViewState.Result(it) } ?: state
        logger.d("showCachedStateOr: $viewState")
        showInformers(viewState)
    }

    private suspend fun updateInformers(): Boolean {
        val data = runCatching {
            logger.d("Loading informers data...")
            portalWidgetRepository.loadInformersData()
        }
        data.onFailure {
            logger.e("Error while updating informers", it)
            reportNetworkError()
            showCachedState(WidgetPresenter.InformersViewState.Error(R.string.c))
        }
        data.onSuccess {
            logger.d("Update informers OK")
            reportNetworkSuccess()
        }

        // True only when loading succeeded with a non-null value; in that case a Result is shown
        // after success is reported.
        return data.getOrNull()?.also { showInformers(WidgetPresenter.InformersViewState.Result(it)) } != null
    }

    private fun updateMail() {
        val contacts = runCatching {
            logger.d("Loading mail data...")
            portalWidgetRepository.getAccounts()
        }
        contacts.onFailure {
            logger.e("Error while getting mail data for widget", it)
            showMail(WidgetPresenter.MailViewState.SignIn)
        }
        contacts.onSuccess {
            logger.d("Update mail data OK, accounts count = ${it.size}")
            // Zero accounts maps to SignIn, one to SingleAuthorized, and two or more to
            // MultipleAuthorized. A failed lookup also shows SignIn.
            val state = when {
                it.isEmpty() -> WidgetPresenter.MailViewState.SignIn
                it.size == 1 -> WidgetPresenter.MailViewState.SingleAuthorized(it.first())
                else -> WidgetPresenter.MailViewState.MultipleAuthorized(it)
            }
            showMail(state)
        }
    }

    override suspend fun onWidgetUpdate(): Boolean {
        logger.d("onWidgetUpdate")
        // Mail refreshes after informers whatever their outcome, but the returned value reflects
        // informers only.
        return updateInformers().also { updateMail() }
    }

    override fun load() {
        // Informers come only from the cache here; no network load happens.
        showCachedState(WidgetPresenter.InformersViewState.Loading)
        updateMail()
    }

    private fun reportNetworkError() {
        // When analytics is null, the report is skipped.
        PortalWidget.analytics?.onNetworkRequestError()
    }

    private fun reportNetworkSuccess() {
        PortalWidget.analytics?.onNetworkRequestSuccess()
    }

    private fun showInformers(informersViewState: WidgetPresenter.InformersViewState) = view.showInformers(informersViewState)

    private fun showMail(mailViewState: WidgetPresenter.MailViewState) = view.showMail(mailViewState)

    override fun loadMail() = updateMail()

    companion object {
        private val logger = Log.getLog(WidgetPresenterImpl::class.java)
    }
}
