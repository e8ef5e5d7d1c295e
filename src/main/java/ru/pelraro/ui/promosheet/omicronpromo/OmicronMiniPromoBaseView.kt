/*
 * Lays out at most two children: the first is centred horizontally and pushed down toward the
 * bottom, and the second sits on the first's top-right corner. The constructor reads the promo
 * width and the orientation flag from styled attributes and checks once whether the device is a
 * tablet. onMeasure combines those values with each child's layout params to measure the children.
 * onLayout then positions the children from those measured sizes, so it depends on a measure pass
 * having run first. Either pass throws if more than two children are attached.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.mailapp.R
import kotlin.math.max
import kotlin.math.min

class OmicronMiniPromoBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Converts the 360dp default into pixels; for example, a density of 2.0 gives a width of
     * 720px.
     */
    private val density = context.resources.displayMetrics.density
    // 360dp unless overridden by the attributes
    private var promoWidth = (360 * density).toInt()
    /**
     * When false, a MATCH_PARENT or WRAP_CONTENT main child is always measured against promoWidth,
     * whatever the screen type.
     */
    private var horizontalLayout: Boolean = true
    /**
     * Set once in init from SystemUtils.isTablet; on a tablet the horizontal layout also measures
     * against promoWidth.
     */
    private var wideScreen: Boolean = false

    init {
        if (attrs != null) {
            // Attributes are read by their index in the styleable array, and getDimension returns
            // pixels.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.OmicronPromoBaseView)
            promoWidth =
                ta.getDimension(0, promoWidth.toFloat()).toInt()
            horizontalLayout =
                ta.getBoolean(1, true)
            // The TypedArray must be recycled once both values have been read.
            ta.recycle()
        }
        wideScreen = SystemUtils.isTablet(context)

        // The group draws nothing of its own, so its own onDraw is skipped.
        setWillNotDraw(true)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 2) {
            throw IllegalArgumentException("Promo Layout must contain two children maximum")
        }
        if (childCount <= 0) {
            return
        }

        // These are the content-area sizes inside the padding, which are used to clamp and centre
        // the main child.
        val parentWidth = r - l - paddingStart - paddingEnd
        val parentHeight = b - t - paddingTop - paddingBottom

        val mainView = getChildAt(0)
        val mainWidth = min(mainView.measuredWidth, parentWidth)
        val mainHeight = min(mainView.measuredHeight, parentHeight)
        // Example: content width 1000 with main width 720 and paddingStart 0 gives mainLeft = 0 +
        // 280 / 2 = 140.
        val mainLeft = paddingStart + (parentWidth - mainWidth) / 2
        // Example: content height 500, main height 300 and padding 10 on each side give 500 - 300
        // - 10 + 10 = 200; when the child is taller than the space, max clamps the top to 0.
        val mainTop = max(0, parentHeight - mainHeight - paddingBottom + paddingTop)

        // Сущности распределяются так:
        // 0 - основная View компонуется вниз
        // 1 - её бейдж наверх справа

        mainView.layout(mainLeft, mainTop, mainLeft + mainWidth, mainTop + mainHeight)
        if (childCount > 1) {
            var badgeView = getChildAt(1)
            // Right-aligns the badge with the main child's measured (not clamped) right edge, so
            // both share the same top-right corner.
            val left = mainLeft + mainView.measuredWidth - badgeView.measuredWidth
            badgeView.layout(
                left,
                mainTop,
                left + badgeView.measuredWidth,
                mainTop + badgeView.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 2) {
            throw IllegalArgumentException("Promo Base View must contain only two children")
        }

        // Space left after padding; in UNSPECIFIED mode the spec size can be 0.
        var widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        var heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        // Fixed promo width minus horizontal padding; for example, 720 - 16 - 16 = 688.
        val fWidth = promoWidth - paddingStart - paddingEnd

        if (childCount > 0) {
            var mainView = getChildAt(0)
            // A GONE main child is not measured again and keeps its previous measured size.
            if (mainView.visibility != View.GONE) {
                val mainViewWidth = mainView.layoutParams.width
                // For MATCH_PARENT the spec is EXACTLY and for WRAP_CONTENT it is AT_MOST; a
                // horizontal layout on a phone uses the available width, while a tablet or a
                // vertical layout uses fWidth.
                val viewWidth = when (mainViewWidth) {
                    LayoutParams.MATCH_PARENT -> {
                        if (horizontalLayout) if (wideScreen) MeasureSpec.makeMeasureSpec(
                            fWidth,
                            MeasureSpec.EXACTLY
                        ) else MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
                        else MeasureSpec.makeMeasureSpec(fWidth, MeasureSpec.EXACTLY)
                    }

                    LayoutParams.WRAP_CONTENT -> {
                        if (horizontalLayout) if (wideScreen) MeasureSpec.makeMeasureSpec(
                            fWidth,
                            MeasureSpec.AT_MOST
                        ) else MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
                        else MeasureSpec.makeMeasureSpec(fWidth, MeasureSpec.AT_MOST)
                    }

                    else -> {
                        // A fixed width in the layout params is used as an exact pixel size.
                        MeasureSpec.makeMeasureSpec(mainViewWidth, MeasureSpec.EXACTLY)
                    }
                }
                // The main child's height is capped by the padded height, whatever its own height
                // param says.
                mainView.measure(viewWidth, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST))
            }
            if (childCount > 1) {
                var childView = getChildAt(1)
                if (childView.visibility != View.GONE) {
                    var childParams = childView.layoutParams
                    var viewWidth = childParams.width
                    // Unlike the main child, the badge is capped by the full spec size, without
                    // padding subtracted.
                    viewWidth = if (viewWidth == LayoutParams.WRAP_CONTENT || viewWidth == LayoutParams.MATCH_PARENT) MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.AT_MOST
                    ) else MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY)
                    var viewHeight = childParams.height
                    viewHeight = if (viewHeight == LayoutParams.WRAP_CONTENT || viewHeight == LayoutParams.MATCH_PARENT) MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(heightMeasureSpec),
                        MeasureSpec.AT_MOST
                    ) else MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)

                    childView.measure(viewWidth, viewHeight)
                }
            }
        }

        // The base View measure sets this group's own size from the incoming specs, not from the
        // children's measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
