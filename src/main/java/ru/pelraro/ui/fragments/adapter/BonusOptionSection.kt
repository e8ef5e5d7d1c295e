/*
 * Shows an option row that can carry a promo badge: a filled circle with a small star on top,
 * placed in the right compound-drawable slot of the row's text view. The badge is there while
 * bonusOffline is true and removed when it is false. getView captures the row's text view, applies
 * the current flag, and, if the section is selectable, reports the view and flag to analytics.
 * Setting bonusOffline redraws at once only after getView has run; before that textView is null
 * and the flag is applied on the next getView.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies

/**
 * Wraps exactly one option item, passed to AccountSettingsSection as a one-element list.
 */
open class BonusOptionSection(
    context: Context,
    optionItemInfo: OptionsAdapter.OptionItemInfo
) : AccountSettingsSection(
    context,
    listOf(optionItemInfo),
    true,
    false
) {
    /**
     * Text view of the most recently returned row; stays null until getView runs, and
     * updateCompoundDrawables does nothing while it is null.
     */
    private var textView: TextView? = null

    var bonusOffline: Boolean = false
        set(value) {
            field = value
            // Reapplying here lets the row already on screen follow the flag without waiting for
            // the next getView.
            updateCompoundDrawables()
        }

    private fun updateCompoundDrawables() {
        if (bonusOffline) {
            textView?.let {
                // compoundDrawables is ordered left, top, right, bottom, so only the right slot
                // changes and the other three are passed back unchanged; a new promo drawable is
                // created on each call.
                it.setCompoundDrawablesWithIntrinsicBounds(
                    it.compoundDrawables[0],
                    it.compoundDrawables[1],
                    createPromoDrawable(context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_promo_padding_right)),
                    it.compoundDrawables[3]
                )
            }
        } else {
            textView?.let {
                // Clearing only the right slot removes the badge and keeps any other drawables the
                // row already had.
                it.setCompoundDrawablesWithIntrinsicBounds(
                    it.compoundDrawables[0],
                    it.compoundDrawables[1],
                    null,
                    it.compoundDrawables[3]
                )
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getView(position, convertView, parent).also {
            // Looked up again on every call because the returned view may be a recycled row or a
            // newly inflated one.
            textView = it.findViewById(com.vk.qr.R.id.text)
            updateCompoundDrawables()
            // The analytics event is sent on every getView of a selectable section, so it repeats
            // whenever the row is rebound.
            if (isSelectable) {
                MailAppDependencies.analytics(context).bonusOfflineSidebarView(bonusOffline)
            }
        }
    }

    /**
     * paddingRight moves the circle left from the horizontal center of the drawable's bounds by
     * that many pixels.
     */
    private fun createPromoDrawable(paddingRight: Int) =
        object : Drawable() {
            // Both radii are pixel sizes read once when the drawable is created.
            private val circleRadius =
                context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_promo_circle_radius)
            private val starRadius =
                context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_promo_star_radius)

            override fun draw(canvas: Canvas) {
                // The paint and the star drawable are rebuilt on each draw call.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(context, R.color.promo_view)
                }
                // Example: bounds 0..48 wide and paddingRight 8 give a center of 24 and circleX
                // 16.
                val circleX = bounds.exactCenterX() - paddingRight
                canvas.drawCircle(
                    circleX,
                    bounds.exactCenterY(),
                    circleRadius.toFloat(),
                    paint
                )

                context.resources.getDrawable(R.drawable.ic_star_promo_small, null).also {
                    // The star gets a square of side 2*starRadius centered on the circle. Example:
                    // circleX 16, center Y 24, starRadius 6 give bounds (10, 18, 22, 30).
                    it.setBounds(
                        circleX.toInt() - starRadius,
                        bounds.exactCenterY().toInt() - starRadius,
                        circleX.toInt() + starRadius,
                        bounds.centerY() + starRadius
                    )
                    it.draw(canvas)
                }
            }

            // Alpha is ignored, so the badge always draws fully in the promo_view color.
            override fun setAlpha(alpha: Int) {
                // ignore
            }

            // Color filters are likewise ignored.
            override fun setColorFilter(colorFilter: ColorFilter?) {
                // ignore
            }

            @Suppress("DEPRECATION")
            override fun getOpacity(): Int {
                return PixelFormat.OPAQUE
            }
        }
}
