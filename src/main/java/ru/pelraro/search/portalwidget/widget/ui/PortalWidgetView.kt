/*
 * Drives one home-screen widget's RemoteViews from a presenter. WidgetPresenterImpl calls back
 * into showInformers and showMail with view states. Each branch toggles view visibility and binds
 * data and click intents on the shared remoteViews, then pushWidgetUpdate hands it to
 * portalWidgetManager.updateWidgets. Because the same remoteViews object collects every change,
 * each state must hide what other states showed. Currency and weather binding is delegated to the
 * two helper classes, and start asks the presenter to load mail.
 */
package ru.pelraro.search.portalwidget.widget.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.StringRes
import ru.pelraro.search.portalwidget.PortalWidgetMailAccountData
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.data.WidgetRepository
import ru.pelraro.search.portalwidget.domain.CurrencyRates
import ru.pelraro.search.portalwidget.domain.WeatherData
import ru.pelraro.search.portalwidget.util.WidgetIntentHelper
import ru.pelraro.search.portalwidget.util.setOnClickPendingIntentSafely
import ru.pelraro.search.portalwidget.util.setPendingIntentTemplateSafely
import ru.pelraro.search.portalwidget.widget.PortalWidgetActionsReceiver
import ru.pelraro.search.portalwidget.widget.PortalWidgetManager
import ru.pelraro.search.portalwidget.widget.ui.presenter.WidgetPresenter
import ru.pelraro.search.portalwidget.widget.ui.presenter.WidgetPresenter.InformersViewState
import ru.pelraro.search.portalwidget.widget.ui.presenter.WidgetPresenter.MailViewState
import ru.pelraro.search.portalwidget.widget.ui.presenter.WidgetPresenterImpl
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "PortalWidgetView")
class PortalWidgetView(
    private val context: Context,
    private val portalWidgetManager: PortalWidgetManager,
    widgetRepository: WidgetRepository
) : WidgetPresenter.View {

    /**
     * The presenter receives this view at construction; its showInformers and showMail callbacks
     * are what write into remoteViews.
     */
    private val presenter: WidgetPresenter = WidgetPresenterImpl(this, widgetRepository)

    /**
     * The single RemoteViews reused for every push; actions accumulate on it, so anything set by
     * an earlier state persists unless a later call overwrites or hides it.
     */
    private val remoteViews: RemoteViews = RemoteViews(context.packageName, R.layout.b)

    private val currencyUpdateHelper = WidgetCurrencyViewUpdateHelper(context)

    private val weatherUpdateHelper = WidgetWeatherViewUpdateHelper(context)

    /**
     * Bound once here and never reset, so the click on M is carried by every later push.
     */
    init {
        val searchPendingIntent = WidgetIntentHelper.createSearchPendingIntent(context)
        // The trailing block passed to setOnClickPendingIntentSafely only logs an error; it is the
        // same pattern used for every click binding below.
        remoteViews.setOnClickPendingIntentSafely(R.id.M, searchPendingIntent) {
            log.e("Search pending intent is null")
        }
    }

    /**
     * Multi-account mode fills list view c from MailAccountsRemoteViewService and shows view w
     * only when the state reports many accounts.
     */
    private fun updateMultipleMailAccounts(mailViewState: WidgetPresenter.MailViewState.MultipleAuthorized) {

        val remoteViewIntent = Intent(context, MailAccountsRemoteViewService::class.java)
        val clickPendingIntent = PortalWidgetActionsReceiver.createShowNextPendingIntent(context)

        val accountsListViewId = R.id.c

        // Collection items cannot carry their own pending intents, so a template is set on the
        // list and each item supplies fill-in data for it.
        remoteViews.setPendingIntentTemplateSafely(accountsListViewId, PortalWidgetActionsReceiver.createAccountClickPendingIntent(context)) {
            log.e("Account click pending intent is null.")
        }

        remoteViews.setRemoteAdapter(accountsListViewId, remoteViewIntent)

        val showNextViewId = R.id.w

        remoteViews.setOnClickPendingIntentSafely(showNextViewId, clickPendingIntent) {
            log.e("Navigate to next pending intent is null.")
        }

        // For example, with isManyAccounts false, view w is GONE and only the list remains.
        val nextVisibility = if (mailViewState.isManyAccounts) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setViewVisibility(showNextViewId, nextVisibility)
    }

    private fun updateSingleMailAccount(data: PortalWidgetMailAccountData) {
        // Binds the single account as position 0 of a count of 1 with the SINGLE_ACCOUNT view
        // type, reusing the factory's binding code.
        MailAccountsRemoteViewFactory.bindAccountView(remoteViews, context, data, 0, MailAccountView.SINGLE_ACCOUNT, 1)

        // The lambda fills the click intent's extras with this account's login and unread count.
        val pendingIntent = PortalWidgetActionsReceiver.createAccountClickPendingIntent(context) {
            PortalWidgetActionsReceiver.putAccountExtras(this, data.login, 1, data.unreadCount, 0)
        }
        remoteViews.setOnClickPendingIntentSafely(R.id.y, pendingIntent) {
            log.e("Account pending intent is null.")
        }
        // RemoteViews applies actions in order, so these texts win over anything bindAccountView
        // wrote to ids b or a.
        remoteViews.setTextViewText(R.id.b, data.fullName)
        remoteViews.setTextViewText(R.id.a, data.login)
    }

    private fun hideInformersContent() {
        setViewVisibility(R.id.g, View.GONE)
    }

    private fun hideMailContent() {
        setViewVisibility(R.id.G, View.GONE)
    }

    private fun hideLoading() {
        setViewVisibility(R.id.K, View.GONE)
    }

    private fun hideError() {
        setViewVisibility(R.id.D, View.GONE)
    }

    private fun hideSignIn() {
        setViewVisibility(R.id.H, View.GONE)
    }

    private fun updateCurrencyRates(currencyRates: CurrencyRates) {
        currencyUpdateHelper.updateCurrencyRates(currencyRates, remoteViews)
    }

    private fun showInformersContent() {
        setViewVisibility(R.id.g, View.VISIBLE)
    }

    private fun showMailContent() {
        setViewVisibility(R.id.G, View.VISIBLE)
    }

    private fun showLoading() {
        setViewVisibility(R.id.K, View.VISIBLE)
    }

    /**
     * Sets the message text and the retry click on L, then reveals D; making L itself visible is
     * left to showErrorContent.
     */
    private fun showError(@StringRes errorMessage: Int) {
        val intent = PortalWidgetActionsReceiver.createRetryLoadPendingIntent(context)
        remoteViews.setTextViewText(R.id.E, context.getString(errorMessage))
        remoteViews.setOnClickPendingIntentSafely(R.id.L, intent) {
            log.e("Retry pending intent is null")
        }
        setViewVisibility(R.id.D, View.VISIBLE)
    }

    private fun showErrorContent() {
        setViewVisibility(R.id.L, View.VISIBLE)
    }

    /**
     * Used by both the Loading and Error branches, so stale weather is replaced whenever no result
     * is shown.
     */
    private fun showWeatherPlaceholder() {
        weatherUpdateHelper.setBackground(remoteViews, R.drawable.j)
    }

    private fun showSignIn() {
        val intent = PortalWidgetActionsReceiver.createSignInPendingIntent(context)
        remoteViews.setOnClickPendingIntentSafely(R.id.I, intent) {
            log.e("Sign in pending intent is null")
        }
        setViewVisibility(R.id.H, View.VISIBLE)
    }

    /**
     * The single and multiple layouts are kept mutually exclusive: one is GONE whenever the other
     * is VISIBLE.
     */
    private fun showSingleAccountLayout() {
        setViewVisibility(R.id.v, View.GONE)
        setViewVisibility(R.id.y, View.VISIBLE)
    }

    private fun showMultipleAccountsLayout() {
        setViewVisibility(R.id.y, View.GONE)
        setViewVisibility(R.id.v, View.VISIBLE)
    }

    /**
     * Fixed order for both authorized states: hide sign-in, reveal mail content, run the
     * state-specific binding, rebind the buttons, then ask the manager to refresh data; the push
     * itself happens afterwards in showMail.
     */
    private fun runMailUpdate(block: () -> Unit) {
        hideSignIn()
        showMailContent()
        block()
        updateButtons()
        portalWidgetManager.refreshData()
    }

    private fun updateButtons() {
        val newLetterIntent = PortalWidgetActionsReceiver.createNewLetterPendingIntent(context)
        val letterToMyselfIntent = PortalWidgetActionsReceiver.createMailToMyselfPendingIntent(context)

        remoteViews.setOnClickPendingIntentSafely(R.id.J, newLetterIntent) {
            log.e("New letter pending intent is null")
        }
        remoteViews.setOnClickPendingIntentSafely(R.id.F, letterToMyselfIntent) {
            log.e("Letter to myself pending intent is null")
        }
    }

    private fun updateWeather(weatherData: WeatherData) {
        weatherUpdateHelper.update(weatherData, remoteViews)
    }

    /**
     * Both show methods end here, so each state change results in exactly one push of the
     * accumulated remoteViews.
     */
    private fun pushWidgetUpdate() {
        portalWidgetManager.updateWidgets(remoteViews)
    }

    private fun setViewVisibility(viewId: Int, visibility: Int) {
        remoteViews.setViewVisibility(viewId, visibility)
    }

    override fun showInformers(informersViewState: WidgetPresenter.InformersViewState) {
        when (informersViewState) {
            is InformersViewState.Result -> {
                updateCurrencyRates(informersViewState.widgetData.currencyRates)
                updateWeather(informersViewState.widgetData.weatherData)
                hideLoading()
                hideError()
                showInformersContent()
            }
            InformersViewState.Loading -> {
                hideInformersContent()
                hideError()
                showLoading()
                showWeatherPlaceholder()
            }
            is InformersViewState.Error -> {
                hideInformersContent()
                hideLoading()
                showErrorContent()
                showError(informersViewState.errorMessage)
                showWeatherPlaceholder()
            }
        }
        pushWidgetUpdate()
    }

    override fun showMail(mailViewState: WidgetPresenter.MailViewState) {
        // SignIn skips runMailUpdate, so neither the button intents nor
        // portalWidgetManager.refreshData are touched in that state.
        when (mailViewState) {
            is MailViewState.SignIn -> {
                hideMailContent()
                // Switching to the multiple layout here ensures view y from an earlier
                // single-account state is hidden.
                showMultipleAccountsLayout()
                showSignIn()
            }
            is MailViewState.SingleAuthorized -> {
                runMailUpdate {
                    showSingleAccountLayout()
                    updateSingleMailAccount(mailViewState.account)
                }
            }
            is MailViewState.MultipleAuthorized -> {
                runMailUpdate {
                    showMultipleAccountsLayout()
                    updateMultipleMailAccounts(mailViewState)
                }
            }
        }
        pushWidgetUpdate()
    }

    /**
     * Suspends until the presenter's onWidgetUpdate completes and returns its result.
     */
    suspend fun hasPendingUpdate(): Boolean {
        return presenter.onWidgetUpdate()
    }

    fun start() {
        presenter.loadMail()
    }

    fun stop() {
        presenter.load()
    }

    companion object {
        private val log = Log.getLog(PortalWidgetView::class.java)
    }
}
