/*
 * Shows the clipboard suggests that its presenter picks: an email as a swipeable chip pinned to
 * the bottom of rootContainer, and other text as an indefinite, cancelable snackbar with a paste
 * action. Calls from the owner are forwarded to the presenter, taps and swipes are reported back
 * to it, and chosen text reaches the editor through ClipboardSuggestsCallback.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.clipboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.snackbar.SnackbarAdapterCallback
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.uikit.utils.SwipeToDismissTouchListener
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@Suppress("RedundantModalityModifier")
@LogConfig(logTag = "NewMailClipboardDelegate", logLevel = Level.D)
internal final class NewMailClipboardDelegate(
    private val snackbarUpdater: SnackbarUpdater,
    private val context: Context,
    private val suggestsCallback: ClipboardSuggestsCallback,
    private val rootContainer: RelativeLayout,
    state: Bundle?
): NewMailClipboardPresenter.View {

    /**
     * The presenter gets this delegate as its view, plus the clipboard config and analytics; all
     * suggest state lives in the presenter.
     */
    private val presenter: NewMailClipboardPresenter = NewMailClipboardPresenterImpl(
        this,
        ConfigurationRepository.from(context).getConfiguration().getNewMailClipboard(),
        MailAppDependencies.analytics(context)
    )

    /**
     * Closed suggests are restored from the bundle before any suggest can be requested, so texts
     * already dismissed or applied stay hidden.
     */
    init {
        presenter.restoreState(state)
    }

    /**
     * Non-null only while a text snackbar is up; applying it, its action callback or hideSnackbar
     * clears it.
     */
    private var snackbarParams: SnackbarParams? = null
    private var suggestView: View? = null

    /**
     * Long addresses are cut in the middle so both the start and the domain stay visible. A tap
     * applies the suggest and the swipe listener's callback dismisses it, and each of these
     * removes the chip.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun showEmailSuggest(textToSuggest: String) {
        val view = createSuggestView()
        view.text = textToSuggest
        view.ellipsize = TextUtils.TruncateAt.MIDDLE

        view.setOnClickListener { applyEmailSuggest(textToSuggest, view, it) }
        view.setOnTouchListener(
            SwipeToDismissTouchListener(context) {
                dismissEmailSuggest(textToSuggest, view)
            }
        )
        rootContainer.addView(view)
        suggestView = view
    }

    /**
     * The callback's onAction reports the text to the presenter as dismissed by the user.
     */
    override fun showTextSuggest(textToSuggest: String) {
        val action = context.getString(R.string.paste_from_clipboard)
        val clipSnackBarParams = SnackbarParams()
            .setMessage(textToSuggest)
            .setAction(action) { applyTextSuggest(textToSuggest, it) }
            .setIndefinite()
            .setCancelable()
            .setCallback(object : SnackbarAdapterCallback() {
                override fun onAction() {
                    presenter.onTextSuggestDismissed(textToSuggest, false)
                    snackbarParams = null
                }
            })
        snackbarUpdater.showParams(clipSnackBarParams)
        snackbarParams = clipSnackBarParams
    }

    override fun hideSnackbar() {
        snackbarParams?.let { snackbarUpdater.dismiss(it) }
        snackbarParams = null
    }

    override fun removeEmailSuggest() {
        suggestView?.let(rootContainer::removeView)
        suggestView = null
    }

    override fun insertText(text: String) {
        suggestsCallback.insertText(text)
    }

    override fun insertPlainText(text: String) {
        suggestsCallback.insertPlainText(text)
    }

    /**
     * Reads the system setting that holds the current keyboard's id, which the presenter matches
     * against its whitelist.
     */
    override fun getDefaultInputMethod(): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
    }

    /**
     * Returns a new repository on each call, and each read of it queries the clipboard again.
     */
    override fun getClipboardRepository(): ClipboardRepository {
        return ClipboardRepositoryImpl(context)
    }

    /**
     * Asks only for a text suggest; the presenter then inserts that text through insertText rather
     * than insertPlainText.
     */
    fun showSuggest() {
        presenter.requestTextSuggest()
    }

    fun destroy() {
        presenter.onDestroy()
    }

    fun disableTextSuggest() {
        presenter.disableTextSuggest()
    }

    fun requestSuggest() {
        presenter.requestSuggest()
    }

    fun saveState(state: Bundle?) {
        presenter.saveState(state)
    }

    private fun applyTextSuggest(text: String, container: View) {
        presenter.onTextSuggestApplied(text)
        snackbarParams = null
    }

    private fun applyEmailSuggest(text: String, textView: TextView, container: View) {
        presenter.onEmailSuggestApplied(text)
        rootContainer.removeView(textView)
        suggestView = null
    }

    private fun dismissEmailSuggest(text: String, textView: TextView) {
        presenter.onEmailSuggestDismissed(text, false)
        rootContainer.removeView(textView)
        suggestView = null
    }

    /**
     * Inflates the chip without attaching it, then pins it to the bottom centre of rootContainer
     * with side and bottom margins. If the layout gives no params, it falls back to wrap-content
     * width and a fixed height.
     */
    private fun createSuggestView(): TextView {
        val view = LayoutInflater.from(context).inflate(R.layout.clipboard_email_item, rootContainer, false)
        val params = if (view.layoutParams != null) {
            RelativeLayout.LayoutParams(view.layoutParams)
        } else {
            RelativeLayout.LayoutParams(
                WRAP_CONTENT,
                context.resources.getDimensionPixelSize(R.dimen.write_message_clipboard_email_suggest_height)
            )
        }
        val marginBottom = context.resources.getDimensionPixelSize(R.dimen.write_message_clipboard_email_suggest_margin_bottom)
        val margin = context.resources.getDimensionPixelSize(R.dimen.write_message_clipboard_email_suggest_margin_horizontal)
        params.setMargins(margin, 0, margin, marginBottom)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)

        return (view as TextView).also { it.layoutParams = params }
    }

    /**
     * Implemented by the editor that receives chosen clipboard text; which method is called
     * depends on how the text suggest was requested.
     */
    @SuppressWarnings("EmptyFunctionBlock")
    interface ClipboardSuggestsCallback {
        fun insertText(textToInsert: String)
        fun insertPlainText(textToInsert: String)
    }
}
