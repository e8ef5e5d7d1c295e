/*
 * Shows the bonus welcome screen and requires its host activity to implement
 * BonusWelcomeClickListener, which onAttach checks before any view exists. onViewCreated builds
 * the terms text and wires the button. The terms text is a string resource filled with the
 * configured agreement URL and parsed as HTML. Its link spans are then swapped for ones that route
 * through the Navigator, send analytics and draw no underline. A button click accepts the terms
 * through the lazily found BonusManager and then tells the host.
 */
package ru.pelraro.ui.bonus

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import kotlinx.android.synthetic.main.bonus_welcome_fragment.*
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.widget.DisableBrowserMovementMethod

@LogConfig(logLevel = Level.D, logTag = "BonusWelcomeFragment")
class BonusWelcomeFragment : Fragment() {

    /**
     * Lazy, so the lookup runs on the first click rather than at construction; context!! throws if
     * the fragment is detached by then.
     */
    private val bonusManager by lazy {
        context!!.let { BonusManager.locateBonusManager(it) }
    }

    /**
     * Replaces every URL span with one that opens the link through the navigator and draws no underline.
     */
    private fun removeUnderlines(spannable: Spannable) {
        // When no activity is attached, the spans are left as they were.
        activity?.let {
            val navigator = Locator.from(it).locate(Navigator::class.java)
            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                spannable.setSpan(object : URLSpan(span.url) {
                    override fun onClick(widget: View) {
                        // url is the replacement span's own URL, copied from span.url.
                        navigator.navigate(url)
                            .observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(it)))
                        val analytics = MailAppDependencies.analytics(context)
                        analytics.sendBonusTermOfAgreementClicked()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Set after super, which turns underline on, so the link colour stays but
                        // the underline goes.
                        ds.isUnderlineText = false
                    }

                }, start, end, 0)
            }
        }
    }

    private fun setupTermsText() {
        val configuration = ConfigurationRepository.from(context).configuration
        val resId = R.string.bonus_offline_terms_of_use
        // The agreement URL is the format argument of the string resource.
        val text = resources.getString(resId, configuration.bonusOfflineSettings.agreementURL)
        // Copying into a SpannableString gives a mutable text, so spans can be removed and added.
        val terms = SpannableString(text.toSpanned())
        removeUnderlines(terms)
        r0.text = terms
        r0.movementMethod = DisableBrowserMovementMethod.getInstance()
    }

    private fun String.toSpanned(): Spanned {
        // On API 24 and above, FROM_HTML_MODE_LEGACY keeps the parsing of the deprecated
        // one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here, at attach time, stops the later cast in the click handler from failing.
        if (context is BonusWelcomeClickListener) {
            CommonDataManager.getInstance(context).resetState()
        } else {
            throw IllegalStateException("Activity must implement callback interface!")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTermsText()
        val analytics = MailAppDependencies.analytics(context)
        analytics.sendBonusWelcomeScreenOpenedAction()
        m0.setOnClickListener {
            // The terms are accepted before the host is notified and analytics is sent.
            bonusManager.acceptTerms()
            val listener = activity as BonusWelcomeClickListener
            listener.onSeeDiscounts()
            MailAppDependencies.analytics(context).sendBonusSeeDiscountsButtonClickedAction()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bonus_welcome_fragment, container, false)
    }

    interface BonusWelcomeClickListener {
        fun onSeeDiscounts()
    }

    companion object
}
