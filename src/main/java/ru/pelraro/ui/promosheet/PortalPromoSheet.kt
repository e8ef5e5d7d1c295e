/*
 * Bottom drawer promo that invites the user to turn on portal mode, optionally for one app whose
 * id is kept in the arguments. Creating the view logs a shown event. Agreeing looks up
 * PortalManager and activates portal mode either for that app or with no target.
 */
package ru.pelraro.ui.promosheet

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.fly.app.mail.R

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.PortalManager
import ru.pelraro.utils.Locator

class PortalPromoSheet(activateAppId: String? = null) : BottomDrawerPromoSheet() {

    /**
     * Arguments are set only when an id is given. A sheet built without one, as
     * PortalPromoDialogWrapper builds it, has no arguments at all.
     */
    init {
        activateAppId?.let {
            val args = Bundle()
            args.putString(TAG_TARGET_APP_ID, it)
            arguments = args
        }
    }

    override val titleText: Spannable
        get() = buildHighlightedText(R.string.portal_promo_sheet_useful, R.string.portal_promo_sheet_title)

    override val subtitleText: Spannable
        get() = SpannableStringBuilder(requireContext().getString(R.string.portal_promo_sheet_subtitle))

    @get:StringRes
    override val agreeTextRes: Int
        get() = R.string.portal_promo_sheet_button

    @get:LayoutRes
    private val logoLayoutRes: Int
        get() = R.layout.portal_promo_logo_container

    private val targetAppId: String?
        get() = arguments?.getString(TAG_TARGET_APP_ID)

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(logoLayoutRes, logoContainer, true)
    }

    override fun onAgreeClick() {
        super.onAgreeClick()
        val manager = Locator.locate(activity, PortalManager::class.java)
        // A missing or empty id falls through to run, which activates portal mode without a target
        // app.
        targetAppId?.takeIf { it.isNotEmpty() }?.let {
            manager.activatePortalMode(it)
        } ?: run {
            manager.activatePortalMode()
        }
    }

    companion object {
        private const val TAG_TARGET_APP_ID = "target_app_id"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MailAppDependencies.analytics(context).onPortalModePromoDialogShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private val viewsById = mutableMapOf<Int, View>()
    /**
     * Called from onDestroyView so that views from a destroyed layout are not kept in the map.
     */
    override fun clearViewCache() {
        viewsById.clear()
    }
}
