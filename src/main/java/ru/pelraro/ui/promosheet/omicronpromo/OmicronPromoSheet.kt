/*
 * Phone bottom sheet that shows one promo plate. onCreateView reads the promo id from the
 * arguments and looks the promo up in the current configuration. It then builds a delegate from
 * the device configuration and design variables; the delegate creates the plate view, which goes
 * into plate_container, and after that the drawer is tinted and the close button is set up. The
 * close button and a dismiss from outside both log a close event with the promo id and type before
 * hiding. promo and delegate are lateinit and are set only when the id argument is non-empty.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.promosheet.PromoSheet
import javax.inject.Inject

@AndroidEntryPoint
class OmicronPromoSheet : Hilt_OmicronPromoSheet(), PromoSheet, OmicronPlateDesignProvider {

    @Inject
    lateinit var analytics: MailAppAnalytics

    @Inject
    lateinit var configRepo: ConfigurationRepository

    private lateinit var promo: Configuration.OmicronPromo
    private lateinit var delegate: BaseOmicronPromoDelegate
    private var viewsById = mutableMapOf<Int, View>()

    /**
     * isFullScreen is true on phones, which maps to PHONE_HORIZONTAL; every other device maps to
     * PHONE_PORTRAIT. The getter is evaluated again on each access.
     */
    private val deviceConfiguration: DeviceConfiguration
        get() = when (isFullScreen()) {
            true -> DeviceConfiguration.PHONE_HORIZONTAL
            false -> DeviceConfiguration.PHONE_PORTRAIT
        }

    /**
     * Android Q (API 29) and later use BlendModeColorFilter; older versions use the PorterDuff
     * setColorFilter overload. SRC_IN keeps the shape and alpha of the background drawable and
     * replaces its colour.
     */
    private fun View.applyBackgroundTint(colorToApply: Int) {
        when (SdkUtils.isAtLeastQ()) {
            true -> background.colorFilter =
                BlendModeColorFilter(
                    colorToApply, BlendMode.SRC_IN
                )
            else -> background.setColorFilter(colorToApply, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * A null colour from the delegate, or a missing drawer, leaves the background as it is.
     */
    private fun applyDrawerColor() {
        val colorToApply = delegate.getBackgroundColor() ?: return
        getDrawer()?.applyBackgroundTint(colorToApply)
    }

    /**
     * promo.closeButtonDefinition decides both whether the button is visible and its tint. A click
     * logs the close with the cross-button source and then hides the sheet.
     */
    private fun View.setupCloseButton() {
        val closeButton = findViewById<ImageView>(com.vk.search.R.id.close_icon)
        val plateDesign = promo.closeButtonDefinition
        if (plateDesign.isVisible()) {
            closeButton.isVisible = true
            closeButton.setColorFilter(delegate.getCloseButtonColor(plateDesign))
            closeButton.setOnClickListener {
                analytics.onCloseOmicronPromoDialog(
                    ANALYTICS_FROM_CROSS_BTN,
                    promo.id,
                    promo.toPromoTypeName(),
                    ""
                )
                closeSheet()
            }
        } else {
            closeButton.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // A missing argument becomes an empty string, which closes the sheet at once; the inflated
        // root is still returned.
        val promoId = arguments
            ?.getString(OmicronPromoSheetProvider.ARG_OMICRON_PROMO_ID)
            .orEmpty()
        when {
            promoId.isEmpty() -> closeSheet()
            else -> {
                // findPromo throws if the id is no longer in the current configuration.
                promo = OmicronPromoSheetProvider.findPromo(
                    configRepo.getConfiguration().omicronPromos,
                    promoId
                )
                // Read once so that the delegate and the design variables get the same value.
                val deviceConfiguration = deviceConfiguration
                delegate = BaseOmicronPromoDelegateImpl(
                    activity = requireActivity(),
                    deviceConfiguration = deviceConfiguration,
                    analytics = analytics,
                    designVariables = provideDesignVariables(
                        requireContext(),
                        deviceConfiguration
                    ),
                    closeAction = { closeSheet() },
                )
                val promoContainer = rootView.findViewById<ViewGroup>(R.id.plate_container)
                // A null view closes the sheet; the drawer tint and the close button are applied
                // only after the plate view has been added.
                val promoView = delegate.createPromoView(promo, rootView)
                if (promoView != null) {
                    promoContainer.addView(promoView)
                    applyDrawerColor()
                    rootView.setupCloseButton()
                } else {
                    closeSheet()
                }
            }
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // When the sheet is not full screen, an expanded sheet is collapsed again on resume;
        // without a behaviour nothing happens.
        val sheet = getSheetBehavior() ?: return
        if (!isFullScreen() && sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun closeSheet() {
        hide()
    }

    override fun getPeekHeightPercent(): Int = 100

    override fun getLayoutResId(): Int = R.layout.omicron_plate_container

    /**
     * dismissAllowingStateLoss does not throw when called after the state has been saved.
     */
    override fun popFragmentBackStack() {
        dismissAllowingStateLoss()
    }

    override fun isFullScreen(): Boolean {
            return SystemUtils.isPhone(requireContext())
        }

    override fun clearViewCache() {
        viewsById.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * A dismiss from outside logs the close with its own source before the base dismissal runs.
     */
    override fun dismissSheet() {
        analytics.onCloseOmicronPromoDialog(
            ANALYTICS_FROM_CLICK_OUTSIDE,
            promo.id,
            promo.toPromoTypeName(),
            ""
        )
        super.dismissSheet()
    }

    companion object {
        private const val ANALYTICS_FROM_CROSS_BTN = "from_cross_btn"
        private const val ANALYTICS_FROM_CLICK_OUTSIDE = "from_click_outside"
    }
}
