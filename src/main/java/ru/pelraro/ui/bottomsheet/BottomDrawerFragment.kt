/*
 * Hosts a dialog fragment's content inside a drawer driven by BottomSheetBehavior, placed in a
 * coordinator layout with a clickable backdrop behind it. onCreateView calls wrapInBottomSheet,
 * which inflates the wrapper, adds the subclass layout to the drawer, sets the peek height and
 * hiding, and installs one behavior callback that forwards events to every callback in
 * sheetCallbacks. An internal callback turns slide offsets into backdrop alpha, drawer slide
 * progress and status bar icon tint, and hiding the sheet pops the fragment back stack. The
 * offset, collapsed flag and status bar flag are saved with instance state and reapplied once the
 * drawer is laid out. onResume opens a hidden sheet to collapsed after a short delay.
 */
package ru.pelraro.ui.bottomsheet

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.ui.R
import java.util.concurrent.CopyOnWriteArrayList

abstract class BottomDrawerFragment : AppCompatDialogFragment() {

    companion object {
        private const val OFFSET_KEY = "offset"
        private const val WAS_COLLAPSED_KEY = "was_collapsed"
        private const val IS_UNDER_STATUS_BAR = "is_under_status_bar"
    }

    private var sheetBehavior: BottomSheetBehavior<BottomDrawer>? = null
    private var drawer: BottomDrawer? = null
    private var offset: Float = 0f
    private var wasCollapsed = false
    private var backdrop: View? = null
    private var coordinator: CoordinatorLayout? = null
    private var anchorY = 0f
    private var drawerStateCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var isUnderStatusBar = false
    private var statusBarLight = true

    /**
     * Resolved on first use, so the activity must already be attached; it is null when the
     * activity is not a StatusBarIconManagerResolver, and every call through it then does nothing.
     */
    private val statusBarManager by lazy { (activity as? StatusBarIconManagerResolver)?.getStatusBarIconManager() }

    fun expand() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected open fun getPeekHeightPercent(): Int {
        return 60
    }

    /**
     * After the sheet has been collapsed once, later drags skip the collapsed state and go
     * straight to hidden.
     */
    private fun applySkipCollapsed() {
        if (wasCollapsed) {
            sheetBehavior?.skipCollapsed = true
        }
    }

    /**
     * offset has been shifted into 0..2 by the slide handler, and alpha is offset times 0.8 up to
     * a cap: offset 0.5 gives 0.4, and offset 1.5 gives 0.8.
     */
    private fun updateBackdropAlpha() {
        if (offset <= 0.8f) {
            backdrop?.alpha = offset * 0.8f
        } else {
            backdrop?.alpha = 0.80f
        }
    }

    /**
     * isUnderStatusBar makes the icons switch only when the drawer top crosses anchorY, not on
     * every slide step. Above the anchor, icons turn dark unless night mode is on; below it, the
     * tint captured in onCreateView comes back.
     */
    private fun updateStatusBarIcons() {
        activity?.also {
            if (drawer!!.y <= anchorY && !isUnderStatusBar) {
                isUnderStatusBar = true
                if (!isNightMode()){
                    statusBarManager?.setIconsLight("bottom_drawer", false)
                }
            } else if (drawer!!.y > anchorY && isUnderStatusBar) {
                isUnderStatusBar = false
                statusBarManager?.setIconsLight("bottom_drawer", statusBarLight)
            }
        }
    }


    /**
     * The block configures the lambdas on a new callback, which is then added to the list the
     * behavior callback forwards to; the returned object is the handle for removeSheetCallback.
     */
    fun addBottomSheetCallback(func: BottomSheetCallback.() -> Unit): BottomSheetBehavior.BottomSheetCallback {
        val listener = BottomSheetCallback()
        func(listener)
        sheetCallbacks.add(listener)
        return listener
    }

    open fun hide() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    protected open fun popFragmentBackStack() {
        activity?.also { it.supportFragmentManager.popBackStackImmediate() }
    }

    protected open fun onBeforePop() {

    }

    fun removeSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        sheetCallbacks.remove(callback)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    fun getSheetState() = sheetBehavior?.state

