/*
 * Handles ad consent: it decides from the config and a resource flag whether consent applies,
 * starts the CMP tool wrapper, and holds back callers' actions until startup ends. Writes to
 * SharedPreferences reach the storage listener, which calls back into this class. From there the
 * purpose-consent result and the TC string map go on to AdsConsentManagerUpdater. Queued actions
 * run on the main dispatcher when notifyInitFinished is called, whether startup ended at once,
 * stopped because user acceptance was needed, or waited for the server acceptance query. The inner
 * listener turns tool events into analytics calls and marks the dialog as shown.
 */
package ru.pelraro.logic.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import com.fly.app.mail.R
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.dependencies.ConsentEntryPoint
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.uikit.reporter.ErrorReporter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.NetworkUtils

/**
 * getInstance obtains the instance through the Hilt entry point; the storage and wrapper are built
 * during construction.
 */
class ConsentManager(
    private val context: Context,
    config: Configuration.AdConfig.ConsentManager,
    analytics: MailAppAnalytics,
    prefs: SharedPreferences,
    private val logger: Logger,
    private val errorReporter: ErrorReporter,
) {
    private val consentConfig = config
    private val analytics = analytics
    /**
     * The storage gets method references, so its preference listener calls back into this manager
     * from the moment the storage exists.
     */
    private val consentManagerStorage = ConsentManagerStorage(
        prefs,
        ::onPurposeConsentChanged,
        ::onOverallConsentChanged,
    )
    private val cmpConsentToolWrapper = CmpConsentToolWrapper(
        context,
        config,
        consentManagerStorage,
        logger.createLogger("ConsentTool"),
    )
    private val consentEventListener = ConsentEventListenerImpl()
    /**
     * Holds actions that are waiting for startup to finish; notifyInitFinished runs them and then
     * clears the list.
     */
    private val pendingInitActions = mutableListOf<() -> Unit>()

    /**
     * Volatile because the Default-dispatcher completion callback in init clears it while other
     * threads read it.
     */
    @Volatile
    private var initInProgress = false

    /**
     * Short-circuit order means isAgreementScreenShowing is only called once a sync has happened
     * and consent is enabled.
     */
    private fun shouldShowConsentDialog(isAgreementScreenShowing: () -> Boolean): Boolean =
        CommonDataManager.getInstance(context).lastSyncDate != null &&
            isConsentEnabled() &&
            !isAgreementScreenShowing() &&
            !cmpConsentToolWrapper.isScreenOpening()

    private fun notifyInitFinished() {
        // The flag is cleared before the posted block runs, so a call made in between already sees
        // startup as finished.
        initInProgress = false
        // Queued actions always run on the main thread, whatever thread finished startup.
        CoroutineScope(Dispatchers.Main).launch {
            logger.info("Consent initialization finished")
            pendingInitActions.forEach {
                it()
            }
            pendingInitActions.clear()
        }
    }

    private fun onOverallConsentChanged(consentMap: Map<String, String?>) {
        // Logs only the length of the map's single "IAB" entry, not the TC string itself.
        logger.info("Consent changed, length: ${consentMap.values.firstOrNull()?.length}")
        AdsConsentManagerUpdater.applyConsentMap(consentMap)
    }

    private fun onPurposeConsentChanged(purposeConsentString: String?) {
        logger.info("Purpose consent changed: $purposeConsentString")
        // If the key was removed (null) or consent is disabled, no update is sent.
        if (purposeConsentString != null && isConsentEnabled()) {
            val consentGranted: Boolean =
                cmpConsentToolWrapper.parsePurposeConsent(purposeConsentString)
            AdsConsentManagerUpdater.updateConsents(context, consentGranted)
        }
    }

    private fun showErrorMessage(@StringRes errorTextId: Int) {
        errorReporter.createBuilder().asError().withMessage(errorTextId).show()
    }

    /**
     * If consent is disabled, or startup is already done, the action runs on the caller's thread.
     * If the tool is not started and no startup is running, the action is queued and init is
     * called. If startup is running, the action is only queued.
     */
    fun runAfterConsentInit(action: () -> Unit) {
        logger.debug("Requested action to exec after consent init")
        when {
            !isConsentEnabled() -> {
                logger.debug("Consent is disabled: exec action")
                action()
            }
            !cmpConsentToolWrapper.isToolInitialized() && !initInProgress -> {
                logger.debug("Consent was not initialized: add action to await queue")
                pendingInitActions += action
                init()
            }
            initInProgress -> {
                logger.debug("Consent init in progress: add action to await queue")
                pendingInitActions += action
            }
            else -> {
                logger.debug("Consent initialized: exec action")
                action()
            }
        }
    }

    /**
     * Undefined is checked first because isConsentEnabled is also false for it, and the second
     * branch would then return true.
     */
    fun isConsentGranted(): Boolean =
        when {
            consentConfig.showStrategy == Configuration.AdConfig.ConsentManagerShowStrategy.undefined -> false
            !isConsentEnabled() -> true
            else -> cmpConsentToolWrapper.parsePurposeConsent(consentManagerStorage.purposeConsents)
        }

    fun init() {
        logger.info("Consent init requested")
        if (!isConsentEnabled()) {
            logger.info("Consent disabled in config")
            notifyInitFinished()
            return
        }
        if (initInProgress) {
            logger.info("Consent init in progress")
            return
        }
        if (cmpConsentToolWrapper.isToolInitialized()) {
            logger.info("Consent already initialized")
            notifyInitFinished()
            return
        } else {
            // The flag is set before the tool starts, so calls that come in again return early at
            // the check above.
            initInProgress = true
            cmpConsentToolWrapper.init(consentEventListener)
        }
        // If the stored flag already asks for acceptance, the server query is skipped.
        if (consentManagerStorage.isUserAcceptanceNeeded()) {
            logger.debug("Need user acceptance after initialization")
            notifyInitFinished()
            return
        }
        // The empty handler absorbs the failure, but invokeOnCompletion still gets the cause, logs
        // it and finishes startup, so queued actions run even when the request fails.
        CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }).launch {
            cmpConsentToolWrapper.updateNeedAcceptanceFromServer(consentEventListener)
        }.invokeOnCompletion {
            if (it != null) {
                logger.error("Error while requesting acceptance state", it)
            }
            notifyInitFinished()
        }
    }

    /**
     * && binds tighter than ||, so the result is true when the dialog is shown-once and was
     * already shown, or when consent is disabled; otherwise it is whether a purpose string is
     * stored.
     */
    fun isConsentActionRequired(): Boolean =
        if (consentConfig.isShowOnlyOnce && consentManagerStorage.isCmpDialogShown() || !isConsentEnabled()) {
            true
        } else {
            hasPurposeConsent()
        }

    /**
     * Both conditions must hold: the need_to_show strategy and the requires_ads_consent resource
     * set to true.
     */
    fun isConsentEnabled(): Boolean =
        consentConfig.showStrategy == Configuration.AdConfig.ConsentManagerShowStrategy.need_to_show &&
            context.resources.getBoolean(R.bool.requires_ads_consent)

    /**
     * Unlike openConsentScreenIfNeeded, this skips the acceptance and shouldShowConsentDialog
     * checks.
     */
    fun openConsentScreenForced(fromScreen: String) {
        logger.info("Open consent screen from $fromScreen")
        runAfterConsentInit {
            if (!cmpConsentToolWrapper.isToolInitialized()) {
                logger.warn("Unable to open consent screen: tool not initialized")
                showErrorMessage(R.string.consent_manager_error)
                return@runAfterConsentInit
            }
            // The dialog is marked as shown before the network check, so it stays marked even when
            // there is no connection.
            consentManagerStorage.markCmpDialogShown()
            if (NetworkUtils.isNetworkAvailable(context)) {
                cmpConsentToolWrapper.openConsentScreenView(fromScreen)
            } else {
                logger.warn("Consent screen won't be opened: no connection")
                showErrorMessage(R.string.mapp_restore_inet)
            }
        }
    }

    fun openConsentScreenIfNeeded(fromScreen: String, isAgreementScreenShowing: () -> Boolean) {
        if (!isConsentEnabled()) {
            return
        }
        logger.info("Request open consent screen if needed from $fromScreen")
        runAfterConsentInit {
            if (consentManagerStorage.isUserAcceptanceNeeded()) {
                if (shouldShowConsentDialog(isAgreementScreenShowing)) {
                    cmpConsentToolWrapper.openConsentScreen(fromScreen, consentEventListener)
                } else {
                    logger.info("Consent screen won't be opened")
                }
            } else {
                logger.info("Consent screen won't be opened: no need")
            }
        }
    }

    /**
     * Any stored string counts, whatever purposes it grants.
     */
    fun hasPurposeConsent(): Boolean = consentManagerStorage.purposeConsents != null

    /**
     * Declared inner so the callbacks can reach analytics and the storage of the enclosing
     * manager.
     */
    inner class ConsentEventListenerImpl : CmpConsentToolWrapper.ConsentEventListener {
        override fun onConsentScreenRequested(fromScreen: String) {
            analytics.sendConsentDialogTryShow(fromScreen)
            consentManagerStorage.markCmpDialogShown()
        }

        override fun onNetworkError(
            error: String?,
            networkErrorType: CmpConsentToolWrapper.ConsentEventListener.NetworkErrorType,
        ) {
            analytics.sendConsentDialogNetworkError(error, networkErrorType.name)
            // Only SDK-origin errors are also reported as an assertion; other types go only to
            // analytics.
            if (networkErrorType == CmpConsentToolWrapper.ConsentEventListener.NetworkErrorType.FROM_SDK) {
                Assertions.forTag(context, "ConsentNetworkError")
                    .report(
                        "Consent network error",
                        RuntimeException("Consent network error"),
                        Descriptions.constant(error ?: "-"),
                    )
            }
        }

        override fun onDialogErrorReported(error: String) {
            analytics.sendConsentDialogShownError(error)
        }

        override fun onScreenOpened(fromScreen: String) {
            analytics.sendConsentDialogShown(fromScreen)
        }

        override fun onScreenNotOpened(fromScreen: String) {
            analytics.sendConsentDialogNotShown(fromScreen)
        }

        override fun onScreenClosed(fromScreen: String) {
            analytics.sendConsentDialogClosed(fromScreen)
        }

        override fun onToolCreationError() {
            analytics.sendConsentInitError()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ConsentManager {
            // Uses the application context so the entry point lookup works from any Context.
            with(context.applicationContext) {
                return EntryPointAccessors.fromApplication(this, ConsentEntryPoint::class.java).consentManager
            }
        }
    }
}
