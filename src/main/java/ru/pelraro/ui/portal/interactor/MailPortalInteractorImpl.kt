/*
 * Links app-wide deeplink and auth-failure sources to the portal screen's channels. On create it
 * registers as the auth failure handler and as the deeplink observer for three schemes. Incoming
 * deeplinks go either to the internal navigation channel or, rewritten to the portal scheme, to
 * the deeplink channel. Auth failures for a known profile are published along with a callback that
 * turns the result into the caller's success or error lambda. On destroy it stops observing
 * deeplinks and reloads accounts.
 */
package ru.pelraro.ui.portal.interactor

import android.net.Uri
import ru.pelraro.deeplink.DeeplinkInteractor
import ru.pelraro.deeplink.DeeplinkObserver
import ru.pelraro.deeplink.InternalDeeplinkNavigation
import ru.pelraro.logic.content.AccessCallBack
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.util.MyTrackerUtils
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailPortalInteractorImpl")
class MailPortalInteractorImpl(
    private val dataManager: DataManager,
    private val deeplinkInteractor: DeeplinkInteractor,
    private val universalLinkManager: UniversalLinkManager
) : Interactor(),
    MailPortalInteractor,
    AuthManager.AuthFailureHandler,
    DeeplinkObserver {

    companion object {
        private val LOG: Log = Log.getLog(MailPortalInteractorImpl::class.java)
    }

    override val authFailureChannel = dataChannel<MailPortalInteractor.AuthFailureData>()
    override val deeplinkChannel = dataChannel<Uri>()
    override val internalNavigationChannel = dataChannel<Unit>()

    /**
     * Read once at construction, from the application context, to be the second scheme observed in
     * onCreate.
     */
    private val trackerId = MyTrackerUtils.getDeeplinkScheme(dataManager.applicationContext)

    /**
     * Maps access results to the two lambdas: success calls onReauthorized, while both denial and
     * cancellation call onError.
     */
    private class ReauthorizeCallback(
            private val onReauthorized: () -> Unit,
            private val onError: () -> Unit
    ) : AccessCallBack {
        override fun onAccessDenied() {
            LOG.i("ReauthorizeCallback: onAccessDenied")
            onError()
        }

        override fun onAccessed() {
            LOG.i("ReauthorizeCallback: onAccessed")
            onReauthorized()
        }

        // Always returns true after reporting the error.
        override fun onCancelled(): Boolean {
            LOG.i("ReauthorizeCallback: onCancelled")
            onError()
            return true
        }
    }

    override fun onDeeplink(deeplink: Uri) {
        // The webview error link carries no payload, so it only triggers internal navigation.
        if (deeplink == InternalDeeplinkNavigation.webviewErrorUri) {
            internalNavigationChannel.setValue(Unit)
        } else {
            val uri = universalLinkManager.extractLink(deeplink)
            deeplinkChannel.setValue((uri ?: deeplink).buildUpon().scheme("portal").build())
        }
    }

    override fun onAuthFailure(login: String, onUserReauthorized: () -> Unit, onError: () -> Unit) {
        LOG.i("onAuthAccessDenied! Login = $login")
        // For a login with no stored profile, nothing is published, so neither onUserReauthorized
        // nor onError is called.
        val profile = dataManager.findProfileByLogin(login) ?: return
        val callback = ReauthorizeCallback(onUserReauthorized, onError)
        val authFailureData = MailPortalInteractor.AuthFailureData(callback, profile)
        authFailureChannel.setValue(authFailureData)
    }

    override fun onCreate() {
        super.onCreate()
        Portal.getAuthManager().setAuthFailureHandler(this)
        // The same observer is registered for the internal, tracker and universal link schemes;
        // onDeeplink tells them apart only by the webview error link.
        deeplinkInteractor.observe("internal", this)
        deeplinkInteractor.observe(trackerId, this)
        deeplinkInteractor.observe(universalLinkManager.getScheme(), this)
    }

    override fun onDestroy() {
        // Deeplink observation is removed before the base class teardown runs.
        deeplinkInteractor.removeObserver(this)
        Portal.getAuthManager().reloadAccounts()
        super.onDestroy()
    }
}