    /**
     * The sheet's state, hidden while no sheet behavior is attached.
     */
    fun getCurrentState(): Int = sheetBehavior?.state ?: BottomSheetBehavior.STATE_HIDDEN

    protected open fun isDrawerDimmed(): Boolean {
        return false
    }

    protected open fun isDrawerOverlay(): Boolean {
        return false
    }

    /**
     * Reuses the fragment's existing view if there is one, otherwise inflates layoutResId with the
     * coordinator supplying layout params but without attaching it; one of the two must give a
     * view before addView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun wrapInBottomSheet(layoutResId: Int): ViewGroup {
        var contentView = view
        val rootView = (View.inflate(context, R.layout.b, null) as FrameLayout)
            .also { coordinator = it.findViewById(R.id.g) }
        if (layoutResId != 0 && contentView == null) {
            contentView = layoutInflater.inflate(layoutResId, coordinator, false)
        }

        val drawer = coordinator?.findViewById<View>(R.id.h) as BottomDrawer
        drawer.also {
            it.setOverlay(isDrawerOverlay())
            it.setDimmed(isDrawerDimmed())
            // Full-screen sheets give their content the parent's full height, while others wrap
            // their content.
            it.setContentLayoutParams(
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (isFullScreen()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

        this.drawer = drawer

        sheetBehavior = BottomSheetBehavior.from(drawer)
        // The sheet starts hidden, and onResume later moves it to collapsed so that it slides in.
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        val displayMetrics = requireContext().resources.displayMetrics
        // Integer division runs first, so a 1920 px tall screen gives (1920 / 100) * 60 = 19 * 60
        // = 1140 px.
        sheetBehavior?.peekHeight = (displayMetrics.heightPixels / 100) * getPeekHeightPercent()
        sheetBehavior?.isHideable = true
        applySkipCollapsed()
        this.drawer!!.addView(contentView!!)

        // anchorY is the drawer y at or above which the sheet counts as lying under the status
        // bar.
        anchorY = this.drawer!!.getStatusBarOffset()

        updateBackdropAlpha()
        // Forwards every behavior event to each registered callback, with a NaN slide offset
        // replaced by 0.
        sheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                sheetCallbacks.forEach {
                    it.onSlide(bottomSheet, if (slideOffset.isNaN()) 0f else slideOffset)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                sheetCallbacks.forEach {
                    it.onStateChanged(bottomSheet, newState)
                }
            }
        })
        // When the view is rebuilt, the previous internal callback is removed so that backdrop and
        // status bar updates are not applied twice.
        drawerStateCallback?.let { removeSheetCallback(it) }
        drawerStateCallback = addBottomSheetCallback {
            onSlide { _, _offset ->
                offset = if (_offset.isNaN()) 0f else _offset
                // Maps slideOffset from -1 (hidden) through 0 (collapsed) to 1 (expanded) onto
                // 0..2; for example, 0.5 becomes offset 1.5, and the drawer gets progress 0.75
                // along with the raw 0.5.
                offset += 1.0f
                updateBackdropAlpha()
                this@BottomDrawerFragment.drawer!!.updateSlideProgress((offset / 2), _offset)
                updateStatusBarIcons()
            }
            onStateChanged { _, newState ->
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        applySkipCollapsed()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Remembered so that it survives a state save and is reapplied through
                        // applySkipCollapsed.
                        wasCollapsed = true
                        sheetBehavior?.skipCollapsed = true
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding pops this fragment and resets the icon tint held under the
                        // backdrop key.
                        onSheetHidden()
                        statusBarManager?.resetIcons("backdrop")
                    }
                    else -> {
                    }
                }
            }
        }
        backdrop = coordinator?.findViewById(R.id.m0)
        // A tap on the backdrop hides the sheet, which then ends in the hidden-state branch above.
        backdrop?.setOnClickListener { dismissSheet() }
        // Marks the drawer as dismissable for accessibility services and handles their dismiss
        // action by hiding the sheet.
        ViewCompat.setAccessibilityDelegate(this.drawer!!, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isDismissable = true
            }

            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                    hide()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // consume touches so they don't reach the views behind the sheet
        this.drawer!!.setOnTouchListener { _, _ -> true }
        return rootView
    }


    fun onSheetHidden() {
        // Once state has been saved, a fragment back stack pop would throw IllegalStateException,
        // so it is skipped then.
        if (!isStateSaved) {
            onBeforePop()
            popFragmentBackStack()
        }
    }

    /**
     * Called each time the sheet comes to the front (on resume).
     */
    open fun onFragmentShown() {
    }

