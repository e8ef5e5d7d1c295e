/*
 * Runs a backdrop screen in which a front sheet slides over a back layer, using a bottom-sheet
 * behavior subclass. bind stores the controller, the back and front layouts, the header and the
 * fade delegate. It then registers a sheet callback whose slide handler moves the front and any
 * attached scrollable, updates a gradient fade and notifies listeners. attachScrollable and
 * detachScrollable switch between a mode where the front is pushed below the back layer and a mode
 * where nested scrolling drives the sheet. Many helpers dereference frontLayout, backLayout or
 * fadeDelegate with !!, so bind must run before them. The behavior is also the drawing delegate
 * for both layouts, and it saves the fade coefficient across state restore.
 */
package ru.pelraro.ui.backdrop

import android.annotation.SuppressLint
import com.fly.app.mail.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.view.AbsSavedState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.CustomExpandingBottomSheet
import kotlin.jvm.JvmField
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils

/**
 * Backdrop slide view behavior class.
 */
class BackDropBehavior : CustomExpandingBottomSheet<View>, DrawingDelegate {

    private var toolbar: Toolbar? = null
    // Backdrop logic related
    private var backLayout: BackLayout? = null
    internal var frontLayout: FrontLayout? = null
    internal var backLayoutHeader: ViewGroup? = null
    private var scrollable: ScrollableView? = null
    /**
     * Null until the first slide. It becomes true once the front's y is within half the status bar
     * height and false above that, so onCollapsed and onExpanded fire only on a change of side.
     */
    private var lastSlideFlag: Boolean? = null
    private var bottomBarHeight: Int = 0
    private var cornerRadius: Float = 0f
    private var currentCornerRadius:Float = 0f
    /**
     * Extra upward translation applied to the scrollable. Zero means no offset is active;
     * onNestedPreScroll moves a negative value back toward zero.
     */
    private var scrollOffset: Float = 0f
    private var frontOffset:Float = 0f
    /**
     * Last offset seen by the slide callback. It is compared with the next value to detect upward
     * motion and the step from 1 to below 1.
     */
    private var slideOffset: Float = 0f
    /**
     * Set through setEditMode. Cleared when scrollOffset returns to zero or when the scrollable is
     * detached.
     */
    private var expanded: Boolean = false
    private var showUnderBottomBar: Boolean = false
    private var scrollLocked: Boolean = false
    private var backDropController: BackDropController? = null
    private var useAlternateLayout: Boolean = false
    private var fadeDelegate: FadeBackDropDelegate? = null
    private var fadeColor: Int = 0
    private var fadeColorArgb: Int = 0
    /**
     * fadeRatio is min(fade alpha / back height, 1), and fadeStep is one hundredth of it. Alpha is
     * computed as coefficient / fadeStep * 2.55, so a coefficient equal to fadeRatio gives 255.
     */
    private var fadeRatio: Float = 0f
    private var fadeStep: Float = 0f
    private var fadeEnabled: Boolean = false
    /**
     * fadeRatio times the last fade offset applied; this is the value written to saved state.
     */
    private var fadeCoefficient: Float = 0f
    private var fadeRed: Int = 0
    private var fadeGreen: Int = 0
    private var fadeBlue: Int = 0
    private var dropState: DropState = DropState.Closed
    @DrawableRes
    private var navigationIconClosed: Int = R.drawable.ic_backdrop_nav_closed
    @DrawableRes
    private var navigationIconOpened: Int = R.drawable.ic_backdrop_nav_opened
    private var lastOffset: Float = -1f
    /**
     * Kept within [0, 1] by updateFadeFactor.
     */
    private var fadeFactor: Float = 1f
    private var initialBottomBarHeight: Int = 0
    private var bottomBarShadowHeight: Int = 0
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val clipBounds = Rect()
    private val frontBounds = Rect()
    private val stateListeners = mutableSetOf<BackDropStateListener>()

    private val clipPath = Path()

