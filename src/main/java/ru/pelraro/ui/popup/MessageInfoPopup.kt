/*
 * Shows a short text bubble next to an anchor view, above or below it. Builder collects optional
 * background and text colours and whether to centre on the anchor, then creates the popup through
 * the private constructor. show fills and measures the content, asks the chosen Align for a window
 * position and a resolved side, toggles the matching views and shows the window. The auto modes
 * decide from the anchor's window position and the visible display frame, then hand off to
 * FORCE_TOP or FORCE_BOTTOM.
 */
package ru.pelraro.ui.popup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.text.method.ScrollingMovementMethod
import android.transition.AutoTransition
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.ColorInt

import ru.pelraro.ui.R
import ru.pelraro.ui.utils.dpToPx

class MessageInfoPopup private constructor(
    context: Context,
    private val centerByAnchor: Boolean,
    private val backgroundColor: Int?,
    private val textColor: Int?
) : PopupWindow(context) {

    init {
        isOutsideTouchable = true
        isTouchable = true
        // Unlike CustomPopupWindow this window takes focus.
        isFocusable = true
        elevation = 24f.dpToPx(context).toFloat()
        background.setTint(Color.TRANSPARENT)
        // The same 100 ms transition object serves both entering and leaving.
        AutoTransition()
            .setDuration(100).apply {
                enterTransition = this
                exitTransition = this
            }
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.i, null, false)
    }

    /**
     * Sets the text, makes it scroll, hooks the close click and measures the content so
     * measuredWidth and measuredHeight are ready for Align and centring in show.
     */
    private fun showMessage(messageText: String) {
        contentView.findViewById<TextView>(R.id.N).apply {
            text = messageText
            movementMethod = ScrollingMovementMethod()
        }
        contentView.findViewById<View>(R.id.w).setOnClickListener {
            // Guard so a click while the window is not showing does nothing.
            if (isShowing) {
                dismiss()
            }
        }
        contentView.measure(WRAP_CONTENT, WRAP_CONTENT)
        applyTints()
    }

    /**
     * Each colour is applied only when set in the Builder; null leaves the layout's own tint or
     * text colour untouched.
     */
    private fun applyTints() {
        backgroundColor?.also { color ->
            contentView.findViewById<View>(R.id.T)
                .backgroundTintList = ColorStateList.valueOf(color)
            contentView.findViewById<ImageView>(R.id.l0)
                .imageTintList = ColorStateList.valueOf(color)
            contentView.findViewById<ImageView>(R.id.c)
                .imageTintList = ColorStateList.valueOf(color)
        }
        textColor?.also { color ->
            contentView.findViewById<TextView>(R.id.N)
                .setTextColor(color)
        }
    }

    /**
     * Only FORCE_TOP shows view c and hides l0; every other value does the reverse, and
     * FORCE_BOTTOM is the only other value getLocationParams returns.
     */
    private fun updateArrow(align: Align) {
        val arrowTop = contentView.findViewById<View>(R.id.l0)
        val arrowBottom = contentView.findViewById<View>(R.id.c)
        if (align == Align.FORCE_TOP) {
            arrowTop.visibility = View.GONE
            arrowBottom.visibility = View.VISIBLE
        } else {
            arrowTop.visibility = View.VISIBLE
            arrowBottom.visibility = View.GONE
        }
    }

    /**
     * A second call while showing is ignored, so the text is not replaced. With centring, x moves
     * by half the width difference: x 100, anchor width 200, content width 120 gives 100 + 100 -
     * 60 = 140.
     */
    fun show(anchorView: View, messageText: String, align: Align) {
        if (isShowing) {
            return
        }
        showMessage(messageText)
        // finalAlign is always FORCE_TOP or FORCE_BOTTOM, even when an AUTO mode was passed.
        val (x, y, finalAlign) = align.getLocationParams(anchorView, contentView)
        updateArrow(finalAlign)
        showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            if (centerByAnchor) x + anchorView.measuredWidth / 2 - contentView.measuredWidth / 2 else x,
            y
        )
    }

    class Builder {

        private var centerByAnchor: Boolean = false
        private var backgroundColor: Int? = null
        private var textColor: Int? = null

        fun setBackgroundColor(@ColorInt bgColor: Int) = this.apply { backgroundColor = bgColor }

        fun setTextColor(@ColorInt textColor: Int) = this.apply { this.textColor = textColor }

        fun setCenterByAnchor(centerByAnchor: Boolean) =
            this.apply { this.centerByAnchor = centerByAnchor }

        fun build(context: Context): MessageInfoPopup =
            MessageInfoPopup(context, centerByAnchor, backgroundColor, textColor)
    }

    /**
     * Window coordinates for showAtLocation plus the side the popup ended up on.
     */
    data class LocationParams(
        val x: Int,
        val y: Int,
        val align: Align
    )

    enum class Align {
        AUTO_TOP {
            override fun getLocationParams(anchorView: View, popupView: View): LocationParams {
                val popupHeight = popupView.measuredHeight
                val rootFrame = Rect().also {
                    anchorView.getWindowVisibleDisplayFrame(it)
                }
                val rootFrameTop = rootFrame.top
                val anchorLocation = IntArray(2)
                anchorView.getLocationInWindow(anchorLocation)

                // Goes above only when the space between the visible frame top and the anchor top
                // exceeds the popup height: anchor y 400, frame top 80, popup height 250 gives 320
                // > 250, so FORCE_TOP.
                return when (anchorLocation[1] - rootFrameTop > popupHeight) {
                    true -> FORCE_TOP.getLocationParams(anchorView, popupView)
                    false -> FORCE_BOTTOM.getLocationParams(anchorView, popupView)
                }
            }
        },

        AUTO_BOTTOM {
            override fun getLocationParams(anchorView: View, popupView: View): LocationParams {
                val popupHeight = popupView.measuredHeight
                val rootFrame = Rect().also {
                    anchorView.getWindowVisibleDisplayFrame(it)
                }
                val rootFrameBottom = rootFrame.bottom
                val anchorLocation = IntArray(2)
                anchorView.getLocationInWindow(anchorLocation)

                // Goes above when the popup would pass the visible frame bottom below the anchor:
                // frame bottom 1800, anchor y 1500, anchor height 100, popup 250 gives 1850, so
                // FORCE_TOP; otherwise below.
                return when (rootFrameBottom < anchorLocation[1] + anchorView.measuredHeight + popupHeight) {
                    true -> FORCE_TOP.getLocationParams(anchorView, popupView)
                    false -> FORCE_BOTTOM.getLocationParams(anchorView, popupView)
                }
            }
        },

        FORCE_BOTTOM {
            override fun getLocationParams(anchorView: View, popupView: View): LocationParams {
                val locationArray = IntArray(2)
                anchorView.getLocationInWindow(locationArray)
                return LocationParams(
                    locationArray[0],
                    locationArray[1] + anchorView.measuredHeight,
                    FORCE_BOTTOM
                )
            }
        },

        FORCE_TOP {
            override fun getLocationParams(anchorView: View, popupView: View): LocationParams {
                val locationArray = IntArray(2)
                anchorView.getLocationInWindow(locationArray)
                // Places the popup's bottom edge on the anchor's top edge, left-aligned with the
                // anchor.
                return LocationParams(
                    locationArray[0],
                    locationArray[1] - popupView.measuredHeight,
                    FORCE_TOP
                )
            }
        },;

        abstract fun getLocationParams(anchorView: View, popupView: View): LocationParams
    }
}
