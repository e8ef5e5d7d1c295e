/*
 * Lays out a snackbar's message and action text side by side. When measuring shows the message
 * needs more than two lines, or the action is wider than a fixed limit, it switches to a stacked
 * vertical layout. Text colors come from theme attributes at construction, and a failed lookup is
 * only logged. The switch happens inside onMeasure and only goes one way: once vertical, later
 * passes skip the check.
 */
package com.vk.core.snackbar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.vk.core.extensions.setMarginStart
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase

class VkSnackbarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are pixel sizes computed once from dp values. The vertical fallback in onMeasure uses
     * them, while imageMarginStart is used only by updateMarginStart.
     */
    private companion object {
        @Deprecated("вынести view ратинг в сниппет")
        val defaultMarginStart = Screen.dp(16)

        @Deprecated("вынести view ратинг в сниппет")
        val paddingTopDp = Screen.dp(13)

        @Deprecated("вынести view ратинг в сниппет")
        val imageMarginStart = Screen.dp(12)

        @Deprecated("вынести view ратинг в сниппет")
        val iconPaddingBottom = Screen.dp(6)

        @Deprecated("вынести view ратинг в сниппет")
        val messagePaddingBottom = Screen.dp(2)

        @Deprecated("вынести view ратинг в сниппет")
        val maxActionWidth = Screen.dp(172)
    }

    private val messageView: TextView
    private val actionView: TextView

    init {
        inflate(context, R.layout.vk_snackbar_content, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        messageView = findViewById(R.id.tv_message)
        // Resolving a missing theme attribute can throw. Catching it lets construction go on with
        // the text color left unchanged.
        try {
            messageView.setTextColor(VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary))
        } catch (t: Throwable) {
            Log.e(VkSnackbarContentLayout::class.java.simpleName, t.message, t)
        }
        actionView = findViewById(R.id.btn_action)
        try {
            actionView.setTextColor(VkThemeHelperBase.resolveColor(context, R.attr.vk_accent))
        } catch (t: Throwable) {
            Log.e(VkSnackbarContentLayout::class.java.simpleName, t.message, t)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (orientation != VERTICAL) {
            // The line count and action width come from the first super.onMeasure pass, which is
            // why the check runs after it.
            val maxLinesCount = messageView.layout.lineCount
            val actionWidth = actionView.measuredWidth
            // For example, a three-line message, or an action measured wider than 172dp, turns the
            // row into a column.
            if (maxLinesCount > 2 || actionWidth > maxActionWidth) {
                orientation = VERTICAL
                gravity = Gravity.START
                val actionVisible = actionView.isVisible
                messageView.layoutParams = messageView.layoutParams.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                actionView.setMarginStart(-defaultMarginStart)
                // With a visible action, the bottom padding is the 6dp value and the message gets
                // 2dp of its own bottom padding. Without an action, the bottom padding matches the
                // 13dp top padding.
                val pPadding = if (actionVisible)
                    iconPaddingBottom.also { messageView.setPaddingRelative(0, 0, 0, messagePaddingBottom) }
                else
                    paddingTopDp
                setPaddingRelative(0, paddingTopDp, defaultMarginStart, pPadding)
                // Measuring again makes the new orientation, params and padding take effect in
                // this same pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    /**
     * Sets the start margin of this layout itself: 12dp when an image sits beside it, otherwise
     * 16dp.
     */
    fun updateMarginStart(imageVisible: Boolean) {
        setMarginStart(if (imageVisible) imageMarginStart else defaultMarginStart)
    }
}
