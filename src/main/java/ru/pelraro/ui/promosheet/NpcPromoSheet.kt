/*
 * Bottom drawer promo that points the user to changing their password, with its subtitle supplied
 * through arguments by newInstance. Creating the view logs a shown event. Agreeing opens the
 * change-password settings screen and logs a click event, while a close without agreeing logs a
 * closed event instead. The clickedChangePassword flag links these two paths, since onBeforePop
 * reads it to tell them apart.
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
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.ui.utils.resolveThemeColor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NpcPromoSheet")
class NpcPromoSheet : BottomDrawerPromoSheet(), PromoSheet {

    /**
     * Set in onAgreeClick and checked in onBeforePop, so popping the sheet after agreeing is not
     * also counted as a close.
     */
    private var clickedChangePassword = false

    override val titleText: Spannable
        get() = SpannableStringBuilder(getString(R.string.promo_npc_title))

    override val subtitleText: Spannable
        get() = SpannableStringBuilder(arguments?.getString(EXTRA_NPC_SUBTITLE))

    @get:StringRes
    override val agreeTextRes: Int
        get() = R.string.promo_npc_button

    @get:LayoutRes
    private val logoLayoutRes: Int
        get() = R.layout.npc_promo_sheet_logo

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(logoLayoutRes, logoContainer, true)
    }

    override fun onAgreeClick() {
        super.onAgreeClick()
        clickedChangePassword = true
        log.d("Click button with Change Password")
        SettingsNavigator.openChangePassword(requireActivity()).navigate()
        MailAppDependencies.analytics(context).onNpcPromoSheetClickChangePass(EVENT_CATEGORY)
    }

    override fun getCloseButtonColor(): Int {
        return requireContext().resolveThemeColor(R.attr.vkuiColorIconPrimary)
    }

    companion object {
        private const val EXTRA_NPC_SUBTITLE = "extra_npc_subtitle"
        private const val EVENT_CATEGORY = "npc"

        private val log = Log.getLog(NpcPromoSheet::class.java)

        /**
         * The subtitle goes into the arguments bundle rather than a field, so it is still there
         * when the fragment is recreated from its saved state.
         */
        fun newInstance(subtitle: String): NpcPromoSheet {
            val npcPromoSheet = NpcPromoSheet()
            val args = Bundle()
            args.putString(EXTRA_NPC_SUBTITLE, subtitle)
            npcPromoSheet.arguments = args
            return npcPromoSheet
        }
    }

    override fun onBeforePop() {
        super.onBeforePop()
        if (clickedChangePassword.not()) {
            MailAppDependencies.analytics(context).onNpcPromoSheetClosed(EVENT_CATEGORY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log.d("Npc PromoSheet showing")
        MailAppDependencies.analytics(context).onNpcPromoSheetShown(EVENT_CATEGORY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the view map together with the view keeps cached views from being held after
        // onDestroyView.
        clearViewCache()
    }

    private val viewsById = mutableMapOf<Int, View>()
    override fun clearViewCache() {
        viewsById.clear()
    }
}
