/*
 * Keeps the portal-mode on/off state in the default shared preferences and combines it with the
 * portal section of the configuration to decide which portal entry points appear. Activating or
 * leaving writes the flag synchronously, reports to analytics, relaunches the app at the splash
 * screen in a cleared task, and then notifies the registered listeners. isPortalAvailable can also
 * switch the flag on when the configuration enforces portal mode. It records whether portal mode
 * was ever active so that persistent mode is enforced only once. The portal config and the service
 * mode resolver are reloaded each time the listener registered with InitConfigurationRepoManager
 * fires.
 */
package ru.pelraro.logic.portal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.concurrent.CopyOnWriteArraySet
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.PortalManager.PortalModeListener
import ru.pelraro.portal.dual.ServiceModeResolver
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PortalManagerImpl")
class PortalManagerImpl(private val context: Context) : PortalManager {
    private val preferences: SharedPreferences
    private var portalConfig: Configuration.Portal
    private val analytics: MailAppAnalytics
    /**
     * A copy-on-write set lets listeners be added while a notification loop runs without a
     * ConcurrentModificationException. Adding the same listener twice keeps a single entry.
     */
    private val portalModeListeners: MutableSet<PortalModeListener>
    private val dataManager: CommonDataManager
    /**
     * The resolver captures isShowDisabledServiceInMenu when it is created, so it is rebuilt
     * whenever the config is reloaded.
     */
    override var serviceModeResolver: ServiceModeResolver
        private set

    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        portalConfig = ConfigurationRepository.from(context).configuration.portal
        analytics = MailAppDependencies.analytics(context)
        portalModeListeners = CopyOnWriteArraySet()
        dataManager = CommonDataManager.getInstance(context)
        // This must follow the portalConfig assignment above, because createServiceModeResolver
        // reads portalConfig.
        serviceModeResolver = createServiceModeResolver()
        // After a configuration update, both portalConfig and the resolver are replaced, so later
        // checks use the new values.
        InitConfigurationRepoManager.getInstance(context)
            .addListener { refreshConfiguration() }
    }

    private fun refreshConfiguration() {
        portalConfig = ConfigurationRepository.from(context).configuration.portal
        serviceModeResolver = createServiceModeResolver()
    }

    /**
     * True only while FIRST_USAGE_KEY is missing or true and the config asks for enforcement on
     * first use. This class never writes that key.
     */
    private val shouldEnforceOnFirstUsage: Boolean
        private get() = (preferences.getBoolean(FIRST_USAGE_KEY, true)
                && portalConfig.isEnforcedOnFirstUsage)

    /**
     * Never enforces while the flag is already on. Persistent mode enforces only until portal was
     * activated once. Example: flag false, not first use, not forced, persistent, was-activated
     * false → true.
     */
    private fun shouldEnforcePortalMode(): Boolean {
        return !preferences.getBoolean(PREF_KEY, false)
                && (shouldEnforceOnFirstUsage || portalConfig.isForced
                || portalConfig.isPersistent && !wasPortalActivated())
    }

    private fun notifyPortalModeListeners(isPortalMode: Boolean) {
        for (listener in portalModeListeners) {
            listener.onPortalModeChanged(isPortalMode)
        }
    }

    /**
     * A null target id simply adds no extra. The three flags start the splash screen as the root
     * of a fresh task, clearing the existing one.
     */
    private fun startSplashScreen(targetAppId: String?) {
        val intent = Intent(context, SplashScreenActivity::class.java)
        if (targetAppId != null) {
            intent.putExtra(OPEN_APP_ID_EXTRA, targetAppId)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @SuppressLint("ApplySharedPref")
    override fun activatePortalMode(targetAppId: String?) {
        // Without the phone feature nothing is written, nothing is launched and no listener is
        // notified.
        if (!dataManager.hasFeature(MailFeature.phone, context)) {
            logger.i("Portal feature is not supported")
            return
        }
        logger.i("Activating portal mode! Target app ID = $targetAppId")
        // commit() writes synchronously, so the flag is stored before the activity is launched and
        // the listeners run.
        preferences.edit().putBoolean(PREF_KEY, true).commit()
        analytics.onPortalModeActivated()
        startSplashScreen(targetAppId)
        notifyPortalModeListeners(true)
    }

    @SuppressLint("ApplySharedPref")
    override fun isPortalAvailable(shouldCheckFeature: Boolean): Boolean {
        // Both flags are reset here, so a later call that skips the feature check returns the
        // stored false unless enforcement applies.
        if (shouldCheckFeature && !dataManager.hasFeature(MailFeature.phone, context)) {
            logger.i("Portal feature is not supported")
            preferences.edit().putBoolean(PREF_KEY, false)
                .putBoolean(PREF_WAS_ACTIVATED_KEY, false).commit()
            return false
        }
        val isActive: Boolean
        // Marking was-activated while persistent portal mode is on means that, after the user
        // leaves, the persistent branch of shouldEnforcePortalMode no longer turns it back on.
        if (isPortalLoaded && portalConfig.isPersistent) {
            preferences.edit().putBoolean(PREF_WAS_ACTIVATED_KEY, true).commit()
            isActive = true
        } else if (shouldEnforcePortalMode()) {
            logger.i("Enforcing portal mode activation!")
            preferences.edit().putBoolean(PREF_KEY, true)
                .putBoolean(PREF_WAS_ACTIVATED_KEY, true).commit()
            isActive = true
        } else {
            // No rule applies here, so the stored choice is returned unchanged; it is false if the
            // flag was never written.
            isActive = preferences.getBoolean(PREF_KEY, false)
        }
        logger.i("Is portal mode active: $isActive")
        return isActive
    }

    @SuppressLint("ApplySharedPref")
    override fun deactivatePortalMode() {
        logger.i("Leaving portal mode!")
        preferences.edit().putBoolean(PREF_KEY, false).commit()
        analytics.onPortalModeLeft()
        startSplashScreen(null)
        notifyPortalModeListeners(false)
    }

    /**
     * Works as a toggle: when active it leaves portal mode, otherwise it enters it with no target
     * app.
     */
    override fun refreshPortal() {
        if (isPortalLoaded) {
            deactivatePortalMode()
        } else {
            activatePortalMode(null)
        }
    }

    /**
     * The checks run in order: a missing feature, forced mode or the parentChild feature each hide
     * the toggle before the current state is considered. After that, the leave or enter setting
     * that matches the current state decides.
     */
    override fun isPortalVisible(): Boolean {
        val result: Boolean
        if (!dataManager.hasFeature(MailFeature.phone, context)) {
            logger.i("Portal is not supported, toggle won't be shown")
            result = false
        } else if (portalConfig.isForced) {
            logger.i("Portal mode is forced, entry is not available")
            result = false
        } else if (dataManager.hasFeature(MailFeature.parentChild, context)) {
            logger.i("Should not show portal toggle for children")
            result = false
        } else if (portalConfig.isLeaveEnabled && isPortalLoaded) {
            logger.i("Portal is active, leave button enabled, will show toggle")
            result = true
        } else if (portalConfig.isEnterEnabled && !isPortalLoaded) {
            logger.i("Portal is not active, enter button enabled, will show toggle")
            result = true
        } else {
            logger.i("Toggle won't be shown")
            result = false
        }
        return result
    }

    /**
     * The secret phrase counts only if the phone feature is present and portal mode is not forced.
     */
    override fun isPhraseSupported(phrase: String?): Boolean {
        val result = (portalConfig.isSecretPhrase(phrase)
                && dataManager.hasFeature(MailFeature.phone, context)
                && !portalConfig.isForced)
        logger.i("Phrase matches with secret phrase: $result")
        return result
    }

    /**
     * Reads only the stored flag and does not check the phone feature or the config.
     */
    override val isPortalLoaded: Boolean
        get() {
            val isActive: Boolean = preferences.getBoolean(PREF_KEY, false)
            logger.i("Is portal mode active: $isActive")
            return isActive
        }

    /**
     * The choose-apps button needs portal mode to be active and the config to allow it.
     */
    override fun isPortalOpen(): Boolean {
        val result: Boolean
        if (!isPortalLoaded) {
            logger.i("Portal is not active, choose apps button won't be shown")
            result = false
        } else {
            val fromSettings: Boolean = portalConfig.isChooseAppsVisible
            logger.i("Should show choose apps from settings button: $fromSettings")
            result = fromSettings
        }
        return result
    }

    /**
     * The accounts-menu entry is offered only while portal is inactive, not forced, enabled in the
     * config and backed by the phone feature.
     */
    override val isPortalInteractive: Boolean
        get() {
            val result: Boolean
            if (isPortalLoaded) {
                logger.i("Portal mode is active so no need to show option in accounts menu")
                result = false
            } else {
                result = !portalConfig.isForced && portalConfig.isAccountsMenuEntryEnabled
                        && dataManager.hasFeature(MailFeature.phone, context)
                logger.i("Should show Portal option in accounts menu: $result")
            }
            return result
        }

    /**
     * Passing this manager lets the resolver read the live isPortalLoaded state on each query.
     */
    private fun createServiceModeResolver(): ServiceModeResolver {
        return ServiceModeResolverImpl(this, portalConfig.isShowDisabledServiceInMenu)
    }

    private fun wasPortalActivated(): Boolean {
        return preferences.getBoolean(PREF_WAS_ACTIVATED_KEY, false)
    }

    /**
     * Always false; the only effect is the log line.
     */
    override val isServiceModeEnabled: Boolean
        get() {
            logger.i("Promo can only be used in the mail_ru flavor")
            return false
        }

    override fun addPortalModeListener(listener: PortalModeListener) {
        portalModeListeners.add(listener)
    }

    companion object {
        private val logger: Log = Log.getLog(PortalManagerImpl::class.java)
        private const val FIRST_USAGE_KEY = "app_first_usage"
        /**
         * PREF_KEY holds the current state. PREF_WAS_ACTIVATED_KEY records that portal mode has
         * been on at least once.
         */
        private const val PREF_KEY = "PortalManagerImpl_is_portal_activated"
        private const val PREF_WAS_ACTIVATED_KEY = "PortalManagerImpl_is_portal_was_activated"
        private const val OPEN_APP_ID_EXTRA = "open_app_id_extra"
    }
}