    private val backGradient = GradientDrawable()
    /**
     * Restored coefficient held until attachScrollable uses it instead of the scroll-derived
     * offset. Zero means nothing is pending.
     */
    private var pendingFadeCoefficient: Float = 0f
    /**
     * Two gradient stops. Index 0 is rewritten with the faded color; index 1 keeps the fade start
     * color set in bind.
     */
    private var gradientColors: IntArray = intArrayOf(0,0)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor() : super()

    private fun applyFrontPadding() {
        frontLayout?.setPadding(0, 0, 0, computeFrontPadding())
    }

    /**
     * Height is the status bar height minus the shadow, plus the back height when no scrollable is
     * attached, plus the bottom bar unless shown under it. Example: bar 24, shadow 4, header 56,
     * bottom bar 48, no scrollable gives 24-4+104+48 = 172. The result is 0 before a front layout
     * is bound.
     */
    private fun computeFrontPadding(): Int {
        val statusBarHeight: Int = frontLayout?.let {
            var height = it.getStatusBarHeight() - bottomBarShadowHeight
            if (scrollable == null) {
                height += computeBackHeight()
            }
            if (showUnderBottomBar.not()) {
                height += bottomBarHeight
            }
            it.setPadding(0, 0, 0, height)
            height
        } ?: 0
        return statusBarHeight
    }

    /**
     * In both states the peek height becomes the controller's bottom offset minus the header
     * height, for example 300-56 = 244. The Closed branch does this only when the toolbar and the
     * toolbar container are present.
     */
    private fun updateNavigationIcon(backContainer: View?, toolbarContainer: View?) {
        when (dropState) {
            DropState.Closed -> {
                toolbar?.setNavigationIcon(navigationIconClosed)
                backDropController?.let {
                    if (toolbar != null && toolbarContainer != null) {
                        val topOffset: Int = it.getBottomOffset() - getGroupHeight()
                        setPeekHeight(topOffset)
                    }
                }
            }
            DropState.Opened -> {
                toolbar?.setNavigationIcon(navigationIconOpened)
                backDropController?.let {
                    val topOffset: Int = it.getBottomOffset() - getGroupHeight()
                    setPeekHeight(topOffset)
                }
            }
        }
    }

    /**
     * Walks up from the given parent and returns the first View with nested scrolling enabled. It
     * stops with null at the root or at frontLayout, so the front itself is never returned.
     */
    private fun findNestedScrollingParent(parent: ViewParent?): View? {
        if (parent == null || parent == frontLayout) {
            return null
        }
        val nestedScrollingParent: View? = if (parent is View && parent.isNestedScrollingEnabled) parent else null
        return nestedScrollingParent ?: findNestedScrollingParent(parent.parent)
    }

