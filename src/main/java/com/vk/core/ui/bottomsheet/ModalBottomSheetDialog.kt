package com.vk.core.ui.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.ui.bottomsheet.internal.PeekHeightSnapStrategy
import com.vk.core.util.Screen

/**
 * The full-screen modal sheet: a toolbar, the content and a row of buttons on a sheet that slides
 * up over a dimmed window. Swiping it down cancels it unless that is turned off.
 */
open class ModalBottomSheetDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    private val coordinator = CoordinatorLayout(context)
    private val sheet = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val toolbar = Toolbar(context)
    private val contentFrame = FrameLayout(context)
    private val buttonsContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.END
    }
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var endTitleView: TextView? = null

    private var snapStrategy: ContentSnapStrategy = PeekHeightSnapStrategy()
    private var insetsListener: OnApplyWindowInsetsListener? = null
    private var behaviorProvider: ((ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? = null
    private var behavior: ModalBottomSheetBehavior<ViewGroup>? = null
    private var sheetCallback: ModalBottomSheetBehavior.BottomSheetCallback? = null
    private var interceptStrategy: ModalBottomSheetBehavior.InterceptTouchEventsStrategy? = null
    private var pendingState: Int? = null
    private var cancelState = BottomSheetBehavior.STATE_HIDDEN
    private var cancelableOnSwipe = true
    private var cancelableByButtonClicks = true
    private var expandedOnAppear = false
    private var cornerRadius = DEFAULT_CORNER_RADIUS
    private var sheetColor = Color.WHITE
    private var withoutBackground = false
    private var hasCustomBackground = false
    private var toolbarEndClickListener: ((View) -> Unit)? = null

    var fullWidthView = false
        private set
    var disableFitsSystemWindows = false
        private set
    var contentTopPadding = 0
        private set
    var contentBottomPadding = 0
        private set

    // Settings kept for the sheet's look; the plain layout here does not use them all.
    private var titleAppearing = false
    private var hasComposeContent = false
    private var wrapNonScrollableContent = true
    private var windowFullscreen = false
    private var hideSystemNavBar = false
    private var withoutToolbar = false
    private var handleToolbar = true
    private var anchorView: View? = null
    private var anchorId: Int? = null
    private var invalidateSheetStateOnLayout = false
    private var withToolbarShadow = true
    private var contentSpace = 0
    private var separatorShadowMode = false
    private var navigationBarColor = 0
    private var closeButtonInvisible = false
    private var closeAction: (() -> Unit)? = null

    init {
        sheet.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        sheet.addView(contentFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        sheet.addView(buttonsContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        toolbar.setNavigationOnClickListener { closeAction?.invoke() ?: cancel() }
        coordinator.setOnClickListener { if (isCancelableNow()) cancel() }
        sheet.isClickable = true
    }

    private fun isCancelableNow() = cancelableOnSwipe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (windowFullscreen) window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (navigationBarColor != 0) window?.navigationBarColor = navigationBarColor
        toolbar.visibility = if (withoutToolbar) View.GONE else View.VISIBLE
        buttonsContainer.visibility = if (buttonsContainer.childCount == 0) View.GONE else View.VISIBLE
        contentFrame.setPadding(0, contentTopPadding, 0, contentBottomPadding)
        applyBackground()
        val lp = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val listener = insetsListener ?: OnApplyWindowInsetsListener { _, insets -> insets }
        val b = behaviorProvider?.invoke(snapStrategy, listener) ?: ModalBottomSheetBehavior(snapStrategy, listener)
        b.isHideable = cancelableOnSwipe
        b.interceptStrategy = interceptStrategy
        b.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == cancelState && cancelableOnSwipe) cancel()
                sheetCallback?.onStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                sheetCallback?.onSlide(bottomSheet, slideOffset)
            }
        })
        lp.behavior = b
        behavior = b
        if (sheet.parent == null) coordinator.addView(sheet, lp)
        insetsListener?.let { ViewCompat.setOnApplyWindowInsetsListener(coordinator, it) }
        super.setContentView(coordinator)
        (pendingState ?: if (expandedOnAppear) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
            .let { b.state = it }
    }

    private fun applyBackground() {
        if (withoutBackground || hasCustomBackground) {
            sheet.background = null
            return
        }
        val r = Screen.dpFloat(cornerRadius)
        sheet.background = GradientDrawable().apply {
            setColor(sheetColor)
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }

    override fun setContentView(view: View) {
        contentFrame.removeAllViews()
        contentFrame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        contentFrame.removeAllViews()
        contentFrame.addView(view, params ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setLayout(width: Int, height: Int) {
        window?.setLayout(width, height)
    }

    fun getToolbar(): Toolbar = toolbar

    fun getPositiveButton(): TextView? = positiveButton

    fun getButtonsContainer(): ViewGroup = buttonsContainer

    /** Rounds the top corners of the toolbar like the sheet's. */
    fun makeRoundedEdges(view: View) {
        val r = Screen.dpFloat(cornerRadius)
        view.background = GradientDrawable().apply {
            setColor(sheetColor)
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }

    /** The same as [setToolbarTitle]: the title shown in the toolbar. */
    fun updateToolbarTitleWithView(title: CharSequence) = setToolbarTitle(title)

    fun setToolbarTitle(title: CharSequence) {
        toolbar.title = title
    }

    fun setToolbarTitleTextAppearance(resId: Int) = toolbar.setTitleTextAppearance(context, resId)

    fun setTitleAppearing(appearing: Boolean) { titleAppearing = appearing }

    fun setToolbarSubtitle(subtitle: CharSequence) {
        toolbar.subtitle = subtitle
    }

    fun setToolbarEndDrawable(drawable: Drawable) {
        toolbar.menu.clear()
        toolbar.menu.add(0, MENU_END, 0, "").setIcon(drawable).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == MENU_END) toolbarEndClickListener?.invoke(toolbar)
            true
        }
    }

    fun setToolbarEndIconDescription(description: CharSequence) {
        toolbar.menu.findItem(MENU_END)?.contentDescription = description
    }

    fun setToolbarEndClickListener(listener: (View) -> Unit) { toolbarEndClickListener = listener }

    fun setToolbarEndIconVisibility(isVisible: Boolean) {
        toolbar.menu.findItem(MENU_END)?.isVisible = isVisible
    }

    fun setToolbarEndEnabled(enabled: Boolean) {
        toolbar.menu.findItem(MENU_END)?.isEnabled = enabled
    }

    fun setToolbarIconColor(color: Int?) {
        color?.let { toolbar.navigationIcon?.setTint(it) }
    }

    fun setEndTitle(title: CharSequence) {
        val view = endTitleView ?: TextView(context).also {
            endTitleView = it
            toolbar.addView(it, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
        }
        view.text = title
    }

    fun setEndTitleClickListener(listener: (View) -> Unit) {
        endTitleView?.setOnClickListener(listener)
    }

    fun setExpandedOnAppear(expanded: Boolean) { expandedOnAppear = expanded }
    fun setHasComposeContent(has: Boolean) { hasComposeContent = has }
    fun setWrapNonScrollableContent(wrap: Boolean) { wrapNonScrollableContent = wrap }
    fun setBottomSheetBehaviorProvider(provider: (ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>) {
        behaviorProvider = provider
    }
    fun setContentSnapStrategy(strategy: ContentSnapStrategy) { snapStrategy = strategy }
    fun setOnApplyWindowInsetsListener(listener: OnApplyWindowInsetsListener) { insetsListener = listener }
    fun setWindowFullscreen(fullscreen: Boolean) { windowFullscreen = fullscreen }
    fun setHideSystemNavBar(hide: Boolean) { hideSystemNavBar = hide }
    fun setWithoutToolbar(without: Boolean) { withoutToolbar = without }
    fun setHandleToolbar(handle: Boolean) { handleToolbar = handle }
    fun setAnchorView(view: View?) { anchorView = view }
    fun setAnchorId(id: Int?) { anchorId = id }
    fun setCancelableOnSwipe(cancelable: Boolean) {
        cancelableOnSwipe = cancelable
        behavior?.isHideable = cancelable
    }
    fun setCancellableOnSwipe(cancelable: Boolean) = setCancelableOnSwipe(cancelable)
    fun setCancelableByButtonClicks(cancelable: Boolean) { cancelableByButtonClicks = cancelable }
    fun setInvalidateSheetStateOnLayout(invalidate: Boolean) { invalidateSheetStateOnLayout = invalidate }
    fun setWithoutBackground(without: Boolean) { withoutBackground = without }
    fun setCustomTopPadding(padding: Int) = sheet.setPadding(sheet.paddingLeft, padding, sheet.paddingRight, sheet.paddingBottom)
    fun setCustomBottomPadding(padding: Int) = sheet.setPadding(sheet.paddingLeft, sheet.paddingTop, sheet.paddingRight, padding)
    fun setContentTopPadding(padding: Int) { contentTopPadding = padding }
    fun setContentBottomPadding(padding: Int) { contentBottomPadding = padding }
    fun setWithToolbarShadow(with: Boolean) { withToolbarShadow = with }
    fun setBottomSheetCallback(callback: ModalBottomSheetBehavior.BottomSheetCallback?) { sheetCallback = callback }
    fun setInterceptStrategy(strategy: ModalBottomSheetBehavior.InterceptTouchEventsStrategy) {
        interceptStrategy = strategy
        behavior?.interceptStrategy = strategy
    }
    fun setCancelBehaviorState(state: Int) { cancelState = state }

    fun setBehaviorState(state: Int) {
        behavior?.let { it.state = state } ?: run { pendingState = state }
    }

    private fun addButton(text: CharSequence, which: Int, listener: ModalDialogInterface.OnClickListener): TextView {
        val button = TextView(context).apply {
            this.text = text
            val pad = Screen.dp(12)
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                listener.onClick(which)
                if (cancelableByButtonClicks) dismiss()
            }
        }
        buttonsContainer.addView(button)
        return button
    }

    fun setPositiveButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener, backgroundRes: Int? = null) {
        positiveButton = addButton(text, BUTTON_POSITIVE, listener).also { b -> backgroundRes?.let { b.setBackgroundResource(it) } }
    }

    fun setNegativeButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener) {
        negativeButton = addButton(text, BUTTON_NEGATIVE, listener)
    }

    fun setCustomBottomContent(view: View) {
        buttonsContainer.removeAllViews()
        buttonsContainer.addView(view)
    }

    fun setBackgroundAttrColor(attr: Int) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) sheetColor = value.data
    }

    fun setBackgroundColor(color: Int) { sheetColor = color }
    fun setHasCustomBackground(has: Boolean) { hasCustomBackground = has }
    fun setDimAmount(amount: Float) { window?.setDimAmount(amount) }
    fun setContentSpace(space: Int) { contentSpace = space }
    fun setSeparatorShadowMode(mode: Boolean) { separatorShadowMode = mode }
    fun setNavigationBarColor(color: Int) { navigationBarColor = color }
    fun setCustomCornerRadius(radius: Float, forceClipContent: Boolean) {
        cornerRadius = radius
        sheet.clipToOutline = forceClipContent
    }
    fun setCloseBtnVisibility(invisible: Boolean) {
        closeButtonInvisible = invisible
        if (invisible) toolbar.navigationIcon = null
    }
    fun setOnCloseButtonClickCustomAction(action: () -> Unit) { closeAction = action }
    fun disableFitsSystemWindows() {
        disableFitsSystemWindows = true
        coordinator.fitsSystemWindows = false
    }

    /** Keeps the toolbar below the status bar when the sheet is fully expanded. */
    fun handleToolbar() {
        if (handleToolbar) toolbar.setPadding(toolbar.paddingLeft, 0, toolbar.paddingRight, toolbar.paddingBottom)
    }

    /** Keeps the given space below the content. */
    fun handleBottomView(padding: Int) {
        contentFrame.setPadding(contentFrame.paddingLeft, contentFrame.paddingTop, contentFrame.paddingRight, padding)
    }

    /** Keeps the given space above the content. */
    fun handleTopView(padding: Int) {
        contentFrame.setPadding(contentFrame.paddingLeft, padding, contentFrame.paddingRight, contentFrame.paddingBottom)
    }

    companion object {
        /** Corner radius of the sheet's top corners, in dp. */
        const val DEFAULT_CORNER_RADIUS = 12f

        private const val MENU_END = 1
        private const val BUTTON_POSITIVE = -1
        private const val BUTTON_NEGATIVE = -2
    }
}
