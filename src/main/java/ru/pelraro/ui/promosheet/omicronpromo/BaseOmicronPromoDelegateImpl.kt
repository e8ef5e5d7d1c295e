/*
 * Turns a promo's JSON into a DivKit Div2View and answers color and action questions about it.
 * createPromoView must run first: it stores the promo name and type, parses the templates and
 * plate, binds the design variables and a dark flag on a fresh context and, except on tablets,
 * reads the two background colors that getBackgroundColor later picks between by theme. Actions
 * fired from the view go to the inner handler, which sends analytics with the stored name and
 * type, opens the target address through the app navigator and calls closeAction. A parsing
 * failure is reported to analytics and yields null instead of a view.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivActionHandler
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.DivViewFacade
import com.yandex.div.core.view2.Div2View
import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div.data.Variable
import com.yandex.div.json.ParsingErrorLogger
import com.yandex.div.json.TemplateParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div2.ColorVariable
import com.yandex.div2.DivAction
import com.yandex.div2.DivData
import com.yandex.div2.DivTemplate
import org.json.JSONObject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.DivKitSansDivTypefaceProvider
import ru.pelraro.utils.Locator

/**
 * closeAction runs exactly once for every primary or secondary goto action, whichever branch of
 * the handler is taken.
 */
class BaseOmicronPromoDelegateImpl(
    private val activity: FragmentActivity,
    private val deviceConfiguration: DeviceConfiguration,
    private val analytics: MailAppAnalytics,
    private val designVariables: DesignVariables,
    private val closeAction: () -> Unit
) : BaseOmicronPromoDelegate {
    /**
     * Set only by readBackgroundColors, so they stay null until a non-tablet plate defines these
     * color variables, and a later plate without them leaves the earlier values in place.
     */
    private var backgroundColor: Int? = null
    private var backgroundColorDark: Int? = null

    /**
     * Filled at the start of createPromoView so the error report and later action analytics carry
     * this promo; both are empty strings before that.
     */
    private var promoName: String = ""
    private var promoType: String = ""

    /**
     * The sheets give their spacing in dp (horizontalDistanceBetweenViewsDp ... extraPaddingDp);
     * the plate's div variables below default to values taken from them.
     */
    data class DesignVariables(
        val horizontalDistanceBetweenViewsDp: Int = 0,
        val verticalDistanceBetweenViewsDp: Int = 0,
        val badgeExtraPaddingDp: Int = 0,
        val topPaddingDp: Int = 0,
        val bottomPaddingDp: Int = 0,
        val extraPaddingDp: Int = 0,
        val horizontalPadding: Int = horizontalDistanceBetweenViewsDp,
        val bottomPadding: Int = bottomPaddingDp,
        val bottomPaddingWithSecondaryBtn: Int = bottomPaddingDp + extraPaddingDp,
        val imageHorizontalPadding: Int = horizontalDistanceBetweenViewsDp,
        val borderRadiusTop: Int = 0,
        val borderRadiusBottom: Int = 0
    )

    /**
     * A new configuration is built for every promo view; the image loader gets the activity, and
     * the flag passed to e is true only outside release builds.
     */
    private fun createDivConfiguration(): DivConfiguration {
        return DivConfiguration.Builder(DivImageLoaderImpl(activity))
            .a(DivActionHandlerImpl())
            .c(true)
            .e(!BuildVariantHelper.isRelease())
            .d(DivKitSansDivTypefaceProvider(activity))
            .build()
    }

    /**
     * Publishes the design spacing values and the dark flag as div variables under the companion
     * names; the dark flag is read once here, when the view is being set up.
     */
    private fun bindDivVariables(divContext: Div2Context) {
        divContext.b()
            .d(
                Variable.IntegerVariable(CONTAINER_HORIZONTAL_PADDING, designVariables.horizontalPadding),
                Variable.IntegerVariable(CONTAINER_BOTTOM_PADDING, designVariables.bottomPadding),
                Variable.IntegerVariable(CONTAINER_BOTTOM_PADDING_WITH_SECONDARY_BUTTON, designVariables.bottomPaddingWithSecondaryBtn),
                Variable.IntegerVariable(IMAGE_HORIZONTAL_PADDING, designVariables.imageHorizontalPadding),

                Variable.IntegerVariable(BOTTOM_BORDER_RADIUS_VARIABLE, designVariables.borderRadiusBottom),
                Variable.IntegerVariable(TOP_BORDER_RADIUS_VARIABLE, designVariables.borderRadiusTop),
                Variable.BooleanVariable(IS_DARK, isDarkTheme())
            )
    }

    /**
     * An explicit app setting wins: DARK gives true and LIGHT gives false whatever the system
     * theme is, and any other setting falls back to the ui.utils DarkThemeUtils check.
     */
    private fun isDarkTheme(): Boolean {
        val darkThemeConfig = DarkThemeUtils(activity)
        return when(darkThemeConfig.getSetting()) {
            DarkThemeUtils.DarkThemeSetting.DARK -> true
            DarkThemeUtils.DarkThemeSetting.LIGHT -> false
            else -> ru.pelraro.ui.utils.DarkThemeUtils.isDarkThemeEnabled(activity)
        }
    }

    /**
     * Keeps the entries of f whose b() is a ColorVariable and stores the b of those whose a equals
     * background_color or background_color_dark; other names are ignored, and a null f leaves both
     * fields unchanged.
     */
    private fun readBackgroundColors(divData: DivData) {
        divData.f
            ?.filter { it.b() is ColorVariable }
            ?.forEach {
                val variable = it.b() as ColorVariable
                when (variable.a) {
                    BACKGROUND_COLOR -> backgroundColor = variable.b
                    BACKGROUND_COLOR_DARK -> backgroundColorDark = variable.b
                }
            }
    }

    /**
     * The theme is checked at call time, so the result can be null when the matching color was
     * never read, for example on a tablet.
     */
    override fun getBackgroundColor(): Int? {
        return if (isDarkTheme()) {
            backgroundColorDark
        } else {
            backgroundColor
        }
    }

    override fun createPromoView(promo: Configuration.OmicronPromo, rootView: View): Div2View? {
        promoName = promo.getName()
        promoType = promo.toPromoTypeName()
        // Any exception from here on, such as a missing templates or plate object in the JSON,
        // ends in the catch below.
        try {
            val div = JSONObject(promo.getJson())
            val templates = div.getJSONObject("templates")
            val plate = div.getJSONObject("plate")

            val templateParsingEnvironment: TemplateParsingEnvironment<DivTemplate> =
                DivParsingEnvironment(ParsingErrorLogger.ASSERT)
            // The templates are handed to the environment before the plate is read through that
            // same environment.
            templateParsingEnvironment.d(templates)

            val config = createDivConfiguration()
            val context = Div2Context(activity, config)
            // Variables are bound on the context before the Div2View is created from it.
            bindDivVariables(context)
            val divView = Div2View(context)
            val data = DivData.h.a(templateParsingEnvironment, plate)
            divView.a0(data, DivDataTag(data.a))
            // Tablets skip this step, so the stored colors stay as they were.
            if (deviceConfiguration != DeviceConfiguration.TABLET) {
                readBackgroundColors(data)
            }
            // PHONE_HORIZONTAL passes 1, while TABLET and PHONE_PORTRAIT both pass 0.
            divView.o0(deviceConfiguration.state)
            return divView
        } catch (e: Exception) {
            // localizedMessage can be null, in which case "empty" is sent; the caller then gets
            // null.
            analytics.invalidJsonOmicronPromoPlate(promoName, promo.toPromoTypeName(), e.localizedMessage ?: "empty")
        }
        return null
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
     * nothing here catches it.
     */
    override fun getCloseButtonColor(buttonDefinition: Configuration.CloseButtonDefinition): Int {
        return if (isDarkTheme()) {
            Color.parseColor(buttonDefinition.getDarkColor())
        } else {
            Color.parseColor(buttonDefinition.getLightColor())
        }
    }

    inner class DivActionHandlerImpl : DivActionHandler() {

        /**
         * Only primary_goto and secondary_goto are handled here; every action, handled or not, is
         * then passed on to the base handler.
         */
        override fun handleAction(action: DivAction, view: DivViewFacade): Boolean {
            if (action.b == PRIMARY_GOTO_ACTION
                || action.b == SECONDARY_GOTO_ACTION) {
                val url: Expression<Uri>? = action.h
                // Used only as an analytics field; when e is null, an empty string is sent.
                val argsJson = action.e?.toString(1) ?: ""
                val uri = url?.c(view.expressionResolver)
                // With no target address, the click is logged as a close by button.
                if (url == null || uri == null) {
                    analytics.onCloseOmicronPromoDialog(BI_EVENT_CLOSE_BY_BTN, promoName, promoType, argsJson)
                    closeAction.invoke()
                } else {
                    // The address to open is the decoded url query parameter, so for a uri whose
                    // query is url=inbox, "inbox" is navigated to; without that parameter an
                    // invalid-url event is sent and closeAction still runs.
                    uri.getQueryParameter("url")?.let {
                        analytics.onOmicronPromoDialogButtonClick(promoName, promoType, action.b, argsJson)
                        openUrl(it)
                        closeAction.invoke()
                    } ?: run {
                        analytics.invalidUrlFromOmicronPromoPlate(promoName, promoType)
                        closeAction.invoke()
                    }
                }
            }
            return super.handleAction(action, view)
        }

        /**
         * Finds the Navigator through the activity's Locator and observes the navigate result on
         * the main thread with an executor bound to this activity.
         */
        private fun openUrl(url: String) {
            val executor = ActivityContextExecutor(activity)
            Locator.from(activity).locate(Navigator::class.java)
                .navigate(url)
                .observe(Schedulers.mainThread(), PendingActionObserver(executor))
        }
    }

    /**
     * The first seven names are the variables set on the context, the two color names are matched
     * in readBackgroundColors, the goto names are checked by the action handler, and from_btn goes
     * with the close event.
     */
    companion object {
        private const val CONTAINER_HORIZONTAL_PADDING = "container_horizontal_padding"
        private const val CONTAINER_BOTTOM_PADDING = "container_bottom_padding"
        private const val CONTAINER_BOTTOM_PADDING_WITH_SECONDARY_BUTTON = "container_bottom_padding_with_secondary"
        private const val IMAGE_HORIZONTAL_PADDING = "image_horizontal_padding"
        private const val BOTTOM_BORDER_RADIUS_VARIABLE = "bottom_border_radius_variable"
        private const val TOP_BORDER_RADIUS_VARIABLE = "top_border_radius_variable"
        private const val IS_DARK = "is_dark"
        private const val BACKGROUND_COLOR = "background_color"
        private const val BACKGROUND_COLOR_DARK = "background_color_dark"
        private const val PRIMARY_GOTO_ACTION = "primary_goto"
        private const val SECONDARY_GOTO_ACTION = "secondary_goto"
        private const val BI_EVENT_CLOSE_BY_BTN = "from_btn"
    }
}