    open fun isFullScreen(): Boolean {
        return false
    }

    /** Sheets that keep looked-up views drop them here when their view goes away. */
    open fun clearViewCache() = Unit

    /**
     * Restores the saved fields. If the drawer has already been laid out, the expanded look is
     * reapplied right away; otherwise a one-shot layout listener, which removes itself, does the
     * same work after the first layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        offset = savedInstanceState?.getFloat(OFFSET_KEY) ?: 0.0f
        wasCollapsed = savedInstanceState?.getBoolean(WAS_COLLAPSED_KEY) ?: false
        isUnderStatusBar = savedInstanceState?.getBoolean(IS_UNDER_STATUS_BAR) ?: false
        drawer?.also {
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                sheetBehavior?.also { sheet ->
                    if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                        getDrawer()?.applyExpandedState()
                        // Icons are set light only in night mode, matching an expanded sheet under
                        // the status bar.
                        statusBarManager?.setIconsLight("bottom_drawer", isNightMode())
                    }
                }

                applySkipCollapsed()
                updateBackdropAlpha()
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        sheetBehavior?.also { sheet ->
                            if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                                getDrawer()?.applyExpandedState()
                                statusBarManager?.setIconsLight("bottom_drawer", isNightMode())
                            }
                        }

                        applySkipCollapsed()
                        updateBackdropAlpha()
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started. Back hides the sheet, and hiding then pops the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        val rootView = wrapInBottomSheet(getLayoutResId())
        applySkipCollapsed()
        // Captures the backdrop icon tint before the sheet changes it, so updateStatusBarIcons can
        // restore it later.
        statusBarLight = statusBarManager?.areIconsLight("backdrop") ?: true
        return rootView
    }

    override fun onResume() {
        super.onResume()
        onFragmentShown()
        // Handler() binds to the calling thread's looper, which here is the main thread. Only a
        // hidden sheet is opened; a restored collapsed or expanded sheet keeps its state.
        runDelayed(50){
            sheetBehavior?.also { if (it.state == BottomSheetBehavior.STATE_HIDDEN) it.state = BottomSheetBehavior.STATE_COLLAPSED }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(OFFSET_KEY, offset)
        outState.putBoolean(WAS_COLLAPSED_KEY, wasCollapsed)
        outState.putBoolean(IS_UNDER_STATUS_BAR, isUnderStatusBar)
    }

    /**
     * Copy-on-write lets callbacks add or remove themselves during the forEach dispatch without a
     * ConcurrentModificationException.
     */
    private val sheetCallbacks = CopyOnWriteArrayList<BottomSheetBehavior.BottomSheetCallback>()

    private fun isNightMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    private fun runDelayed(delay: Long, block: () -> Unit) {
        val handler = Handler()
        handler.postDelayed({ block() }, delay)
    }

    open fun dismissSheet() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Enabled from creation and tied to the fragment's lifecycle in onCreateView.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hide()
        }
    }

    protected fun getSheetBehavior() = sheetBehavior

    fun getDrawer() = drawer

    /**
     * Adapts two optional lambdas to the behavior callback; if a lambda is left unset, that event
     * is ignored.
     */
    class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        private var _onSlide: ((View, Float) -> Unit)? = null
        private var _onStateChanged: ((View, Int) -> Unit)? = null

        fun onSlide(func: (View, Float) -> Unit) {
            _onSlide = func
        }

        fun onStateChanged(func: (View, Int) -> Unit) {
            _onStateChanged = func
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            _onSlide?.invoke(bottomSheet, slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            _onStateChanged?.invoke(bottomSheet, newState)
        }
    }

}