    /**
     * Runs on each global layout of the attached scrollable. Short content is reset to no
     * translation and the sheet is forced collapsed, but the state is written only if it differs.
     */
    private fun collapseScrollable(scrollableView: ScrollableView?) {
        if (isContentShort()) {
            scrollableView?.setTranslationY(0f)
            if (state != BottomSheetBehavior.STATE_COLLAPSED) {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Always true while scroll is locked. Otherwise it compares scroll position + header height +
     * twice the fade end with the front height minus the bottom bar. Example: 100+56+40 = 196 <
     * 800-48 = 752, so the content is short. With no scrollable the left side is 0.
     */
    private fun isContentShort(): Boolean {
        if(scrollLocked) return true

        val scrollableContent: Int = scrollable?.let { sv ->
            sv.scrollPosition + getGroupHeight() + (fadeDelegate!!.getFadeEnd() * 2)
        } ?: 0

        val availableHeight: Int = frontLayout!!.height - bottomBarHeight

        return scrollableContent < availableHeight
    }

    /**
     * Locks the front layout and moves it down by top pixels. layoutBack uses this to place the
     * front below the back layer when there is no scrollable.
     */
    private fun translateFront(top: Int) {
        frontLayout?.let {
            it.setLayoutLocked(true)
            it.setTranslationY(top.toFloat())
        }
    }

    /**
     * A positive diff raises the factor, capped at 1, only when a scrollable is attached and at
     * its top. A zero or negative diff lowers it with a floor of 0; for example 0.5 with -0.7
     * gives 0.
     */
    private fun updateFadeFactor(diff: Float) {
        fadeFactor = when {
            diff > 0 -> when {
                scrollable == null || !scrollable!!.isAtTop -> fadeFactor
                else -> minOf(1f, fadeFactor + diff)
            }
            else -> maxOf(0f, fadeFactor + diff)
        }
    }

    /**
     * Example: ratio 0.5 gives step 0.005, and diff 0.4 gives coefficient 0.2, so alpha is
     * 0.2/0.005*2.55 = 102. The color is recomputed only while the coefficient does not exceed the
     * ratio.
     */
    private fun updateFadeColor(diff: Float) {
        fadeCoefficient = (fadeRatio * diff)
        if (fadeCoefficient <= fadeRatio) {
            fadeColorArgb = Color.argb((fadeCoefficient / fadeStep * 2.55f).toInt(), fadeRed, fadeGreen, fadeBlue)
            gradientColors[0] = fadeColorArgb
            backGradient.setColors(gradientColors)
        }
    }

    /**
     * Restores the full corner radius. It then applies offset 0, which leaves fadeFactor unchanged
     * and, when fade is on, sets the gradient alpha to zero.
     */
    private fun resetCornerRadius() {
        currentCornerRadius = cornerRadius
        applyFadeOffset(0f)
    }

    /**
     * Undoes translateFront so the scrollable mode starts from an unlocked, untranslated front.
     */
    private fun resetFrontTranslation() {
        frontLayout?.let {
            it.setLayoutLocked(false)
            it.setTranslationY(0f)
        }
    }

    /**
     * Passes to i the nearest nested-scrolling ancestor inside the front. If there is none, it
     * passes the scrollable view itself when that view has nested scrolling enabled; otherwise it
     * does nothing.
     */
    private fun attachScrollListener() {
        scrollable?.let { sv ->
            val scrollableView: View = sv.view
            findNestedScrollingParent(scrollableView.parent)?.let {
                i(it)
            } ?: run {
                if (scrollableView.isNestedScrollingEnabled) {
                    i(scrollableView)
                }
            }
        }
    }

    /**
     * Returns whether the state changed. The icon and peek update runs only when all three views
     * are bound.
     */
    fun closeDrop(): Boolean = when (dropState) {
        DropState.Closed -> false
        DropState.Opened -> {
            dropState = DropState.Closed
            if (backLayout != null && backLayoutHeader != null && frontLayout != null) {
                updateNavigationIcon(backLayout, backLayoutHeader)
            }
            true
        }
    }

    /**
     * With the front top strictly between 0 and the header height, past half collapses and
     * otherwise expands. Example with a header of 56: top 40 collapses and top 20 expands. A top
     * beyond the header always collapses.
     */
    fun settleFront() {
        if (frontLayout!!.top > 0 && frontLayout!!.top < getGroupHeight()) {
            state = (if (frontLayout!!.top > (getGroupHeight() / 2))
                BottomSheetBehavior.STATE_COLLAPSED
            else
                BottomSheetBehavior.STATE_EXPANDED)
            backLayout?.invalidate()
        }

        if (frontLayout!!.top > getGroupHeight()) {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The fade factor is always updated; the gradient color only while fade is enabled.
     */
    fun applyFadeOffset(diff: Float) {
        updateFadeFactor(diff)
        if (fadeEnabled) {
            updateFadeColor(diff)
        }
    }

    /**
     * Needs a bound fadeDelegate and backLayout. Example: alpha 200 over a back height of 400
     * gives ratio 0.5 and step 0.005.
     */
    fun computeFadeRatio() {
        val sourceValue = fadeDelegate?.getFadeAlpha()!!
        val targetValue = backLayout!!.height
        fadeRatio = minOf(sourceValue / targetValue, 1.0f)
        fadeStep = fadeRatio / 100
    }

    /**
     * The order matters. updateFadeColor(0) runs while fade is still enabled, so it clears the
     * gradient alpha. The padding is recomputed after scrollable is null, so it includes the back
     * height. The corner radius is reset even when nothing was attached.
     */
    fun detachScrollable() {
        scrollable?.let {
            it.setTranslationY(0f)
            scrollOffset = 0f
            expanded = false
            globalLayoutListener?.let { listener -> scrollable?.removeOnGlobalLayoutListener2(listener) }
            scrollable = null
            g()

            globalLayoutListener = null
            updateFadeColor(0f)
            fadeEnabled = false
            applyFrontPadding()
            closeDrop()
        }
        resetCornerRadius()
    }

    /**
     * The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so
     * only the top corners are rounded. currentCornerRadius is read here, so a change to it shows
     * on the next layout.
     */
    override fun layoutFront(l: Int, t: Int, r: Int, b: Int) {
        frontBounds.set(l, t, r - l, b - t)
        clipPath.reset()
        clipPath.addRoundRect(
                frontBounds.left.toFloat(),
                frontBounds.top.toFloat(),
                frontBounds.right.toFloat(),
                frontBounds.bottom.toFloat(),
                floatArrayOf(currentCornerRadius,
                        currentCornerRadius,
                        currentCornerRadius,
                        currentCornerRadius,
                        0f, 0f, 0f, 0f), Path.Direction.CW)

        clipPath.close()
    }

    override fun drawBack(canvas: Canvas) {}

    /**
     * Padding is recomputed at once because it includes the bottom bar height.
     */
    fun setBottomBarHeight(height: Int) {
        bottomBarHeight = height
        applyFrontPadding()
    }

    /**
     * Without a scrollable the front is pushed to the back layer's bottom edge; with one the front
     * is left free to lay out.
     */
    override fun layoutBack(l: Int, t: Int, r: Int, b: Int) {
        clipBounds.set(l, t, r - l, b - t)
        when (scrollable) {
            null -> translateFront(b)
            else -> frontLayout?.setLayoutLocked(false)
        }
    }

    /**
     * The gradient is drawn before clipping. The clip then limits later drawing on this canvas to
     * the rounded front path; both branches intersect with the path.
     */
    override fun drawFront(canvas: Canvas) {
        backGradient.draw(canvas)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(clipPath)
        } else {
            @Suppress("DEPRECATION")
            canvas.clipPath(clipPath, Region.Op.INTERSECT)
        }
    }

    /**
     * Steps run in order: undo the front translation, store the view, hook up nested scrolling,
     * then collapse on short content at each layout. The first offset is 1 minus the scroll
     * fraction, so 0.3 gives 0.7. A pending restored coefficient replaces that offset once and is
     * then cleared.
     */
    fun attachScrollable(scrollableView: ScrollableView) {
        resetFrontTranslation()
        scrollable = scrollableView

        attachScrollListener()

        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { collapseScrollable(scrollableView) }

        scrollable?.addOnGlobalLayoutListener2(globalLayoutListener!!)

        fadeEnabled = true

        if (scrollableView.isAtBottom) {
            resetCornerRadius()
        }

        var fadeOffset = 1f - scrollableView.computeScrollFraction(-1)

        if (pendingFadeCoefficient != 0f) {
            fadeOffset = pendingFadeCoefficient
            pendingFadeCoefficient = 0f
        }

        applyFadeOffset(fadeOffset)
        applyFrontPadding()
    }

    /**
     * Header height plus twice the status bar, for example 56 + 2*24 = 104.
     */
    private fun computeBackHeight(): Int {
        return getGroupHeight() + (frontLayout?.getStatusBarHeight() ?: 0) * 2
    }

    /**
     * Must run before most other members. It stores the views and sizes, sets up the drawing
     * delegates and the gradient, forces a non-hideable collapsed sheet, registers the sheet
     * callback and applies padding and radius.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun bind(
        backDropController: BackDropController,
        backLayout: BackLayout,
        backLayoutHeader: ViewGroup,
        frontLayout: FrontLayout,
        cornerValue: Float,
        bottomBarHeight: Int,
        fadeDelegate: FadeBackDropDelegate?,
        bottomBarShadowHeight: Int) {

        this.bottomBarShadowHeight = bottomBarShadowHeight
        this.backDropController = backDropController
        this.backLayout = backLayout
        this.backLayoutHeader = backLayoutHeader
        this.frontLayout = frontLayout
        this.bottomBarHeight = bottomBarHeight
        this.fadeDelegate = fadeDelegate
        this.initialBottomBarHeight = bottomBarHeight

        if (SdkUtils.isHardwareLayerSupported()) {
            backLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            backLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // Padding depends on the header height, so it is re-applied after every layout pass of the
        // header's tree.
        backLayoutHeader.getViewTreeObserver()?.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { applyFrontPadding() })

        frontLayout.setDrawingDelegate(this)
        backLayout.setDrawingDelegate(this)

        // Raises the factor only when a scrollable is already attached and at its top; otherwise
        // the factor stays as it is.
        updateFadeFactor(1f)
        cornerRadius = cornerValue
        useAlternateLayout = SystemUtils.isAlternateLayoutAvailable(frontLayout.context) && SystemUtils.isAlternateLayoutPreferred(frontLayout.context)

        // fadeDelegate must be non-null from here on. When this value and the fade start are both
        // 0, the delegate is cleared and the fade stays off.
        fadeColor = fadeDelegate!!.getBottomBarHeight()
        val fadeColorStart: Int = fadeDelegate.getFadeStart()

        if (fadeColor == 0 && fadeColorStart == 0) {
            fadeDelegate.clear()
            fadeEnabled = false
        }
        else {
            backGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)

            // same radii as the front clip path
            backGradient.cornerRadii = floatArrayOf(cornerValue, cornerValue, cornerValue, cornerValue, 0f, 0f, 0f, 0f)

            // Both stops start at the fade start color; only index 0 is changed later.
            gradientColors = intArrayOf(fadeDelegate.getFadeStart(),fadeDelegate.getFadeStart())
            backGradient.colors = gradientColors
            val fadeView: View? = fadeDelegate.getFadeView()

            fadeView?.background = backGradient
            // Channels are taken once; updateFadeColor changes only the alpha.
            fadeRed = Color.red(fadeColor)
            fadeGreen = Color.green(fadeColor)
            fadeBlue = Color.blue(fadeColor)
            computeFadeRatio()
        }

        setHideable(false)
        state = BottomSheetBehavior.STATE_COLLAPSED
        backLayout.invalidate()

        // A navigation click collapses the sheet, flips the drop state and refreshes the icon and
        // peek height.
        toolbar?.let {
            it.setNavigationOnClickListener {
                state = BottomSheetBehavior.STATE_COLLAPSED
                dropState = when (dropState) {
                    DropState.Closed -> DropState.Opened
                    DropState.Opened -> DropState.Closed
                }
                updateNavigationIcon(this@BackDropBehavior.backLayout, backLayoutHeader)
            }
            it.setNavigationIcon(navigationIconClosed)
        }

        h(object : CustomExpandingBottomSheet.BottomSheetCallback() {
            // With no scrollable, or while scroll is locked, every state change forces a closed
            // drop and a collapsed sheet. Otherwise listeners are told of the change, and the back
            // layer is redrawn when the sheet collapses.
            override fun b(bottomSheet: View, newState: Int) {
                if (scrollable == null || scrollLocked) {
                    dropState = DropState.Closed
                    state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    for (listener in stateListeners) {
                        listener.onStateChanged(bottomSheet, newState)
                    }

                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> this@BackDropBehavior.backLayout!!.invalidate()
                    }
                }
            }

            override fun a(bottomSheet: View, slideOffset: Float) {
                if (scrollable == null) {
                    return
                }

                val currentScrollLayout = scrollable
                // The fade moves forward only when the offset rises above both the previous offset
                // and the current coefficient, or whenever the scrollable is at its top.
                if ((slideOffset > 0f && slideOffset > this@BackDropBehavior.slideOffset && slideOffset > fadeCoefficient) ||
                        (currentScrollLayout != null && currentScrollLayout.isAtTop)) {
                    Log.d("onSlide", "slideOffset = $slideOffset, currentFadeCoefficient = $fadeCoefficient")
                    applyFadeOffset(slideOffset)
                }

                // Notify about offset change
                if (dropState == DropState.Closed) {
                    // Slide offsets reach listeners only while the drop is closed.
                    for (listener in stateListeners) {
                        listener.onSlide(slideOffset)
                    }
                }
                // Once the front reaches the header's bottom, an open drop is closed.
                if (frontLayout.y <= backLayoutHeader.bottom) {
                    if (dropState == DropState.Opened) closeDrop()
                }

                // Half the status bar height, for example 12 for a 24 pixel bar.
                val shadowHeight = frontLayout.getStatusBarHeight().toFloat() / 2f

                if (frontLayout.y <= shadowHeight) {
                    if (lastSlideFlag!= true) {
                        lastSlideFlag = true
                        for (listener in stateListeners) {
                            listener.onCollapsed()
                        }
                    }
                } else if (frontLayout.y > shadowHeight) {
                    if (lastSlideFlag != false) {
                        lastSlideFlag = false
                        for (listener in stateListeners) {
                            listener.onExpanded()
                        }
                    }
                }
                scrollable?.let { scrollable ->
                    frontOffset = -lerpInRange(0f, 1f, 0f, 1f, slideOffset) * (frontLayout.getStatusBarHeight())
                    frontLayout.setTranslationY(frontOffset)
                    // The scrollable's offset is recomputed only when leaving a full expansion
                    // with expanded set, or while an offset is already active. expanded is cleared
                    // once that offset returns to zero.
                    if ((expanded && this@BackDropBehavior.slideOffset == 1f && slideOffset < 1f) || scrollOffset != 0f) {
                        scrollOffset = -lerpInRange(1f, 0f, 0f, 1f, slideOffset) * (getGroupHeight() + 2 * frontLayout.getStatusBarHeight())
                        scrollable.setTranslationY(scrollOffset)
                        if (scrollOffset == 0f) {
                            expanded = false
                        }
                    }
                }

                // Stored for the next call's comparisons.
                this@BackDropBehavior.slideOffset = slideOffset
                this@BackDropBehavior.backLayout!!.invalidate()
            }
        })

        applyFrontPadding()
        resetCornerRadius()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // A listener is added to the parent on every layout pass before the default layout runs.
        parent.addOnLayoutChangeListener(BackDropBehaviorOnLayoutChildInlinedDoOnNextLayoutClosure(parent, this))
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * No scrollable means no fling handling. A front top in [0, header) always goes to super.
     * Outside that band, a negative velocityY returns false without calling super.
     */
    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float): Boolean {
        return when {
            scrollable == null -> false
            frontLayout!!.top >= 0 && frontLayout!!.top < getGroupHeight() -> super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
            velocityY < 0 -> false
            else -> super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        }
    }

    /**
     * Short content forces collapse and skips super entirely. Downward dy adds to the negative
     * offset and clamps at 0, for example -30+10 = -20, then calls super. Otherwise the offset
     * becomes progress minus dy, and super runs only when that is not negative, after the offset
     * is reset to 0.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (isContentShort()) {
            if (state != BottomSheetBehavior.STATE_COLLAPSED) {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            return
        } else {
            scrollable?.let { sv ->
                if (scrollOffset != 0f) {
                    if (dy > 0) { // downward
                        scrollOffset += dy
                        if (scrollOffset < 0f) {
                            sv.setTranslationY(scrollOffset)
                        } else {
                            scrollOffset = 0f
                            sv.setTranslationY(scrollOffset)
                        }

                        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
                    } else {
                        scrollOffset = sv.progress - dy
                        if (scrollOffset < 0f) {
                            sv.setTranslationY(scrollOffset)
                        } else {
                            scrollOffset = 0f
                            sv.setTranslationY(scrollOffset)

                            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
                        }
                    }
                } else {
                    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
                }
            } ?: run { super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type) }
        }
    }

    /**
     * The saved coefficient is stored as pending and applied only when a scrollable is attached;
     * super is called only for other state types.
     */
    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: View, state: Parcelable) {
        when (state) {
            is BackDropSavedState -> {
                scrollable?.let { pendingFadeCoefficient = state.getFadeCoefficient(); applyFadeOffset(pendingFadeCoefficient) }
            }
            else -> {
                super.onRestoreInstanceState(parent, child, state)
            }
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: View): Parcelable {
        // Falls back to EMPTY_STATE when super returns null, so the wrapper always has a parent
        // state.
        return BackDropSavedState(super.onSaveInstanceState(parent, child) ?: AbsSavedState.EMPTY_STATE, fadeCoefficient)
    }

    /**
     * Listeners are kept in a set, so duplicates are ignored and order is not fixed.
     */
    fun removeStateListener(backDropStateListener: BackDropStateListener) {
        stateListeners.remove(backDropStateListener)
    }

    fun addStateListener(backDropStateListener: BackDropStateListener) {
        stateListeners.add(backDropStateListener)
    }

    /**
     * Lets the next slide down from a full expansion offset the scrollable.
     */
    fun setEditMode(isInEditMode: Boolean) {
        expanded = isInEditMode
    }

    fun resetFade() {
        applyFadeOffset(0f)
    }

    /**
     * While locked, isContentShort is true, so nested pre-scroll collapses the sheet and the
     * callback keeps it collapsed.
     */
    fun setScrollLocked(scrollLocked: Boolean) {
        this.scrollLocked = scrollLocked
    }

    /**
     * Takes effect at the next padding recompute, not immediately.
     */
    fun setShowUnderBottomBar(showUnderBottomBar: Boolean) {
        this.showUnderBottomBar = showUnderBottomBar
    }

    /**
     * 0 until bind supplies the header.
     */
    private fun getGroupHeight(): Int = backLayoutHeader?.height ?: 0

    sealed class DropState {
        object Closed : DropState()
        object Opened : DropState()
    }

    companion object {}

    /**
     * Parcel layout is the parent state followed by one float, and reads must follow the same
     * order as writeToParcel.
     */
    private class BackDropSavedState : AbsSavedState {
        private val fadeCoefficient: Float

        constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
            this.fadeCoefficient = parcel.readFloat()
        }

        constructor(superState: Parcelable, fadeCoefficient: Float) : super(superState) {
            this.fadeCoefficient = fadeCoefficient
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeFloat(fadeCoefficient)
        }

        fun getFadeCoefficient(): Float {
            return fadeCoefficient
        }

        companion object {
            /**
             * The platform looks up this field to rebuild the state. The loader variant passes the
             * class loader on to the parent state.
             */
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<BackDropSavedState> = object : Parcelable.ClassLoaderCreator<BackDropSavedState> {
                override fun createFromParcel(parcelIn: Parcel): BackDropSavedState {
                    return BackDropSavedState(parcelIn, null)
                }

                override fun createFromParcel(parcelIn: Parcel, loader: ClassLoader?): BackDropSavedState {
                    return BackDropSavedState(parcelIn, loader)
                }

                override fun newArray(size: Int): Array<BackDropSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
