/*
 * Drives the QR web-login flow for a screen opened by an incoming intent. onIntentReceived checks
 * the QR config and the accounts, handleIntent stores the token from the link and requests its
 * info, and onAccountSelected sends that token with the chosen login to confirm the web sign-in.
 * Both server commands report back on the main thread through the nested observers, which call
 * into the presenter to show the account chooser, a fallback screen or the success result. Once
 * the server returns a login, the step moves to second, and it labels the analytics events.
 */
package ru.pelraro.ui.auth.qr

import android.content.Context
import android.content.Intent

import java.lang.reflect.Proxy
import java.util.Locale

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.request.MigrateToPostConfig
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.QrAuthWebCommand
import ru.pelraro.data.cmd.server.QrGetInfoCommand
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.portal.PortalManager
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.utils.Locator

class QrWebLoginPresenterImpl(
    private val context: Context,
    private val migrateToPostConfig: MigrateToPostConfig,
    private var view: QrWebLoginPresenter.View
) : QrWebLoginPresenter {

    private val configurationRepository: ConfigurationRepository =
        ConfigurationRepository.from(context)
    private val requestArbiter: RequestArbiter =
        Locator.from(context).locate(RequestArbiter::class.java)
    private val commonDataManager: CommonDataManager =
        CommonDataManager.getInstance(context)
    private val portalManager: PortalManager =
        Locator.from(context).locate(PortalManager::class.java)
    private val analytics: MailAppAnalytics =
        MailAppDependencies.analytics(context)

    /**
     * Labels analytics events with the stage of the flow; it starts at FIRST, only
     * showAccountChooser moves it to SECOND, and nothing moves it back.
     */
    private var step: Step = Step.FIRST

    /**
     * Set only by handleIntent from the link's t parameter; onAccountSelected reads it, so calling
     * that before a token arrived throws UninitializedPropertyAccessException.
     */
    private lateinit var agToken: String

    override fun onIntentReceived(intent: Intent) {
        val qr = configurationRepository.configuration.qrAuthConfig
        if (qr.isWebAuthEnabled) {
            val profiles = commonDataManager.listProfiles()
            MailboxProfile.filterUnauthorized(context, profiles)
            // The flow continues only when the authenticator is enabled and at least one profile
            // exists; otherwise the no-accounts popup is shown and logged.
            if (AuthenticatorConfig.getInstance().isEnabled && profiles.size > 0) {
                handleIntent(intent)
            } else {
                analytics.qrWebLoginNoAccountsPopupShown()
                view.showNoAccountsPopup()
            }
        } else {
            // With web QR auth off, the link goes back to the view as a plain URL and the screen
            // closes; intent.data must be non-null here or the !! throws.
            analytics.qrWebLoginFeatureDisabled()
            view.openUrl(intent.data!!.toString())
            view.dismiss()
        }
    }

    override fun onAccountSelected(login: String) {
        analytics.qrWebLoginChooseAccountSelected(step.analytics)
        // The confirm command, built from agToken and the chosen login, is wrapped in an
        // authorized command for that same login; its result arrives on the main thread in
        // QrAllowObserver.
        AuthorizedCommandImpl.createAuthorizedCommand(
            context,
            login,
            null,
            QrAuthWebCommand(
                context,
                QrAuthWebCommand.Params(agToken, login),
                migrateToPostConfig.isEnabled
            )
        ).execute(requestArbiter)
            .observe(Schedulers.mainThread(), QrAllowObserver(analytics, this))
    }

    override fun attachView(view: QrWebLoginPresenter.View) {
        this.view = view
    }

    override fun onAccountChooserClosed() {
        analytics.qrWebLoginChooseAccountClosed(step.analytics)
    }

    /**
     * Late observer callbacks then reach the stub and are dropped; a later attachView puts a real
     * view back.
     */
    override fun onDetach() {
        // Replace the detached view with a stub that ignores every call
        this.view = Proxy.newProxyInstance(
            QrWebLoginPresenter.View::class.java.classLoader,
            arrayOf(QrWebLoginPresenter.View::class.java)
        ) { _, _, _ -> } as QrWebLoginPresenter.View
    }

    private fun handleIntent(intent: Intent) = with(intent) {
        // Only a VIEW intent whose URI carries a t query parameter starts the info request; any
        // other intent is ignored and the view is left as it is.
        if (Intent.ACTION_VIEW == action) data?.let { uri ->
            uri.getQueryParameter("t")?.let {
                agToken = it
                QrGetInfoCommand(
                    context,
                    QrGetInfoCommand.Params(it),
                    migrateToPostConfig.isEnabled
                ).execute(requestArbiter)
                    .observe(Schedulers.mainThread(), QrInfoObserver(analytics, this@QrWebLoginPresenterImpl))
            }
        }
    }

    private fun showScreen() = with(view) {
        hideProgress()
        openScreen(resolveScreen())
    }

    private fun refreshScreen() = view.refreshScreen(resolveScreen())

    private fun showAccountChooser(login: String, page: String) = with(view) {
        // A non-empty login from the server moves the flow to SECOND before the shown event is
        // logged, so this and later events carry "second"; an empty login keeps the current step.
        if (login.isNotEmpty()) {
            step = Step.SECOND
        }
        hideProgress()
        analytics.qrWebLoginChooseAccountShown(step.analytics)
        openAccountChooser(page, step.analytics)
    }

    /**
     * Picks the fallback screen: with at least one profile, MailPortal when the portal is loaded,
     * else SlideStack; with no profiles, Login.
     */
    private fun resolveScreen(): QrWebLoginPresenter.View.Screen {
        return when {
            commonDataManager.listProfiles().count() > 0 -> {
                when {
                    portalManager.isPortalLoaded -> QrWebLoginPresenter.View.Screen.MailPortal()
                    else -> QrWebLoginPresenter.View.Screen.SlideStack()
                }
            }

            else -> QrWebLoginPresenter.View.Screen.Login()
        }
    }

    private class QrInfoObserver(
        analytics: MailAppAnalytics,
        presenter: QrWebLoginPresenterImpl
    ) : QrBaseObserver<QrWebLoginPresenterImpl, CommandStatus<*>>(presenter, analytics) {
        override fun onFailure(presenter: QrWebLoginPresenterImpl) {
            presenter.showScreen()
        }

        override fun onError() {
            getListener().refreshScreen()
        }

        override fun onSuccess(status: CommandStatus.OK<*>) {
            // The info result's login decides the analytics step, and its page is what the chooser
            // opens.
            val result = status.data as QrGetInfoCommand.Result
            getListener().showAccountChooser(result.login, result.page)
        }
    }

    private class QrAllowObserver(
        analytics: MailAppAnalytics,
        presenter: QrWebLoginPresenterImpl
    ) : QrBaseObserver<QrWebLoginPresenterImpl, Any>(presenter, analytics) {
        override fun onFailure(presenter: QrWebLoginPresenterImpl) = presenter.showScreen()

        override fun onError() = getListener().refreshScreen()

        /**
         * The confirm command's data is cast to String for the success view; any other type throws
         * ClassCastException.
         */
        override fun onSuccess(status: CommandStatus.OK<*>) {
            getListener().let {
                it.analytics.qrWebLoginSuccess(it.step.analytics)
                it.view.showLoginSuccess(status.data as String)
            }
        }
    }

    private enum class Step {
        FIRST,
        SECOND;

        /**
         * Lowercased with a fixed locale, so FIRST yields "first" whatever the device language.
         */
        val analytics = name.lowercase(Locale.ENGLISH)
    }
}
