/*
 * Shows a promotional overlay that cuts a transparent circle around a target view, grows a large
 * background circle next to it, and places an icon, a description and an optional arrow beside the
 * target. showPromo must run first: it records the target, builds the Hole, starts its radius
 * animation, and replaces the background circle and pulsing ring children. Measurement and layout
 * sort the hole center into a horizontal third and a vertical band of the display, then pick a
 * placement for the text and icon from that pair; landscape has a placement of its own. The first
 * draw that finds the circle view's radius check false computes anchorPoint from those laid-out
 * positions and starts the circle animation, and the animation's end callback sets viewReady and
 * runs any deferred move. Touches are split among the hole, the big circle and everything else.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.tutorial.editmode.TouchListenerOnNonFocusableView
import ru.pelraro.ui.fragments.tutorial.pulsarView.AnimationType
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarCircleView
import ru.pelraro.utils.doAfterOnGlobalLayout
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Implements the circle view's AnimationListener so onAnimationEnd arrives here when the
 * background circle finishes.
 */
class PromoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), BackgroundPromoCircleView.AnimationListener {

    /**
     * Horizontal third of the display width that holds the hole center, as returned by
     * Hole.getHorizontalPosition.
     */
    enum class HorizontalPosition {
        LEFT, MIDDLE, RIGHT
    }

    /**
     * Vertical band of the display height that holds the hole center, as returned by
     * Hole.getVerticalPosition.
     */
    enum class VerticalPosition {
        TOP, MIDDLE, BOTTOM
    }

    /**
     * Transparent circle centered on the target, with a radius that grows from 0 to targetRadius.
     * dispatchDraw draws it last, so it erases whatever was painted under it. Its center and
     * radius also drive the placement of the text, pulsar and arrow, and the hole touch test.
     */
    inner class Hole(var centerX: Float, var centerY: Float, val targetRadius: Int) {
        /**
         * CLEAR transfer mode: every pixel the circle covers is set to fully transparent instead
         * of being painted.
         */
        private val fillPaint: Paint
        /**
         * Stays 0 until the animation's first frame. onLayout reads it as the pulsar-radius
         * fallback and the touch test uses it too.
         */
        var animatedRadius: Int = 0
            private set

        init {
            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
        }

        fun startRadiusAnimation() {
            ValueAnimator.ofInt(0, targetRadius).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
                // Each frame writes into the enclosing view's current hole field rather than
                // directly into this instance, then invalidates so dispatchDraw redraws the cut at
                // the new radius.
                addUpdateListener { animation ->
                    hole?.animatedRadius = animation.animatedValue as Int
                    invalidate()
                }
            }.start()
        }

        fun draw(canvas: Canvas) {
            canvas.drawCircle(centerX, centerY, animatedRadius.toFloat(), fillPaint)
        }

        /**
         * Uses the display height, not this view's height. Example with 2000 px: a centerY under
         * 900 is TOP, over 1200 is BOTTOM, and 900 to 1200 inclusive is MIDDLE.
         */
        fun getVerticalPosition(): VerticalPosition {
            val height = screenHeight
            return when {
                centerY < height * 0.45 -> VerticalPosition.TOP
                centerY > height * 0.6 -> VerticalPosition.BOTTOM
                else -> VerticalPosition.MIDDLE
            }
        }

