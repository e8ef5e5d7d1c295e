/*
 * Builds a login button from an icon, a text and a progress wheel, and switches among four layouts
 * chosen by the loading and onlyImage flags. Each setter that changes a flag, and every call to
 * setIconGravity, runs updateViewState. It copies the current constraints, clears all horizontal
 * links through resetChain, reconnects the visible children, then sets their visibility and
 * whether the button is clickable. The icon and text setters only change content and never rebuild
 * the layout.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.common.R
import com.vk.auth.utils.AuthUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.util.Screen
import com.vk.superapp.utils.styledSak

class VkExternalServiceLoginButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx.styledSak(), attrs, defStyleAttr) {

    private val iconView: ImageView
    private val textView: TextView
    private val progressWheel: ProgressWheel
    private var onlyImage: Boolean = false
    private var loading: Boolean = false
    /**
     * Read only by applyChainConstraints, so it affects the layout only in the two states where
     * onlyImage is false.
     */
    private var iconGravity: VkIconGravity = VkIconGravity.START

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.vk_external_service_login_layout, this, true)
        iconView = view.findViewById(R.id.external_service_login_icon)
        textView = view.findViewById(R.id.external_service_login_text)
        progressWheel = view.findViewById(R.id.external_service_login_progress)

        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        setBackgroundResource(R.drawable.vk_bg_external_service)
        // Both calls return early because the flags already start false, so the first layout comes
        // from the inflated XML until a flag or the gravity changes.
        setOnlyImage(false)
        setLoading(false)
    }

    /**
     * There is no equality check here, so every call rebuilds and reapplies the constraints.
     */
    fun setIconGravity(iconGravity: VkIconGravity) {
        this.iconGravity = iconGravity
        updateViewState()
    }

    fun getTextColor(): ColorStateList = textView.textColors

    fun setIcon(icon: Drawable?) = iconView.setImageDrawable(icon)

    fun setText(text: String?) {
        textView.text = text
    }

    fun setLoading(loading: Boolean) {
        // Returning on an unchanged value avoids copying and reapplying a ConstraintSet for
        // nothing.
        if (this.loading == loading) return
        this.loading = loading
        updateViewState()
    }

    fun setOnlyImage(onlyImage: Boolean) {
        if (this.onlyImage == onlyImage) return
        this.onlyImage = onlyImage
        updateViewState()
    }

    private fun updateViewState() {
        // When loading with image only, the wheel alone is centered between both parent edges and
        // the icon and text are hidden; clicks are off in both loading states.
        if (loading && onlyImage) {
            val constraintSet = ConstraintSet().apply {
                clone(this@VkExternalServiceLoginButton)
                resetChain()
                connect(progressWheel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(progressWheel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(this)

            iconView.setGone()
            textView.setGone()
            progressWheel.setVisible()
            setClickable(false)
        } else if (loading && !onlyImage) {
            applyChainConstraints()

            iconView.setVisible()
            textView.setGone()
            progressWheel.setVisible()
            setClickable(false)
        } else if (!loading && onlyImage) {
            val constraintSet = ConstraintSet().apply {
                clone(this@VkExternalServiceLoginButton)
                resetChain()
                connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(iconView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(this)

            iconView.setVisible()
            textView.setGone()
            progressWheel.setGone()
            setClickable(true)
        } else if (!loading && !onlyImage) {
            applyChainConstraints()

            iconView.setVisible()
            textView.setVisible()
            progressWheel.setGone()
            setClickable(true)
        }
    }

    private fun applyChainConstraints() {
        val constraintSet = ConstraintSet().apply {
            clone(this@VkExternalServiceLoginButton)
            resetChain()

            // With START, the icon is tied only to the parent start while text and wheel form a
            // packed chain across the parent; with CENTER, icon, text and wheel form one packed
            // chain with 8dp between icon and text.
            if (iconGravity == VkIconGravity.START) {
                connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                setHorizontalChainStyle(textView.id, ConstraintSet.CHAIN_PACKED)
            } else {
                connect(iconView.id, ConstraintSet.END, textView.id, ConstraintSet.START, Screen.dp(8))
                connect(textView.id, ConstraintSet.START, iconView.id, ConstraintSet.END)
                setHorizontalChainStyle(iconView.id, ConstraintSet.CHAIN_PACKED)
            }
            connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(progressWheel.id, ConstraintSet.START, textView.id, ConstraintSet.END)
            connect(textView.id, ConstraintSet.END, progressWheel.id, ConstraintSet.START)
            connect(progressWheel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        constraintSet.applyTo(this)
    }

    /**
     * Clears start and end on all three children so links left by an earlier state cannot leave a
     * chain half connected; vertical constraints are not touched.
     */
    private fun ConstraintSet.resetChain() {
        clear(iconView.id, ConstraintSet.START)
        clear(iconView.id, ConstraintSet.END)
        clear(textView.id, ConstraintSet.START)
        clear(textView.id, ConstraintSet.END)
        clear(progressWheel.id, ConstraintSet.START)
        clear(progressWheel.id, ConstraintSet.END)
    }

    enum class VkIconGravity {
        START,
        CENTER
    }

    companion object {
        /**
         * 8dp converted to pixels once and applied to all four sides in init.
         */
        private val defaultPadding = AuthUtils.dp(8f)
    }
}
