/*
 * An abstract bottom-drawer promo sheet that reports its lifecycle to a KasperskyViewModel. In
 * onViewCreated it gets the view model, passing promoType.nameLowercase and a KasperskyViewImpl
 * bound to the host activity, and at once reports the promo as shown. After that, an agree click
 * reports enable and popping the sheet reports dismissal. Subclasses supply promoType and can
 * override the sheet's styling hooks.
 */
package ru.pelraro.kaspersky.promo.backdrop

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import ru.pelraro.kaspersky.KasperskyViewImpl
import ru.pelraro.kaspersky.KasperskyViewModel
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.kaspersky.R
import ru.pelraro.march.viewmodel.fragmentViewModelWithData
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.utils.resolveThemeColor

abstract class BasePromoBackdrop : BottomDrawerPromoSheet(), PromoSheet {

    abstract val promoType: PromoType

    /**
     * Null until onViewCreated sets it, and still null if fragmentViewModelWithData returns null;
     * both notify methods then do nothing.
     */
    private var viewModel: KasperskyViewModel? = null

    override fun getBackgroundColor(): Int = requireContext().resolveThemeColor(R.attr.a)

    override val agreeTextRes: Int
        get() = R.string.d
    /**
     * Builds a new SpannableString on every read, so it needs an attached fragment because
     * requireContext throws otherwise.
     */
    override val titleText: Spannable
        get() = SpannableString(
            requireContext().applicationContext.getString(R.string.g)
        )

    override val subtitleText: Spannable
        get() = SpannableString(
            requireContext().applicationContext.getString(R.string.f)
        )

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(R.layout.a, logoContainer, true)
    }

    /**
     * The base sheet handles the click first, then the enable action is reported.
     */
    override fun onAgreeClick() {
        super.onAgreeClick()
        notifyEnableClicked()
    }

    override fun onBeforePop() {
        super.onBeforePop()
        notifyHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireActivity()
        // apply calls onPromoShown only when a view model came back, so each view creation reports
        // at most one show.
        viewModel = fragmentViewModelWithData(
            KasperskyViewModel::class.java,
            KasperskyViewImpl(context),
            promoType.nameLowercase
        )?.apply {
            onPromoShown()
        }
    }

    /**
     * Also reached from onBeforePop, so any pop of the sheet counts as a dismissal.
     */
    fun notifyHidden() {
        viewModel?.onDismissClicked()
    }

    fun notifyEnableClicked() {
        viewModel?.onEnableClicked()
    }
}
