/*
 * Wraps the consentmanager SDK's CMPConsentTool: it creates the tool, opens its consent screen,
 * reads purpose consents and reports every event to a ConsentEventListener. init must run first,
 * and the methods that need the tool return early or fall back to local parsing while it is null.
 * Creation runs between a snapshot and a restore of two ConsentManagerStorage values. fromScreen
 * is set before a screen request and reset to "undetermined" by the lifecycle callbacks, while
 * screenOpening marks a reflective open until it closes or fails. Two non-public SDK methods are
 * reached by name through Kotlin reflection.
 */
package ru.pelraro.logic.consent

import android.content.Context
import net.consentmanager.sdk.CMPConsentTool
import net.consentmanager.sdk.common.callbacks.OnCMPNotOpenedCallback
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnOpenCallback
import ru.pelraro.config.Configuration
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.full.functions
import kotlin.reflect.jvm.isAccessible
import java.util.Date

class CmpConsentToolWrapper(
    private val context: Context,
    private val config: Configuration.AdConfig.ConsentManager,
    private val storage: ConsentManagerStorage,
    private val logger: Logger)
{
    interface ConsentEventListener {
        /**
         * NO_CONNECTION is raised here when the device has no network; FROM_SDK comes from the
         * SDK's network exception listener.
         */
        enum class NetworkErrorType {
            NO_CONNECTION, FROM_SDK
        }
        fun onToolCreationError()
        fun onDialogErrorReported(error: String)
        fun onNetworkError(error: String?, networkErrorType: NetworkErrorType)

        fun onConsentScreenRequested(fromScreen: String)

        fun onScreenOpened(fromScreen: String)
        fun onScreenNotOpened(fromScreen: String)
        fun onScreenClosed(fromScreen: String)
    }

    /**
     * Null until init succeeds, and it stays null if creation throws; isToolInitialized just tests
     * this.
     */
    private var consentTool: CMPConsentTool? = null

    /**
     * Set true before the reflective open call; cleared by the close and not-opened callbacks or
     * by an exception, but not by the open callback.
     */
    private var screenOpening = false

    /**
     * Caller-supplied label passed to the listener by whichever lifecycle callback fires next.
     */
    private var fromScreen: String = "undetermined"


    /**
     * Before creation it records cmpRequestTime and the acceptance flag, sets the time to now and
     * the flag to false, and afterwards writes the recorded values back. Restore clears its
     * fields, so a second restore changes nothing.
     */
    private class CmpToolSideEffectsController(private val consentStorage: ConsentManagerStorage) {

        private var savedValue: String? = null
        private var savedFlag: Boolean? = null

        fun saveAndDisableSideEffects() {
            savedValue = consentStorage.cmpRequestTime

            consentStorage.saveCmpRequestTime(Date().time.toString())

            savedFlag = consentStorage.isUserAcceptanceNeeded()
            consentStorage.setUserAcceptanceNeeded(false)
        }

        fun restoreSideEffects() {
            // A null earlier request time is not written back, so the timestamp set during
            // saveAndDisableSideEffects remains.
            savedValue?.let {
                consentStorage.saveCmpRequestTime(it)
            }
            savedValue = null

            savedFlag?.let {
                consentStorage.setUserAcceptanceNeeded(it)
            }
            savedFlag = null
        }
    }

    fun init(consentEventListener: ConsentEventListener) {
        logger.info("Init consent manager")

        // finally restores storage whether creation succeeds or throws; a thrown exception is
        // logged, reported through onToolCreationError and leaves consentTool null.
        val sideEffectsController = CmpToolSideEffectsController(storage)
        sideEffectsController.saveAndDisableSideEffects()
        consentTool = try {
            createConsentTool(consentEventListener)
        } catch (e: Exception) {
            logger.error("Consent tool creation error", e)
            consentEventListener.onToolCreationError()
            null
        } finally {
            sideEffectsController.restoreSideEffects()
        }
        logger.info("Consent tool initialization finished")
    }

    private fun createConsentTool(consentEventListener: ConsentEventListener): CMPConsentTool {
        CMPConsentTool.setLogMode(true)

        // The three lifecycle callbacks are bound to the listener given to init, not to the ones
        // later passed to openConsentScreen.
        val consentTool = CMPConsentTool.createInstance(
                context, config.sdkId, config.serverDomain, "fly", "", 5000,
                createOpenCallback(consentEventListener),
                createCloseCallback(consentEventListener),
                createNotOpenedCallback(consentEventListener))

        consentTool.setErrorDialogCmpConsentToolViewListener { s ->
            logger.error("Show dialog error: $s")
            consentEventListener.onDialogErrorReported(s)
        }

        consentTool.setNetworkExceptionListener { s ->
            logger.error("Show dialog network error: $s")
            consentEventListener.onNetworkError(s, ConsentEventListener.NetworkErrorType.FROM_SDK)
        }

        return consentTool
    }

    private fun createOpenCallback(consentEventListener: ConsentEventListener): OnOpenCallback {
        // Only fromScreen is reset here; screenOpening remains true until close or not-opened.
        return OnOpenCallback {
            logger.debug("Consent screen opened from $fromScreen")
            consentEventListener.onScreenOpened(fromScreen)

            fromScreen = "undetermined"
        }
    }

    private fun createNotOpenedCallback(listener: ConsentEventListener): OnCMPNotOpenedCallback {
        return OnCMPNotOpenedCallback {
            logger.debug("Consent screen not opened")
            screenOpening = false
            listener.onScreenNotOpened(fromScreen)

            fromScreen = "undetermined"
        }
    }

    private fun createCloseCallback(consentEventListener: ConsentEventListener): OnCloseCallback {
        return OnCloseCallback {
            logger.debug("Consent screen closed")
            screenOpening = false
            consentEventListener.onScreenClosed(fromScreen)

            fromScreen = "undetermined"
        }
    }

    /**
     * Replaces the SDK's view action with one that only logs; parsePurposeConsent and
     * updateNeedAcceptanceFromServer wrap their tool queries between this and enableConsentScreen,
     * which passes null.
     */
    private fun disableConsentScreen() {
        logger.debug("Disable showing consent screen")
        consentTool?.setCustomCmpConsentToolViewAction { _, _ ->
            logger.info("Consent screen request ignored")
        }
    }

    private fun enableConsentScreen() {
        logger.debug("Enable showing consent screen")
        consentTool?.setCustomCmpConsentToolViewAction(null)
    }

    fun isScreenOpening() = screenOpening


    /**
     * Uses the public openCmpConsentToolView; unlike openConsentScreen it neither calls
     * onConsentScreenRequested nor touches screenOpening.
     */
    fun openConsentScreenView(fromScreen: String) {
        if (!isToolInitialized()) {
            logger.error("Unable to open consent screen: tool was not initialized")
            return
        }

        this.fromScreen = fromScreen
        try {
            consentTool?.openCmpConsentToolView(context)
        } catch (e: Exception) {
            logger.error("Unable to open consent screen", e)
        }
    }

    fun openConsentScreen(fromScreen: String, consentEventListener: ConsentEventListener) {
        if (!isToolInitialized()) {
            logger.error("Unable to open consent screen from $fromScreen")
            return
        }

        consentEventListener.onConsentScreenRequested(fromScreen)

        this.fromScreen = fromScreen

        // Takes the first function named verifyOpenConsentLayer, makes it accessible and calls it
        // with the tool as receiver. If none exists, the listener has already been told of the
        // request, and the failure is only logged.
        CMPConsentTool::class.functions.find { it.name == "verifyOpenConsentLayer" }?.let {
            it.isAccessible = true
            try {
                screenOpening = true
                it.call(consentTool, context)
            } catch (e : Exception) {
                logger.error("Error while opening consent screen", e)
                screenOpening = false
            }
        } ?: run {
            logger.error("Unable to open consent screen: method not found")
        }
    }

    fun isToolInitialized() = consentTool != null

    fun parsePurposeConsent(purposeConsentString: String?): Boolean {
        // With the feature disabled or no tool, the raw purpose string is parsed locally;
        // otherwise each purpose is queried through the tool.
        if (!config.isEnabled || consentTool == null) {

            logger.info("Parse purpose consent manually")
            if (purposeConsentString == null) {
                logger.warn("Purpose consents values not found")
                return false
            }

            // Every configured purpose id must be granted; an empty consentsStrings list yields
            // true in both branches.
            config.consentsStrings.forEach { purposeId ->
                if (!hasPurposeConsentManually(purposeConsentString, purposeId)) {
                    return false
                }
            }

            return true

        } else {

            logger.info("Parse purpose consent via CMP")
            disableConsentScreen()

            // all stops at the first refused purpose; a tool exception counts as refusal for that
            // id.
            val hasConsent = config.consentsStrings.all {
                consentTool!!.hasPurposeConsentViaTool(context, it)
            }

            enableConsentScreen()

            return hasConsent
        }
    }

    /**
     * Ids are 1-based positions: with "0101", id "2" gives index 1, holding '1', so true; id "5"
     * gives index 4, out of range, so false; a non-numeric id is false.
     */
    private fun hasPurposeConsentManually(purposeConsents: String, id: String): Boolean {
        val index = try {
            id.toInt()
        } catch (e: NumberFormatException) {
            logger.warn("Error while getting purpose consent manually ", e)
            return false
        } - 1
        return index in 0 until purposeConsents.length && purposeConsents[index] == '1'
    }

    private fun CMPConsentTool.hasPurposeConsentViaTool(context: Context, id: String) = try {
        hasPurposeConsent(context, id, true)
    } catch (e: Exception) {
        logger.warn("Error while getting purpose consent via tool", e)
        false
    }

    /**
     * Copying the field into a local val lets the null check smart-cast it for the rest of the
     * method.
     */
    suspend fun updateNeedAcceptanceFromServer(consentEventListener: ConsentEventListener) {
        val tool = consentTool
        if (tool == null) {
            logger.error("Unable to update server state: tool was not initialized")
            return
        }

        logger.info("Request need acceptance state from server")

        if (NetworkUtils.isNetworkAvailable(context)) {
            disableConsentScreen()
            // The result is logged only; no listener method receives it.
            val needAcceptance =  tool.getServerNeedAcceptance()
            logger.info("Received need-acceptance state from server: $needAcceptance")
            enableConsentScreen()
        } else {
            logger.warn("Will not request need acceptance state: no connection")
            // Passes "-" as the error text, because no SDK message exists on this path.
            consentEventListener.onNetworkError("-", ConsentEventListener.NetworkErrorType.NO_CONNECTION)
        }
    }

    /**
     * Calls the non-public checkAndProceedConsentUpdate by name. A missing method or any exception
     * gives false. The continuation resumes inside the block, so the coroutine returns without
     * waiting for any callback.
     */
    private suspend fun CMPConsentTool.getServerNeedAcceptance(): Boolean {

        val checkAndProceedMethod
                = CMPConsentTool::class.functions.find { it.name == "checkAndProceedConsentUpdate"} ?: run {
            logger.error("Not found method to update server info")
            return false
        }

        checkAndProceedMethod.isAccessible = true

        return suspendCoroutine { continuation ->
            try {
                checkAndProceedMethod.call(this, context)
                // Returns the acceptance flag read from storage after the call finishes, not a
                // value returned by the call itself.
                continuation.resume(storage.isUserAcceptanceNeeded())
            }
            catch (e : Exception) {
                logger.error("Error while getting need acceptance state from server", e)
                continuation.resume(false)
            }
        }
    }

    companion object
}