        /**
         * Uses integer thirds of the display width. Example with 1080 px: a centerX under 360 is
         * LEFT, over 720 is RIGHT, and 360 to 720 inclusive is MIDDLE. With 1081 px the bounds are
         * still 360 and 720, because width / 3 is truncated before it is doubled.
         */
        fun getHorizontalPosition(): HorizontalPosition {
            val width = screenWidth
            return when {
                centerX < width / 3 -> HorizontalPosition.LEFT
                centerX > width / 3 * 2 -> HorizontalPosition.RIGHT
                else -> HorizontalPosition.MIDDLE
            }
        }
    }

    /**
     * Callbacks from PromoTouchListener. onHoleClick follows the target view's performClick for a
     * touch inside the hole's square. onOutsideClick fires for a touch outside both the hole and
     * the big circle.
     */
    interface ClickListener {
        fun onOutsideClick()
        fun onHoleClick()
    }

    var clickListener: ClickListener? = null

    /**
     * Background circle, recreated by each showPromo and kept at child index 0 so it draws beneath
     * the other children.
     */
    private var circleView: BackgroundPromoCircleView? = null
    /**
     * Pulsing ring centered on the hole. When it is present, its measured half-width replaces the
     * hole radius in measurement and layout.
     */
    private var pulsarView: View? = null
    /**
     * Both lateinit children are assigned only in addView, by id. Accessing them before those
     * children are added throws.
     */
    private lateinit var textView: TextView
    private lateinit var icon: ImageView

    /**
     * False from showPromo until onAnimationEnd. While it is false, moveToCoordinates defers its
     * move.
     */
    private var viewReady = false
    /**
     * Center of the big background circle. It is computed in dispatchDraw by placePromoSideways or
     * placePromoVertically, and used by the circle animation and the promo touch test.
     */
    internal val anchorPoint = Point()
    /**
     * Radius of the big circle. The fit checks use it minus bigCircleMargin, while the touch test
     * uses it whole.
     */
    internal val promoRadius = context.resources.getDimensionPixelSize(R.dimen.promote_view_radius)
    private val xOffset = context.resources.getDimensionPixelSize(R.dimen.promote_view_x_offset)
    private val yOffset = context.resources.getDimensionPixelSize(R.dimen.promote_view_y_offset)
    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.promote_view_icon_size)
    private val textWidth = context.resources.getDimensionPixelSize(R.dimen.promote_view_text_width)
    private val arrowWidth = context.resources.getDimensionPixelSize(R.dimen.promote_view_arrow_width)
    private val edgeMargin = context.resources.getDimensionPixelSize(R.dimen.promote_view_margin_from_edge_of_screen)
    private val bigCircleMargin = context.resources.getDimensionPixelSize(R.dimen.promote_view_margin_from_edge_of_big_circle)
    private val marginFromView = context.resources.getDimensionPixelSize(R.dimen.promote_view_margin_from_view_to_promote)
    private val textIconSpacing = context.resources.getDimensionPixelSize(R.dimen.promote_view_space_between_text_and_icon)
    /**
     * Set by showPromo from whether an icon URL was given. When it is false, onMeasure skips the
     * icon, so the icon's previous measured size stays in use.
     */
    private var iconVisible = true
    internal val viewCoordinates = intArrayOf(0, 0)
    /**
     * View highlighted by the hole; hole touches forward performClick to it.
     */
    internal var targetView: View? = null
    private val arrowDrawable: Drawable

    /**
     * Scaled from the arrow drawable's intrinsic aspect ratio in init; both arrow drawables share
     * these bounds.
     */
    private var arrowHeight = 0
    private val mirroredArrowDrawable: Drawable
    /**
     * Null until showPromo runs. While it is null, onMeasure stops after the pulsar, onLayout
     * places nothing and dispatchDraw draws nothing.
     */
    internal var hole: Hole? = null
    /**
     * Only the latest deferred move is kept; a new one replaces an older one that has not run yet.
     */
    private var pendingAction: Runnable? = null

    /**
     * When true, the arrow is drawn, and some layouts reserve its height below the text.
     */
    private var arrowEnabled = false

    init {
        setOnTouchListener(PromoTouchListener())
        arrowDrawable = context.getDrawable(R.drawable.ic_promo_arrow)!!
        // Multiplies before dividing so integer math keeps the proportions at arrowWidth. An
        // intrinsic 40 x 20 drawable with arrowWidth 60 gives 60 * 20 / 40 = 30.
        arrowHeight = arrowDrawable.intrinsicHeight * arrowWidth / arrowDrawable.intrinsicWidth
        arrowDrawable.setBounds(0, 0, arrowWidth, arrowHeight)

        mirroredArrowDrawable = context.getDrawable(R.drawable.ic_promo_arrow_mirrored)!!
        // The mirrored arrow reuses the height derived from the other drawable rather than its own
        // intrinsic size.
        mirroredArrowDrawable.setBounds(0, 0, arrowWidth, arrowHeight)
        addOnLayoutChangeListener(PromoteViewClosure(this))
    }

    /**
     * Read from display metrics on each access, so the values describe the whole display rather
     * than this view's bounds. Position thresholds and measurement limits compare against them.
     */
    internal val screenHeight: Int get() = context.resources.displayMetrics.heightPixels
    internal val screenWidth: Int get() = context.resources.displayMetrics.widthPixels
    private val isLandscape: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun moveToCoordinates(newCoordinates: IntArray) {
        // Arrays with fewer than two values are ignored. Otherwise the move goes through
        // movePromoToNewPosition, either now or from onAnimationEnd.
        if (newCoordinates.size < 2) return
        if (!viewReady) {
            // Deferred until the background circle animation ends
            pendingAction = Runnable { movePromoToNewPosition(newCoordinates) }
        } else {
            movePromoToNewPosition(newCoordinates)
        }
    }

    /**
     * Measures the pulsar with this view's own specs. Only once a hole exists does it go on to
     * measure the circle up to the display size, the icon at exactly iconSize when visible, and
     * the text with limits chosen from the hole's screen region.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The pulsar is measured first so its half-width can serve as the radius below.
        pulsarView?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        val hole = hole ?: return

        measureChild(
            circleView,
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST)
        )
        if (iconVisible) measureChild(
            icon,
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        )

        val horizontalPosition = hole.getHorizontalPosition()
        val verticalPosition = hole.getVerticalPosition()

        val targetX = hole.centerX.toInt()
        val targetY = hole.centerY.toInt()
        val pulsarRadius = (pulsarView?.measuredWidth ?: 0) / 2
        // Takes the pulsar's half-width when it has been measured to a positive size, otherwise
        // the hole's current animated radius.
        val radius = if (pulsarRadius > 0) pulsarRadius else hole.animatedRadius

        // A left or right third outside the middle band gets a width bounded by the screen edge,
        // and the exact center gets a height bounded by the bottom edge. Every other region,
        // including the middle band at the sides and the top or bottom center, uses the default
        // limits.
        when {
            horizontalPosition == HorizontalPosition.LEFT && verticalPosition != VerticalPosition.MIDDLE -> {
                measureTextLeft(targetX, radius)
            }

            horizontalPosition == HorizontalPosition.RIGHT && verticalPosition != VerticalPosition.MIDDLE -> {
                measureTextRight(targetX, radius)
            }

            horizontalPosition == HorizontalPosition.MIDDLE && verticalPosition == VerticalPosition.MIDDLE -> {
                measureTextCenter(targetY, radius)
            }

            else -> {
                measureTextDefault()
            }
        }
    }

    /**
     * Text starts right of the hole ring, and its width is capped both by textWidth and by the
     * right screen margin. Example: display 1080, edgeMargin 32, textWidth 600, radius 60 and
     * targetX 500 give a start at 560 and a limit of min(1160, 1048) - 560 = 488.
     */
    private fun measureTextLeft(targetX: Int, radius: Int) {
        val textRight = targetX + radius
        val maxWidth = min(textRight + textWidth, screenWidth - edgeMargin) - textRight
        measureChild(
            textView,
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(screenHeight / 2, MeasureSpec.AT_MOST)
        )
    }

    /**
     * Height limit is the room below the hole, icon and spacing, down to the bottom margin.
     * Example: display height 2000, edgeMargin 32, targetY 1000, radius 60, icon 48 and spacing 16
     * give a top of 1124 and a limit of 844. Uses the icon's last measured height even when
     * onMeasure skipped the icon.
     */
    private fun measureTextCenter(targetY: Int, radius: Int) {
        val textTop = targetY + radius + icon.measuredHeight + textIconSpacing
        val maxHeight = screenHeight - edgeMargin - textTop
        measureChild(
            textView,
            MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }

    /**
     * Mirror of measureTextLeft: text ends at the ring's left edge and may reach left by
     * textWidth, but not past edgeMargin. Example: targetX 750, radius 60, textWidth 800 and
     * edgeMargin 32 give 690 - max(-110, 32) = 658.
     */
    private fun measureTextRight(targetX: Int, radius: Int) {
        val textRight = targetX - radius
        val maxWidth = textRight - max(textRight - textWidth, edgeMargin)
        measureChild(
            textView,
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(screenHeight / 2, MeasureSpec.AT_MOST)
        )
    }

    /**
     * Caps the width at textWidth and the height at half the display height.
     */
    private fun measureTextDefault() {
        measureChild(
            textView,
            MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(screenHeight / 2, MeasureSpec.AT_MOST)
        )
    }

    private fun movePromoToNewPosition(coordinates: IntArray) {
        // Hands the current hole and circle view, the new coordinates and this view to the target
        // view's doAfterOnGlobalLayout helper, wrapped in
        // PromoteViewMovePromoToNewPositionClosure.
        targetView.doAfterOnGlobalLayout(hole, circleView, PromoteViewMovePromoToNewPositionClosure(coordinates, this))
    }

    /**
     * Runs from dispatchDraw, after layout, because anchor placement reads the laid-out positions
     * of the icon and text. The circle then animates from the hole center toward anchorPoint with
     * promoRadius, with 400 passed as the last argument.
     */
    private fun animateBackgroundCircle(hole: Hole) {
        if (isLandscape) {
            placePromoSideways(hole)
        } else {
            placePromoVertically(hole)
        }
        circleView?.animateAppearance(
            hole.centerX.toInt(),
            hole.centerY.toInt(),
            anchorPoint.x,
            anchorPoint.y,
            promoRadius,
            400
        )
    }

    /**
     * Landscape placement. The circle is first centered promoRadius beside the hole, on the side
     * facing the nearer screen edge. It is then shifted horizontally for each far text corner that
     * lies outside radiusWithoutMargin.
     */
    private fun placePromoSideways(hole: Hole) {
        val radiusWithoutMargin = promoRadius - bigCircleMargin
        val middle = screenWidth / 2

        when {
            hole.centerX < middle -> {
                anchorPoint.set(hole.centerX.toInt() - promoRadius, hole.centerY.toInt())
                val points = arrayOf(
                    Point(textView.x.toInt() + textView.width, textView.y.toInt()),
                    Point(textView.x.toInt() + textView.width, textView.y.toInt() + textView.height)
                )
                points.forEach { point ->
                    if (!isPointInCircle(
                            point, anchorPoint.x, anchorPoint.y,
                            radiusWithoutMargin
                        )
                    ) {
                        // Moves the anchor so its x sits exactly radiusWithoutMargin left of the
                        // corner. Example: a hole x of 200 and promoRadius 500 give anchor x -300;
                        // with radiusWithoutMargin 460 and a corner at x 900, the offset is 900 +
                        // 300 - 460 = 740, leaving the anchor at 440.
                        anchorPoint.offset(point.x - anchorPoint.x - radiusWithoutMargin, 0)
                    }
                }
            }

            else -> {
                // Mirror case: the circle sits right of the hole and is checked against the text's
                // left corners.
                anchorPoint.set(hole.centerX.toInt() + promoRadius, hole.centerY.toInt())
                val points = arrayOf(
                    Point(textView.x.toInt(), textView.y.toInt()),
                    Point(textView.x.toInt(), textView.y.toInt() + textView.height)
                )
                points.forEach { point ->
                    if (!isPointInCircle(
                            point, anchorPoint.x, anchorPoint.y, radiusWithoutMargin
                        )
                    ) {
                        // Moves the anchor so its x sits exactly radiusWithoutMargin right of the
                        // corner.
                        anchorPoint.offset(point.x - anchorPoint.x + radiusWithoutMargin, 0)
                    }
                }
            }
        }
    }

    /**
     * Portrait placement. positionAnchor first puts the circle diagonally off the hole. Then, for
     * each of the icon's top corners and the text's bottom corners that lies outside
     * radiusWithoutMargin, the anchor slides vertically until that corner sits on the circle's
     * edge at the same horizontal distance. Points are checked in order, each against the anchor
     * as moved by the earlier ones.
     */
    private fun placePromoVertically(hole: Hole) {
        positionAnchor(hole)
        val radiusWithoutMargin = promoRadius - bigCircleMargin

        val points = arrayOf(
            Point(icon.x.toInt(), icon.y.toInt()),
            Point(icon.x.toInt() + icon.width, icon.y.toInt()),
            Point(textView.x.toInt(), textView.y.toInt() + textView.height),
            Point(textView.x.toInt() + textView.width, textView.y.toInt() + textView.height)
        )
        points.forEach { point ->
            if (!isPointInCircle(point, anchorPoint.x, anchorPoint.y, radiusWithoutMargin)) {
                val x = (anchorPoint.x - point.x).toDouble()
                val y = point.y - anchorPoint.y
                // With x fixed, the circle's edge lies sqrt(r² - x²) above or below the center,
                // and the offset puts the anchor that far from the point. Example: r 400, anchor
                // (500, 1000) and corner (740, 500) give x = -240, y = -500 and a root of 320. The
                // offset is -180, the new anchor y is 820, and the corner is then exactly 400
                // away.
                val offset = when {
                    y < 0 -> {
                        y + sqrt(radiusWithoutMargin * radiusWithoutMargin - x * x)
                    }

                    else -> {
                        y - sqrt(radiusWithoutMargin * radiusWithoutMargin - x * x)
                    }
                }
                // If |x| exceeds the radius the root is NaN, and NaN.toInt() is 0, so the anchor
                // does not move for that point.
                anchorPoint.offset(0, offset.toInt())
            }
        }
    }


    /**
     * Offsets the anchor by xOffset toward the screen side the hole is on. Vertically it goes
     * yOffset above the hole in the TOP band and yOffset below it otherwise.
     */
    private fun positionAnchor(hole: Hole) {
        val middle = screenWidth / 2
        when (hole.getVerticalPosition()) {
            VerticalPosition.TOP -> {
                when {
                    hole.centerX < middle -> {
                        anchorPoint.set(
                            hole.centerX.toInt() - xOffset,
                            hole.centerY.toInt() - yOffset
                        )
                    }

                    else -> {
                        anchorPoint.set(
                            hole.centerX.toInt() + xOffset,
                            hole.centerY.toInt() - yOffset
                        )
                    }
                }
            }

            else -> {
                when {
                    hole.centerX < middle -> {
                        anchorPoint.set(
                            hole.centerX.toInt() - xOffset,
                            hole.centerY.toInt() + yOffset
                        )
                    }

                    else -> {
                        anchorPoint.set(
                            hole.centerX.toInt() + xOffset,
                            hole.centerY.toInt() + yOffset
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks out the icon and description by id as children arrive with layout params; other ids
     * are only added. A child with the icon id must be an ImageView and one with the description
     * id a TextView, or the cast throws.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        when (child?.id) {
            R.id.feature_icon -> icon = child as ImageView
            R.id.feature_description -> textView = child as TextView
        }
    }

    /**
     * Called by the circle view. viewReady is set before the pending action runs, so a
     * moveToCoordinates call made from inside it moves at once instead of being deferred again.
     */
    override fun onAnimationEnd() {
        viewReady = true
        invalidate()
        pendingAction?.run()
        pendingAction = null
    }

    /**
     * Does nothing until a hole exists. The circle gets the bounds passed in here and the pulsar
     * becomes a square centered on the hole. The icon and text are placed by one of ten routines:
     * one for landscape and one for each of the nine portrait regions.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val hole = hole ?: return
        circleView?.layout(left, top, right, bottom)
        // Unlike onMeasure, a present pulsar always supplies the radius, even when its measured
        // width is 0. The hole's animated radius is used only when there is no pulsar.
        val pulsarRadius: Int = pulsarView?.let { it.measuredWidth / 2 } ?: hole.animatedRadius
        pulsarView?.layout(
            (hole.centerX.toInt() - pulsarRadius),
            (hole.centerY.toInt() - pulsarRadius),
            (hole.centerX.toInt() + pulsarRadius),
            (hole.centerY.toInt() + pulsarRadius)
        )
        val horizontalPosition = hole.getHorizontalPosition()
        val verticalPosition = hole.getVerticalPosition()
        val targetX = hole.centerX.toInt()
        val targetY = hole.centerY.toInt()
        if (isLandscape) {
            // Landscape passes the hole's full targetRadius to set the icon's starting height, not
            // its animated radius.
            layoutLandscape(targetX, targetY, hole.targetRadius, pulsarRadius, left, top, right, bottom)
        } else {
            when (verticalPosition) {
                VerticalPosition.TOP -> when (horizontalPosition) {
                    HorizontalPosition.LEFT -> layoutTopLeft(targetX, targetY, pulsarRadius, left, top, right, bottom)
                    HorizontalPosition.MIDDLE -> layoutTopCenter(targetX, targetY, pulsarRadius, left, top, right, bottom)
                    HorizontalPosition.RIGHT -> layoutTopRight(targetX, targetY, pulsarRadius, left, top, right, bottom)
                }

                VerticalPosition.MIDDLE -> when (horizontalPosition) {
                    HorizontalPosition.LEFT -> layoutMiddleLeft(
                        targetX, targetY, pulsarRadius, left, top, right, bottom
                    )

                    HorizontalPosition.MIDDLE -> layoutCenter(
                        targetX, targetY, pulsarRadius, left, top, right, bottom
                    )

                    HorizontalPosition.RIGHT -> layoutMiddleRight(
                        targetX, targetY, pulsarRadius, left, top, right, bottom
                    )
                }

                VerticalPosition.BOTTOM -> when (horizontalPosition) {
                    HorizontalPosition.LEFT -> layoutBottomLeft(
                        targetX, targetY, pulsarRadius, left, top, right, bottom
                    )

                    HorizontalPosition.MIDDLE -> layoutBottomCenter(
                        targetX, targetY, pulsarRadius, left, top, right, bottom
                    )

                    HorizontalPosition.RIGHT -> layoutBottomRight(
                        targetX, targetY, pulsarRadius, left, top, right, bottom
                    )
                }
            }
        }
    }

    private fun layoutLandscape(
        targetX: Int, targetY: Int, targetRadius: Int, pulsarRadius: Int, parentLeft: Int,
        parentTop: Int, parentRight: Int, parentBottom: Int
    ) {
        val textLeft: Int
        val textRight: Int
        // Horizontal alignment
        if (targetX > screenWidth / 2) {
            // Target on the right side - align to right with margin
            textRight = targetX - pulsarRadius
            textLeft = max(textRight - textWidth, parentLeft + edgeMargin)
        } else {
            // Target on the left side - align to left with margin
            textLeft = targetX + pulsarRadius
            textRight = min(textLeft + textWidth, parentRight - edgeMargin)
        }

        // Vertical alignment
        var iconTop = targetY - targetRadius
        val textTop = icon.measuredHeight + iconTop + textIconSpacing
        val textBottom = textTop + textView.measuredHeight + (if (arrowEnabled) arrowHeight else 0)
        // Only one correction applies, and the bottom one wins; textBottom already includes the
        // arrow height when the arrow is on. Example: parentBottom 1080, edgeMargin 32 and
        // textBottom 1100 move the icon up by 20 + 32 = 52, so the block ends at 1048.
        if (textBottom > parentBottom - edgeMargin) {
            // Text goes beyond bottom edge - move up
            iconTop -= (textBottom - parentBottom) + edgeMargin
        } else if (iconTop < parentTop + edgeMargin) {
            // Icon goes beyond top edge - move down
            iconTop += (parentTop + edgeMargin) - iconTop
        }
        val iconBottom = iconTop + icon.measuredHeight
        // Icon is left-aligned with the text column.
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val textViewTop = iconBottom + textIconSpacing
        // Right edge is the smaller of the measured width and the column limit, so text wider than
        // the column is clipped to it.
        textView.layout(
            textLeft,
            textViewTop,
            min(textLeft + textView.measuredWidth, textRight),
            textViewTop + textView.measuredHeight
        )
    }

    /**
     * Nothing is drawn without a hole. A frame whose circle view reports isRadiusNonNegative() as
     * false only starts the circle animation and skips drawing. Other frames draw the children and
     * set the visibility of the text, icon and pulsar. When the circle is not growing they also
     * draw the arrow, and every such frame finally erases the hole.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val hole = hole ?: return
        if (circleView?.isRadiusNonNegative() == false) {
            animateBackgroundCircle(hole)
            return
        }
        super.dispatchDraw(canvas)
        val isAnimating = circleView?.isGrowing() == true
        if (isAnimating) {
            // Visibility changes after super.dispatchDraw has already drawn the children, so the
            // change shows on the following frame.
            textView.visibility = INVISIBLE
            icon.visibility = INVISIBLE
            pulsarView?.visibility = INVISIBLE
        } else {
            textView.visibility = VISIBLE
            icon.visibility = VISIBLE
            pulsarView?.visibility = VISIBLE
            if (arrowEnabled) {
                drawArrow(canvas, hole)
            }
        }
        // Drawn last so the CLEAR paint erases the circle, the pulsar and anything else already
        // drawn inside the hole.
        hole.draw(canvas)
    }

    /**
     * Text is vertically centered on the hole center with the icon above it, both ending at the
     * ring's left edge. If the icon would cross the top margin, the whole block is pushed down.
     */
    private fun layoutTopRight(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal alignment
        val textRight = targetX - pulsarRadius
        val textLeft = max(textRight - textWidth, parentLeft + edgeMargin)
        // Vertical alignment with margins
        var iconBottom = targetY - textView.measuredHeight / 2 - textIconSpacing
        var iconTop = iconBottom - icon.measuredHeight
        // Adjust if icon goes beyond top edge
        if (iconTop < parentTop + edgeMargin) {
            iconTop = parentTop + edgeMargin
        }
        iconBottom = iconTop + icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val textTop = iconBottom + textIconSpacing
        textView.layout(
            textLeft,
            textTop,
            min(textLeft + textView.measuredWidth, textRight),
            textTop + textView.measuredHeight
        )
    }

    /**
     * Column starts at the ring's left edge. Text sits directly on top of the ring with the icon
     * above it, with no check against the top edge.
     */
    private fun layoutBottomCenter(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: left edge alignment
        val textLeft = targetX - pulsarRadius
        val textRight = min(textLeft + textWidth, parentRight - edgeMargin)
        // Text directly above the hole
        val textBottom = targetY - pulsarRadius
        val textTop = textBottom - textView.measuredHeight
        textView.layout(
            textLeft,
            textTop,
            min(textLeft + textView.measuredWidth, textRight),
            textBottom
        )
        // Icon above text
        val iconBottom = textTop - textIconSpacing
        val iconTop = iconBottom - icon.measuredHeight
        icon.layout(
            textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom
        )
    }

    /**
     * Mirror of layoutTopRight: text is vertically centered on the hole center, with the column
     * starting at the ring's right edge.
     */
    private fun layoutTopLeft(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: left edge alignment
        val textLeft = targetX + pulsarRadius
        val textRight = min(textLeft + textWidth, parentRight - edgeMargin)

        // Vertical alignment with margins
        var iconBottom = targetY - textView.measuredHeight / 2 - textIconSpacing
        var iconTop = iconBottom - icon.measuredHeight
        // Adjust if icon goes beyond top edge
        if (iconTop < parentTop + edgeMargin) {
            iconTop = parentTop + edgeMargin
        }

        iconBottom = iconTop + icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val textTop = iconBottom + textIconSpacing
        textView.layout(
            textLeft,
            textTop,
            min(textLeft + textView.measuredWidth, textRight),
            textTop + textView.measuredHeight
        )
    }

    /**
     * Column starts half a pulsar radius right of the hole center, so it overlaps the ring
     * horizontally. Icon and text stack below the ring.
     */
    private fun layoutMiddleLeft(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: left edge alignment
        val textLeft = targetX + pulsarRadius / 2
        val textRight = min(textLeft + textWidth, parentRight - edgeMargin)

        // Below the hole, moved up if the text goes beyond the bottom edge
        var iconTop = targetY + pulsarRadius
        val textTop = iconTop + icon.measuredHeight + textIconSpacing
        val total = textTop + textView.measuredHeight
        if (total > parentBottom - edgeMargin) {
            // Example: parentBottom 2000, edgeMargin 32 and a total of 2010 move the icon up by 10
            // + 32 = 42, so the text ends at 1968.
            iconTop -= total - parentBottom + edgeMargin
        }

        val iconBottom = iconTop + icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val finalTextTop = iconBottom + textIconSpacing
        textView.layout(
            textLeft,
            finalTextTop,
            min(textLeft + textView.measuredWidth, textRight),
            finalTextTop + textView.measuredHeight
        )
    }

    /**
     * Text is vertically centered on the hole center beside the ring, with the icon above. The
     * arrow height counts toward the bottom limit when the arrow is on.
     */
    private fun layoutBottomLeft(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: left edge alignment
        val textLeft = targetX + pulsarRadius
        val textRight = min(textLeft + textWidth, parentRight - edgeMargin)
        // Vertical
        var textBottom = targetY + textView.measuredHeight / 2
        if (textBottom + (if (arrowEnabled) arrowHeight else 0) > parentBottom - edgeMargin) {
            // Example: parentBottom 2000, edgeMargin 32, arrowHeight 30 and textBottom 1990 give
            // 2020, which exceeds 1968. textBottom drops by 20 + 32 = 52 to 1938, so the arrow
            // ends at 1968.
            textBottom -= (textBottom + (if (arrowEnabled) arrowHeight else 0) - parentBottom) + edgeMargin
        }
        val textTop = textBottom - textView.measuredHeight
        textView.layout(
            textLeft,
            textTop,
            min(textLeft + textView.measuredWidth, textRight),
            textBottom
        )
        // Icon above text
        val iconBottom = textTop - textIconSpacing
        val iconTop = iconBottom - icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)
    }

    /**
     * Mirror of layoutBottomLeft, with the column ending at the ring's left edge.
     */
    private fun layoutBottomRight(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: right edge alignment
        val textRight = targetX - pulsarRadius
        val textLeft = max(textRight - textWidth, parentLeft + edgeMargin)
        // Vertical
        var textBottom = targetY + textView.measuredHeight / 2
        if (textBottom + (if (arrowEnabled) arrowHeight else 0) > parentBottom - edgeMargin) {
            textBottom -= (textBottom + (if (arrowEnabled) arrowHeight else 0) - parentBottom) + edgeMargin
        }
        val textTop = textBottom - textView.measuredHeight
        textView.layout(
            textLeft,
            textTop,
            min(textLeft + textView.measuredWidth, textRight),
            textBottom
        )
        // Icon above text
        val iconBottom = textTop - textIconSpacing
        val iconTop = iconBottom - icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)
    }

    /**
     * Unlike the other right-side routines, the column width comes from the text's measured width.
     * The text's right edge is set to the ring's left edge without a min clamp.
     */
    private fun layoutMiddleRight(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: right edge alignment
        val textRight = targetX - pulsarRadius
        val textLeft = max(textRight - textView.measuredWidth, parentLeft + edgeMargin)
        // Below the hole, moved up if the text goes beyond the bottom edge
        var iconTop = targetY + pulsarRadius
        val textTop = iconTop + icon.measuredHeight + textIconSpacing
        val total = textTop + textView.measuredHeight
        if (total > parentBottom - edgeMargin) {
            iconTop -= total - parentBottom + edgeMargin
        }

        val iconBottom = iconTop + icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val finalTextTop = iconBottom + textIconSpacing
        textView.layout(
            textLeft,
            finalTextTop,
            textRight,
            finalTextTop + textView.measuredHeight
        )
    }

    /**
     * Text is centered horizontally on the hole center below the ring, and the icon is
     * left-aligned with the text rather than centered. The text's right and bottom edges are cut
     * at the margins; the left edge has no clamp.
     */
    private fun layoutCenter(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal centering
        val textLeft = targetX - textView.measuredWidth / 2
        // Vertical positioning below hole
        val iconTop = targetY + pulsarRadius
        val iconBottom = iconTop + icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val textTop = iconBottom + textIconSpacing
        val textMaxRight = min(textLeft + textView.measuredWidth, parentRight - edgeMargin)
        val textMaxBottom = min(textTop + textView.measuredHeight, parentBottom - edgeMargin)
        textView.layout(textLeft, textTop, textMaxRight, textMaxBottom)
    }

    /**
     * Column starts at the ring's left edge, but no closer than edgeMargin to the parent's left.
     * Icon and text stack below the ring.
     */
    private fun layoutTopCenter(
        targetX: Int, targetY: Int, pulsarRadius: Int, parentLeft: Int, parentTop: Int,
        parentRight: Int, parentBottom: Int
    ) {
        // Horizontal: left edge alignment with margins
        val textLeft = max(targetX - pulsarRadius, parentLeft + edgeMargin)
        val textRight = min(textLeft + textWidth, parentRight - edgeMargin)
        // Icon below the hole, text below the icon
        val iconTop = targetY + pulsarRadius
        val iconBottom = iconTop + icon.measuredHeight
        icon.layout(textLeft, iconTop, textLeft + icon.measuredWidth, iconBottom)

        val textTop = iconBottom + textIconSpacing
        val textMaxRight = min(textLeft + textView.measuredWidth, textRight)
        textView.layout(textLeft, textTop, textMaxRight, textTop + textView.measuredHeight)
    }

    /**
     * Places the arrow relative to the text's final position in translated canvas space. save and
     * restore keep the translate and rotate from reaching the hole drawing that follows. In the
     * side cases, the mirrored drawable is used where the column is on the hole's right and the
     * normal one where it is on the left, each starting half an arrow height below the text.
     */
    private fun drawArrow(canvas: Canvas, hole: Hole) {
        canvas.save()
        val horizontalPos = hole.getHorizontalPosition()
        val verticalPos = hole.getVerticalPosition()
        if (isLandscape) {
            if (hole.centerX < screenWidth / 2) {
                val arrowStartX = textView.x
                val arrowStartY = textView.y + textView.height + arrowHeight / 2
                canvas.translate(arrowStartX, arrowStartY)
                mirroredArrowDrawable.draw(canvas)
            } else {
                val arrowStartX = textView.x + textView.width - arrowWidth
                val arrowStartY = textView.y + textView.height + arrowHeight / 2
                canvas.translate(arrowStartX, arrowStartY)
                arrowDrawable.draw(canvas)
            }
        } else {
            when (verticalPos) {
                VerticalPosition.TOP -> {
                    when (horizontalPos) {
                        HorizontalPosition.LEFT -> {
                            val arrowStartX = textView.x
                            val arrowStartY = textView.y + textView.height + arrowHeight / 2
                            canvas.translate(arrowStartX, arrowStartY)
                            mirroredArrowDrawable.draw(canvas)
                        }

                        HorizontalPosition.RIGHT -> {
                            val arrowStartX = textView.x + textView.width - arrowWidth
                            val arrowStartY = textView.y + textView.height + arrowHeight / 2
                            canvas.translate(arrowStartX, arrowStartY)
                            arrowDrawable.draw(canvas)
                        }

                        HorizontalPosition.MIDDLE -> {
                            val arrowStartX = textView.x + textView.width
                            val arrowStartY = textView.y - arrowHeight / 2
                            canvas.translate(arrowStartX, arrowStartY)
                            // Positive degrees rotate clockwise on an Android canvas, so 270 is a
                            // quarter turn counterclockwise about a point half an arrow height
                            // above the text's top-right corner.
                            canvas.rotate(270F)
                            arrowDrawable.draw(canvas)
                        }
                    }
                }

                // In the middle band only the right region draws an arrow; the left and center
                // regions draw none.
                VerticalPosition.MIDDLE -> when (horizontalPos) {
                    HorizontalPosition.RIGHT -> {
                        val arrowStartX = textView.x + textView.width + arrowHeight
                        val arrowStartY = textView.y - arrowWidth
                        canvas.translate(arrowStartX, arrowStartY)
                        // Rotates 120 degrees clockwise about a point arrowHeight right of the
                        // text and arrowWidth above its top.
                        canvas.rotate(120F)
                        mirroredArrowDrawable.draw(canvas)
                    }

                    else -> Unit
                }

                VerticalPosition.BOTTOM -> {
                    when (horizontalPos) {
                        HorizontalPosition.LEFT -> {
                            val arrowStartX = textView.x
                            val arrowStartY = textView.y + textView.height + arrowHeight / 2
                            canvas.translate(arrowStartX, arrowStartY)
                            mirroredArrowDrawable.draw(canvas)
                        }

                        HorizontalPosition.RIGHT -> {
                            val arrowStartX = textView.x + textView.width - arrowWidth
                            val arrowStartY = textView.y + textView.height + arrowHeight / 2
                            canvas.translate(arrowStartX, arrowStartY)
                            arrowDrawable.draw(canvas)
                        }

                        HorizontalPosition.MIDDLE -> {
                            val arrowStartX = textView.x + textView.width + arrowHeight
                            val arrowStartY = textView.y + textView.height
                            canvas.translate(arrowStartX, arrowStartY)
                            // Quarter turn counterclockwise about a point arrowHeight right of the
                            // text's bottom-right corner; in this region the text sits above the
                            // hole.
                            canvas.rotate(270F)
                            mirroredArrowDrawable.draw(canvas)
                        }
                    }
                }
            }
        }
        canvas.restore()
    }

    /**
     * Preconditions: the target must be shown, coordinates must hold at least two values, and the
     * icon and description children must already be added. A new call replaces the hole, circle
     * and pulsar from any earlier call and resets viewReady.
     */
    fun showPromo(
        view: View,
        coordinates: IntArray,
        text: String,
        iconUrl: String,
        arrowEnabled: Boolean
    ) {
        // The guard returns when the view is not shown or the array has fewer than two
        // coordinates.
        if ((!view.isShown) || coordinates.size < 2) return
        targetView = view
        viewReady = false

        textView.text = text
        if (iconUrl.isNotBlank()) {
            iconVisible = true
            // Glide loads the image into the icon. With a blank URL the icon is left as it is and
            // is only skipped in measurement.
            Glide.with(this).load(iconUrl).into(icon)
        } else {
            iconVisible = false
        }

        // coordinates[0] and [1] serve as the target's top-left, and the hole center adds half the
        // measured size. Example: (100, 400) with a 200 x 80 target gives (200, 440); with
        // marginFromView 16 the radius is 100 + 16 = 116.
        val targetX = coordinates[0] + (view.measuredWidth / 2)
        val targetY = coordinates[1] + (view.measuredHeight / 2)
        val targetRadius = (max(view.width, view.height) / 2) + marginFromView
        hole = Hole(targetX.toFloat(), targetY.toFloat(), targetRadius).also { it.startRadiusAnimation() }

        // Any earlier circle and pulsar children are removed before the new ones are added.
        circleView?.let { removeView(it) }
        circleView = BackgroundPromoCircleView(context).apply {
            animationListener = this@PromoteView
            id = R.id.promo_circle
        }
        // Index 0 keeps the circle beneath the icon, text and pulsar. addView also requests a new
        // layout and invalidates, so measure, layout and draw follow.
        addView(circleView, 0)

        pulsarView?.let { removeView(it) }
        pulsarView = PulsarCircleView(context).apply {
            id = R.id.promo_pulsar_view
            val pulsarAnimationTypeBorderType =
                AnimationType.PulsarBorderType(ContextCompat.getColor(context, R.color.promo_pulsar))
            val animationType = AnimationType.PulsarDoubleType(
                pulsarAnimationTypeBorderType,
                600L,
                resources.getDimensionPixelSize(R.dimen.promote_view_pulsar_border),
                2000L,
                20
            )
            // The pulsar strategy is sized to the hole's diameter, targetRadius * 2.
            setStrategy(animationType.createDoubleStrategy(targetRadius * 2, context))
            setPulsing(true)
        }
        addView(pulsarView)
        // Stored last; it affects the layout and draw passes that follow.
        this.arrowEnabled = arrowEnabled
    }

    /**
     * Integer squared-distance test that includes the edge. A point (3, 4) against center (0, 0)
     * and radius 5 gives 25 <= 25, so it counts as inside.
     */
    internal fun isPointInCircle(point: Point, circleCenterX: Int, circleCenterY: Int, radius: Int): Boolean {
        val x = point.x
        val y = point.y
        return (x - circleCenterX) * (x - circleCenterX) + (y - circleCenterY) * (y - circleCenterY) <= radius * radius
    }

    /**
     * Routes touches among the hole, the big circle and the rest, but only when the base
     * listener's onTouch returns true. Otherwise the event is reported as unhandled.
     */
    private inner class PromoTouchListener : TouchListenerOnNonFocusableView(context) {
        /**
         * Tests the square that bounds the animated radius, so its corners count too. For center
         * (200, 440) and radius 116, a touch at (310, 550) is on the hole although it is about 156
         * px from the center.
         */
        private fun isTouchOnHole(event: MotionEvent): Boolean {
            val hole = hole ?: return false
            return event.x >= (hole.centerX - hole.animatedRadius) &&
                    event.x <= (hole.centerX + hole.animatedRadius) &&
                    event.y >= (hole.centerY - hole.animatedRadius) &&
                    event.y <= (hole.centerY + hole.animatedRadius)
        }

        /**
         * Uses the full promoRadius around anchorPoint, not the margin-reduced radius used for
         * placement.
         */
        private fun isTouchOnPromo(event: MotionEvent): Boolean = isPointInCircle(
            Point(event.x.toInt(), event.y.toInt()), anchorPoint.x, anchorPoint.y, promoRadius
        )

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val superResult = super.onTouch(v, event)
            if (!superResult) return false
            // Touches on the big circle are consumed silently; anywhere else outside the hole
            // reports onOutsideClick.
            if (!isTouchOnHole(event)) {
                if (isTouchOnPromo(event)) return true
                clickListener?.onOutsideClick()
                return true
            }
            // The target's click runs before onHoleClick, and superResult is true at this point.
            targetView?.performClick()
            clickListener?.onHoleClick()
            return superResult
        }
    }

    companion object
}
