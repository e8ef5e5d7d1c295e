/*
 * Calendar widget promo bottom sheet that fills the PromoSheet slots (title, subtitle, button
 * text, colors, logo) from a promo model picked by the configured variant number. On agree it logs
 * the variant to analytics and asks the system to pin the widget. If that request is refused, it
 * opens a tutorial URL through the navigator. Either way it then hands off to the base agree
 * handling.
 */
package ru.pelraro.ui.promosheet.widget

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.utils.resolveThemeColor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.widget.AddWidgetSystemDialog

@LogConfig(logTag = "CalendarWidgetPromoSheet")
@AndroidEntryPoint
class CalendarWidgetPromoSheet : Hilt_CalendarWidgetPromoSheet(), PromoSheet {

    companion object {
        private val log = Log.getLog(CalendarWidgetPromoSheet::class.java)
    }

    @Inject
    lateinit var analytics: MailAppAnalytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var configRepository: ConfigurationRepository

    @Inject
    lateinit var addWidgetSystemDialog: AddWidgetSystemDialog

    /**
     * Resolved on first access, which must come after Hilt injection because it reads
     * configRepository. NONE skips locking, so access is expected from one thread.
     */
    private val promoModel by lazy(LazyThreadSafetyMode.NONE) { loadPromoModel() }

    private fun loadPromoModel(): CalendarWidgetPromoModel = CalendarWidgetPromoModel.fromType(configRepository.getConfiguration().getCalendarWidgetConfig().getPromoConfig().type)

    override fun onAgreeClick() {
        // The analytics label is the variant number as text, for example "2" for SecondPromo.
        analytics.onCalendarWidgetPromoClicked(promoModel.type.toString())

        // Falls back to the tutorial page when the system add-widget dialog cannot be shown
        if (!addWidgetSystemDialog.requestPinWidget()) {
            val targetUrl = getString(R.string.widget_tutorial_url)
            log.i("Try open widget tutorial url: $targetUrl")
            // The navigation result is observed on the main thread and run against the hosting
            // activity; requireActivity throws if the sheet is detached.
            navigator.navigate(targetUrl).observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(requireActivity())))
        }

        // Runs after both the pin path and the tutorial path, so the base class always sees the
        // click.
        super.onAgreeClick()
    }

    /**
     * Returns the themed color and, as a side effect, copies that color's alpha channel onto the
     * close button drawable.
     */
    override fun getCloseButtonColor(): Int = requireContext().run {
        resolveThemeColor(R.attr.vkuiColorIconSecondaryAlpha).apply {
            closeButton.drawable.alpha = Color.alpha(this)
        }
    }

    /**
     * A new SpannableString is built on every read from the chosen variant's resource.
     */
    override val subtitleText: Spannable get() = SpannableString(getString(promoModel.subtitle))

    override val titleText: Spannable get() = SpannableString(getString(promoModel.title))

    override val agreeTextRes: Int get() = promoModel.buttonTextId

    override fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), R.color.calendar_widget_promo_popup_background_color)

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(R.layout.calendar_widget_promo_sheet_logo, logoContainer, true)
    }
}
