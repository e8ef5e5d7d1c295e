/*
 * Bottom-sheet fragment that shows one promo from the app configuration. onCreate sets the dialog
 * style, and onCreateView inflates getLayoutId. onViewCreated then resolves the promo by the id in
 * its arguments and builds a delegate from getDeviceConfiguration and getDesignVariables. Those
 * open hooks let subclasses change the layout, the spacing and the device type. A missing id or a
 * null promo view dismisses the sheet at once; the close icon and outside taps log an analytics
 * event before dismissing.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.omicronpromo.BaseOmicronPromoDelegateImpl.DesignVariables

@AndroidEntryPoint
open class OmicronPromoDialog : BottomSheetDialogFragment(), PromoSheet, OmicronPlateDesignProvider {

    @Inject
    lateinit var analytics: MailAppAnalytics

    @Inject
    lateinit var configRepo: ConfigurationRepository

    /**
     * Assigned in onViewCreated before any click listener that reads it is attached.
     */
    private lateinit var promo: Configuration.OmicronPromo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PromoDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both missing arguments and a missing key end up as an empty id, which closes the sheet.
        val promoId = arguments?.getString(ARG_OMICRON_PROMO_ID) ?: ""
        if (promoId == "") {
            dismissDialog()
            return
        }

        promo = OmicronPromoSheetProvider.findPromo(configRepo.configuration.omicronPromos, promoId)

        val deviceType: DeviceConfiguration = getDeviceConfiguration()
        val activity = requireActivity()
        // The delegate receives the dismiss logic as closeAction, so it can close the sheet
        // itself.
        val promoDelegate = BaseOmicronPromoDelegateImpl(
            activity,
            deviceType,
            analytics,
            getDesignVariables(requireContext(), deviceType),
            closeAction = { dismissDialog() })
        val plateContainer = view.findViewById<FrameLayout>(R.id.plate_container)
        val promoContentView = promoDelegate.createPromoView(promo, view)

        if (promoContentView == null) {
            dismissDialog()
            return
        }

        // Index 0 puts the promo content beneath the container's other children, so later children
        // are drawn over it.
        plateContainer.addView(promoContentView, 0)
        setupCloseIcon(view, promoDelegate)
        // A tap on the outer plate_dialog view counts as an outside click: it is logged and the
        // sheet closes.
        view.findViewById<View>(R.id.plate_dialog).setOnClickListener { onDialogOutsideClick(it) }

        // Setting a listener makes the container clickable, so it consumes taps on it instead of
        // letting them pass to a parent view.
        plateContainer.setOnClickListener { onContainerClick(it) }
    }

    private fun onDialogOutsideClick(v: View) {
        analytics.onCloseOmicronPromoDialog("from_click_outside", promo.id, promo.toPromoTypeName(), "")
        dismissDialog()
    }

    private fun setupCloseIcon(view: View, promoDelegate: BaseOmicronPromoDelegate) {
        val closeIcon = view.findViewById<ImageView>(com.vk.search.R.id.close_icon)
        // Without a visible close button definition the icon is GONE and has no listener.
        if (promo.closeButtonDefinition.isVisible()) {
            closeIcon.visibility = View.VISIBLE
            closeIcon.setColorFilter(promoDelegate.getCloseButtonColor(promo.closeButtonDefinition))
            closeIcon.setOnClickListener { onCloseIconClick(it) }
        } else {
            closeIcon.visibility = View.GONE
        }
    }

    private fun dismissDialog() {
        // Allows dismissing even after the fragment state has been saved, at the cost of losing
        // that state.
        dismissAllowingStateLoss()
    }

    private fun onCloseIconClick(v: View) {
        analytics.onCloseOmicronPromoDialog("from_cross_btn", promo.id, promo.toPromoTypeName(), "")
        dismissDialog()
    }

    private fun onContainerClick(v: View) {
        // do nothing
    }

    open fun getDesignVariables(
        context: Context,
        deviceConfiguration: DeviceConfiguration
    ): DesignVariables = provideDesignVariables(context, deviceConfiguration)

    /**
     * Default for the base dialog; subclasses may return a phone configuration instead.
     */
    open fun getDeviceConfiguration(): DeviceConfiguration {
        return DeviceConfiguration.TABLET
    }

    open fun getLayoutId(): Int = R.layout.omicron_plate_dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    companion object {
        /**
         * Key for the promo id string; without it the sheet closes as soon as its view is created.
         */
        const val ARG_OMICRON_PROMO_ID = "OmicronPromo.arg_omicron_promo_id"
    }
}
