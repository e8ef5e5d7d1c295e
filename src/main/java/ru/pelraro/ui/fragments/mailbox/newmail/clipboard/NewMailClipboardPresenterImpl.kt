/*
 * Decides whether to offer the current clipboard text as a suggest while composing a mail, and
 * follows it until it is applied, dismissed or timed out. A request must first pass the config, an
 * already-shown flag and the keyboard whitelist. The text itself must be present, on Android 8.0
 * or later, fresh, non-blank and not closed before, and its detected type must match the one
 * requested. Showing sets suggestShown and may post a timed dismiss. Any apply or dismiss clears
 * the flag, records the text in closedSuggests and cancels pending timers, and closedSuggests
 * survives recreation through saveState and restoreState.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.clipboard

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import androidx.annotation.RequiresApi
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.Configuration
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

private const val CLOSED_SUGGESTS_BUNDLE_KEY = "NewMailClipboardPresenterImpl_closed_suggests"

@LogConfig(logTag = "NewMailClipboardPresenterImpl", logLevel = Level.D)
internal class NewMailClipboardPresenterImpl(
    private val view: NewMailClipboardPresenter.View,
    private val config: Configuration.NewMailClipboardConfig,
    private val analytics: MailAppAnalytics
) : NewMailClipboardPresenter {

    private companion object {
        val log = Log.getLog(NewMailClipboardPresenterImpl::class.java);
    }

    /**
     * Allows only one suggest at a time; it is true from showing until closeSuggest.
     */
    private var suggestShown = false
    /**
     * Chooses the insert call for an applied text suggest: true uses insertPlainText and false
     * uses insertText. showSuggest resets it to true, while requestTextSuggest and
     * disableTextSuggest set it to false.
     */
    private var textSuggestAllowed = true
    /**
     * Texts already applied or dismissed; a clipboard text found here is never offered again.
     * Duplicates may collect, which does not affect contains.
     */
    private val closedSuggests = ArrayList<String>()
    /**
     * Main-thread handler used only for auto-dismiss timers, so cancelScheduledDismiss can clear
     * all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Whatever the address validator accepts is EMAIL; everything else is TEXT.
     */
    private fun detectSuggestType(suggest: String): SuggestType {
        return if (Authenticator.MailAddressValidator.isValid(suggest)) SuggestType.EMAIL else SuggestType.TEXT
    }

    /**
     * Used only for analytics: whether the whole trimmed text is a web URL.
     */
    private fun isWebUrl(text: String): Boolean {
        return Patterns.WEB_URL.matcher(text.trim()).matches()
    }

    private fun isSuggestEnabled(suggestType: SuggestType): Boolean = when (suggestType) {
        SuggestType.TEXT -> config.isTextSuggestEnabled()
        SuggestType.EMAIL -> config.isEmailSuggestEnabled()
    }

    /**
     * Compares whole seconds since the copy, truncated, against the configured limit. With a 60 s
     * limit, 59999 ms gives 59 and the clip stays fresh, while 60000 ms gives 60 and the clip is
     * expired.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun isClipExpired(clipData: ClipboardData): Boolean {
        val limit = config.getClipboardExpiryTimeInSeconds()
        val elapsedTimeSeconds = (System.currentTimeMillis() - clipData.timestamp) / 1000

        return if (elapsedTimeSeconds < limit) {
            log.d("Content was copied $elapsedTimeSeconds seconds ago and still relevant")
            false
        } else {
            log.d("Content was copied $elapsedTimeSeconds seconds ago and expired already!")
            true
        }
    }

    private fun isInputTypeCompatible(): Boolean {
        return try {
            val inputMethodId = view.getDefaultInputMethod()
            log.d("User's default input type: $inputMethodId")

            val compatibleIds = config.getKeyboardsWhiteList()
            // The id must be non-blank and fully match at least one whitelist pattern; any
            // exception while reading it counts as incompatible.
            inputMethodId.let { !it.isNullOrBlank() && compatibleIds.any { it.matcher(inputMethodId).matches() } }
        } catch (e: Exception) {
            log.e("Failed to get default input type!", e)
            false
        }
    }

    /**
     * These checks run before the clipboard is read, so a disabled type, a visible suggest or an
     * unlisted keyboard stops the request early.
     */
    private fun canShowSuggest(type: SuggestType): Boolean {
        if (!isSuggestEnabled(type)) {
            log.d("Suggest is disabled in config!")
            return false
        }

        if (suggestShown) {
            log.d("Suggest is being showed already!")
            return false
        }

        if (!isInputTypeCompatible()) {
            log.d("Suggest is not compatible with current input type!")
            return false
        }

        return true
    }

    private fun showSuggest(requestedType: SuggestType): Boolean {
        log.d("Request for showing suggest with type = $requestedType!")

        if (!canShowSuggest(requestedType)) return false

        log.d("Showing suggest is allowed! Checking for clip data...")

        val textToShow = getClipboardText() ?: return false
        val realType = detectSuggestType(textToShow)

        // A request for one type never shows the other: an address in the clipboard under a
        // TEXT-only request shows nothing.
        if (realType != requestedType) {
            log.d("Requested suggest type differs from real type ($realType)!")
            return false
        }

        when (realType) {
            SuggestType.EMAIL -> {
                log.d("Showing email suggest!")
                view.showEmailSuggest(textToShow)
                analytics.onNewEmailClipboardSuggestShown(realType.analyticsName(), false)
            }
            SuggestType.TEXT -> {
                log.d("Showing text suggest!")
                // Reset here so that a text suggest shown through requestSuggest is pasted as
                // plain text unless it is disabled later.
                textSuggestAllowed = true
                view.showTextSuggest(textToShow)

                val isUrl = isWebUrl(textToShow)
                analytics.onNewEmailClipboardSuggestShown(realType.analyticsName(), isUrl)
            }
        }

        onSuggestShown(realType, textToShow)
        return true
    }

    private fun getClipboardText(): String? {
        val currentClipData = view.getClipboardRepository().clipboardData
        if (currentClipData == null) {
            log.d("Primary clip is null!")
            return null
        }

        // This check runs before isClipExpired because the clip timestamp is only available from
        // API 26.
        if (!SdkUtils.isAtLeastOreo()) {
            log.d("Suggests are not supported by Android < 8.0!")
            return null
        }

        if (isClipExpired(currentClipData)) {
            log.d("Content is expired already!")
            return null
        }

        val clipText = currentClipData.text
        if (clipText.isNullOrBlank()) {
            log.d("Content is null or blank!")
            return null
        }

        if (closedSuggests.contains(clipText)) {
            log.d("Suggest with such text has been closed before!")
            return null
        }

        return clipText
    }

    /**
     * Shared end of every apply and dismiss; cancelling the timers stops a pending auto-dismiss
     * from firing for a suggest that is already gone.
     */
    private fun closeSuggest(textInSuggest: String) {
        suggestShown = false
        closedSuggests.add(textInSuggest)
        cancelScheduledDismiss()
    }

    private fun onSuggestShown(type: SuggestType, content: String) {
        suggestShown = true
        scheduleAutoDismiss(type, content)
    }

    /**
     * A TTL in seconds becomes a delay in milliseconds, so 5 gives 5000. Zero or a negative value
     * leaves the suggest up until the user acts.
     */
    private fun scheduleAutoDismiss(type: SuggestType, content: String) {
        when (type) {
            SuggestType.EMAIL -> {
                val interval = config.getEmailSuggestionTtlInSeconds()
                if (interval > 0) {
                    handler.postDelayed({ dismissEmailAfterDelay(content) }, interval * 1000L)
                }
            }
            SuggestType.TEXT -> {
                val interval = config.getTextSuggestionTtlInSeconds()
                if (interval > 0) {
                    handler.postDelayed({ dismissTextAfterDelay(content) }, interval * 1000L)
                }
            }
        }
    }

    /**
     * Timer path: the view is cleared first, then the suggest is reported as an automatic
     * dismissal.
     */
    private fun dismissEmailAfterDelay(content: String) {
        view.removeEmailSuggest()
        onEmailSuggestDismissed(content, true)
    }

    private fun dismissTextAfterDelay(content: String) {
        view.hideSnackbar()
        onTextSuggestDismissed(content, true)
    }

    private fun cancelScheduledDismiss() {
        // A null token removes every callback posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        val list = savedInstanceState?.getStringArrayList(CLOSED_SUGGESTS_BUNDLE_KEY)
        if (!list.isNullOrEmpty()) {
            closedSuggests.addAll(list)
        }
    }

    /**
     * Tries email first and falls back to text only when no email suggest was shown.
     */
    override fun requestSuggest() {
        if (!showSuggest(SuggestType.EMAIL)) {
            showSuggest(SuggestType.TEXT)
        }
    }

    /**
     * Cleared after the attempt, so a text suggest shown here is inserted with insertText. It
     * stays false for later requests until another text suggest is shown.
     */
    override fun requestTextSuggest() {
        showSuggest(SuggestType.TEXT)
        textSuggestAllowed = false
    }

    override fun disableTextSuggest() {
        textSuggestAllowed = false
    }

    override fun onTextSuggestDismissed(textInSuggest: String, automatically: Boolean) {
        log.d("Text suggest has been dismissed!")
        closeSuggest(textInSuggest)

        val isWebUrl = isWebUrl(textInSuggest)
        analytics.onNewEmailClipboardSuggestDismissed(SuggestType.TEXT.analyticsName(), isWebUrl, automatically)
    }

    override fun onEmailSuggestDismissed(textInSuggest: String, automatically: Boolean) {
        log.d("Email suggest has been dismissed!")
        closeSuggest(textInSuggest)
        analytics.onNewEmailClipboardSuggestDismissed(SuggestType.EMAIL.analyticsName(), false, automatically)
    }

    override fun onTextSuggestApplied(textInSuggest: String) {
        log.d("Text suggest has been applied!")

        if (textSuggestAllowed) {
            view.insertPlainText(textInSuggest)
        } else {
            view.insertText(textInSuggest)
        }

        closeSuggest(textInSuggest)

        val isWebUrl = isWebUrl(textInSuggest)
        analytics.onNewEmailClipboardSuggestApplied(SuggestType.TEXT.analyticsName(), isWebUrl)
    }

    override fun onEmailSuggestApplied(textInSuggest: String) {
        log.d("Email suggest has been applied!")
        view.insertText(textInSuggest)
        closeSuggest(textInSuggest)
        analytics.onNewEmailClipboardSuggestApplied(SuggestType.EMAIL.analyticsName(), false)
    }

    override fun onDestroy() {
        cancelScheduledDismiss()
    }

    /**
     * A null bundle saves nothing.
     */
    override fun saveState(state: Bundle?) {
        state?.putStringArrayList(CLOSED_SUGGESTS_BUNDLE_KEY, closedSuggests)
    }

    private enum class SuggestType {
        TEXT, EMAIL;

        /**
         * The enum name in lowercase, so TEXT becomes "text".
         */
        fun analyticsName() = name.lowercase()
    }

}
