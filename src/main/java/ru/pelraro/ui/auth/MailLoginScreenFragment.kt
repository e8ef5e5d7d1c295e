/*
 * Login screen for the mail app, built on the shared LoginScreenFragment. It themes the inherited
 * layout and may add a toolbar. It checks accounts against patterns from the configuration and can
 * start code-based auth. When the user leaves before logging in, it schedules a session restore.
 * Code auth starts in startCodeAuth and returns through onCodeAuthAvailable. Cancelling requests
 * also clears the app-wide RequestArbiter.
 */
package ru.pelraro.ui.auth

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AuthUtil
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.CodeAuthDelegate
import ru.pelraro.auth.LoginScreenFragment
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.restoreauth.LoginParams
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "MailLoginScreenFragment")
open class MailLoginScreenFragment : LoginScreenFragment(),
        CodeAuthDelegate.CodeAuthAvailabilityListener {

    /**
     * Cleared in onDestroyView, so it holds no views from a destroyed hierarchy.
     */
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        private val LOG = Log.getLog(MailLoginScreenFragment::class.java)
    }

    override fun onCodeAuthAvailable() {
        LOG.d("onCodeAuthAvailable")
        // The callback can come after the screen's state has changed, so it checks
        // canShowCodeAuth() before showing the code auth UI.
        if (canShowCodeAuth()) {
            showCodeAuth()
        }
    }

    override fun startMonitoring() {
        // The login trace starts before the base monitoring, so it also measures whatever the base
        // class starts.
        PerformanceMonitor.getInstance(context).loginAccountTrace.start()
        super.startMonitoring()
    }

    override fun getAppPackage(): String = "com.fly.app.mail"

    protected open fun restoreSession(context: Context) {
        val hasAuth = AuthUtil.hasAccounts(context)
        // A restore is scheduled only in the main build variant, for a mail-domain service and a
        // non-empty login. For example, an empty login schedules nothing, even with hasAuth true.
        if (BuildVariantHelper.isMainVariant() && emailServiceType.isMailDomain && !login.isNullOrEmpty()) {
            SessionRestoreHelper(context).scheduleRestore(LoginParams(
                login,
                emailServiceType,
                Authenticator.Type.DEFAULT,
                hasAuth
            ))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.MailRuLogin_Theme)
        // Cloning the inflater with the theme wrapper makes every view the base class inflates use
        // MailRuLogin_Theme, without changing the activity theme.
        val rootView = super.onCreateView(inflater.cloneInContext(contextThemeWrapper), container, savedInstanceState)
        if (AuthenticatorConfig.getInstance().isConfigOptionSet()) {
            val toolbar = Toolbar(requireContext()).apply {
                setTitle(getString(R.string.add_your_email))
                setBackgroundColor(Color.TRANSPARENT)
                setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.text_inverse))
                setNavigationOnClickListener { requireActivity().onBackPressed() }
            }
            (rootView as ViewGroup).addView(toolbar, 0)
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        if (!isLoggedIn()) {
            // Runs only while attached, since context is null after detach.
            context?.let { restoreSession(it) }
        }
    }

    override fun resolveAccountType(login: String, isAlreadyExistingAccount: Boolean): Authenticator.Type {
        val config = ConfigurationRepository.from(context).configuration
        return Authenticator.getAccountType(login, null,
                if (isAlreadyExistingAccount) config.getExistingAccountPattern() else config.getNewAccountPattern()
        )
    }

    override fun startCodeAuth() {
        val appContext = context?.applicationContext
        if (ConfigurationRepository.from(appContext).configuration.isCodeAuthEnabled()) {
            // Without an application context this is false, and the delegate gets a null context.
            val apiChecker = appContext?.let { MigrateToPostUtils.isMigratedToPost(it) } ?: false
            val codeAuthDelegate = CodeAuthDelegate(appContext, apiChecker)
            // This fragment is passed as the CodeAuthAvailabilityListener, so availability comes
            // back through onCodeAuthAvailable.
            codeAuthDelegate.requestCodeAuth(login, this)
        }
    }

    override fun cancelPendingRequests() {
        super.cancelPendingRequests()
        // Cancels all requests in the app-wide RequestArbiter as well, and skips this when the
        // fragment has no activity.
        activity?.applicationContext?.also { Locator.locate(it, RequestArbiter::class.java).cancelAll() }
    }


    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the base class tears down its views before the cache is emptied.
        clearViewCache()
    }
}
