package ru.pelraro.ui.fragments.mailbox

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.plate.Promo
import ru.pelraro.ui.utils.OnClickListener
import ru.pelraro.ui.utils.setMargins

class PromoSection(
    private val activity: FragmentActivity,
    private var promo: Promo,
    private val onFirstButtonClickListener: OnClickListener,
    private val onSecondButtonClickListener: OnClickListener,
    private val onCloseButtonClickListener: OnClickListener,
) : OptionSection<Promo>(activity, listOf(promo)) {

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new plate is inflated only when no view is recycled. A reused convertView keeps the
        // plate and listeners built for the promo that was current when it was created.
        var view = convertView
        if (view == null) {
            val horizontalMargin = context.resources.getDimensionPixelSize(
                R.dimen.folder_item_icon_horizontal_margin
            )
            val plate = promo.createPlate(activity)
            plate.addFirstButtonListener(onFirstButtonClickListener)
            plate.addSecondButtonListener(onSecondButtonClickListener)
            plate.addCloseListener(onCloseButtonClickListener)
            view = plate.createView(parent, false)

            view.findViewById<ViewGroup>(R.id.container).setMargins(
                left = horizontalMargin,
                right = horizontalMargin,
                bottom = horizontalMargin
            )
        }
        // Visibility is applied on every call, including for recycled views, so it follows the
        // current isSelectable.
        val container = view.findViewById<ViewGroup>(R.id.container)
        if (isSelectable) {
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
        return view
    }

    fun showPromo() {
        promo.onShow()
    }

    fun hidePromo() {
        promo.onHide()
    }

    /**
     * Only the field changes. Views already created are not rebuilt, and show/hide now target the
     * new promo.
     */
    fun setPromo(promo: Promo) {
        this.promo = promo
    }
}
