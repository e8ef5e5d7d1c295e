package com.vk.core.snackbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.vk.core.extensions.toActivitySafe
import com.vk.core.util.Screen

/**
 * A short message over the bottom (or top) of the screen. At most one is on screen; the manager
 * queues the next and hides each after its duration.
 */
class VkSnackbar private constructor(
    private val context: Context,
    private val content: View,
    private val duration: Long,
    private val margin: Int,
    private val fromTop: Boolean
) {

    /** Why a snackbar went away. */
    sealed class HideReason {
        object Timeout : HideReason()
        object Consecutive : HideReason()
        object Manual : HideReason()
    }

    private var container: ViewGroup? = null
    private var shownView: View? = null

    private val callback = object : VkSnackbarManager.Callback {
        override fun show() = attach()
        override fun dismiss(hideReason: HideReason) = detach()
    }

    fun show(): VkSnackbar {
        container = context.toActivitySafe()?.window?.decorView as? ViewGroup
        VkSnackbarManager.show(callback, duration)
        return this
    }

    /** Shows the snackbar over the given window's content. */
    fun showInWindow(window: Window?): VkSnackbar {
        container = window?.decorView as? ViewGroup
        VkSnackbarManager.show(callback, duration)
        return this
    }

    fun hide() {
        VkSnackbarManager.dismiss(callback, HideReason.Manual)
    }

    private fun attach() {
        val parent = container ?: return
        val frame = FrameLayout(context).apply {
            (content.parent as? ViewGroup)?.removeView(content)
            addView(content)
        }
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = if (fromTop) Gravity.TOP else Gravity.BOTTOM
            setMargins(margin, margin, margin, margin)
        }
        parent.addView(frame, lp)
        shownView = frame
        VkSnackbarAnimator(frame, fromTop).showAnimated()
        VkSnackbarManager.onShown(callback)
    }

    private fun detach() {
        val view = shownView ?: return
        shownView = null
        VkSnackbarAnimator(view, fromTop).hideAnimated {
            (view.parent as? ViewGroup)?.removeView(view)
            VkSnackbarManager.onDismissed(callback)
        }
    }

    class Builder @JvmOverloads constructor(private val context: Context, private val isDarkTheme: Boolean = false) {
        private var contentView: View? = null
        private var message: CharSequence? = null
        @DrawableRes
        private var icon: Int? = null
        @ColorInt
        private var iconTint: Int? = null
        private var duration = VkSnackbarManager.SHOW_DURATION
        private var margin = Screen.dp(8)
        private var fromTop = false

        fun setContentView(view: View?) = apply { contentView = view }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }
        fun setIconTint(@ColorInt tint: Int) = apply { iconTint = tint }
        fun setShowDuration(duration: Long) = apply { this.duration = duration }
        fun setMargin(margin: Int) = apply { this.margin = margin }
        fun setShowFromTop() = apply { fromTop = true }

        private fun defaultContent(): View = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val pad = Screen.dp(12)
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(if (isDarkTheme) Color.rgb(0xE1, 0xE3, 0xE6) else Color.rgb(0x2C, 0x2D, 0x2E))
                cornerRadius = Screen.dpFloat(8f)
            }
            icon?.let { res ->
                addView(ImageView(context).apply {
                    setImageDrawable(ContextCompat.getDrawable(context, res)?.mutate()?.also { d -> iconTint?.let { d.setTint(it) } })
                    setPadding(0, 0, pad, 0)
                })
            }
            addView(TextView(context).apply {
                text = message
                setTextColor(if (isDarkTheme) Color.BLACK else Color.WHITE)
            })
        }

        fun create(): VkSnackbar = VkSnackbar(context, contentView ?: defaultContent(), duration, margin, fromTop)

        fun show(): VkSnackbar = create().show()
    }
}
