/*
 * Shows a bottom sheet in its own panel window, added through the activity's WindowManager, with a
 * dim backdrop and a separate controls area that a Callback fills. The constructor inflates the
 * layout, lets the callback add its views, starts the sheet hidden and wires the inset, layout,
 * attach and key listeners; show() then adds the window and moves the sheet to the callback's
 * initial state. From then on the behavior drives everything: slide offsets are forwarded and fade
 * the dim and controls, and reaching the hidden state removes the window, which fires onHide. A
 * bottom inset above Screen.dp(100) counts as a visible keyboard and can lock the sheet.
 */
package com.vk.core.ui.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.FloatRange
import androidx.annotation.Px
import androidx.appcompat.widget.ListPopupWindow
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.doOnKeyBack
import com.vk.core.extensions.setPaddingBottom
import com.vk.core.extensions.setPaddingTop
import com.vk.core.ui.R
import com.vk.core.ui.bottomsheet.internal.BottomSheetBehaviourExt
import com.vk.core.ui.ext.onApplyWindowInsets
import com.vk.core.ui.ext.runOnLayout
import com.vk.core.util.Screen

@Suppress("MemberVisibilityCanBePrivate")
class BottomSheetViewer(
    activity: Activity,
    callback: Callback
) {

    interface Callback {
        /**
         * Applies new values and prepares bottom sheet to hide
         */
        fun onApplyValue() {}

        /**
         * Indicates that the viewer was detached from the window
         */
        fun onHide() {}

        /**
         * Adds main content of bottom sheet
         *
         * @param parent is a parent view to append your content
         */
        fun addContentView(parent: ViewGroup) {}

        /**
         * Adds navigation content of bottom sheet
         *
         * @param parent is a parent view to append your content
         */
        fun addControlsView(parent: ViewGroup) {}

        /**
         * Indicates that bottom sheet started showing
         */
        fun onShow() {}

        /**
         * Indicates that bottom sheet reached the collapsed position
         */
        fun onCollapse() {}

        /**
         * Indicates that bottom sheet reached the expanded position
         */
        fun onExpand() {}

        /**
         * Slide offset of bottom sheet
         *
         * @param offset value varies within range [-1.0, 1.0], values greater than 0 correspond to expanding, values less than 0 indicate hiding
         */
        fun onSlide(@FloatRange offset: Float) {}

        /**
         * @return height of modal content, -1 for device height
         */
        @Px
        fun contentHeight() = ViewGroup.LayoutParams.MATCH_PARENT

        /**
         * @return true to lock the bottom sheet state
         */
        fun shouldLockState() = false

        /**
         * @return initial state of bottom sheet
         */
        @BottomSheetBehavior.State
        fun getInitialBottomSheetState() = BottomSheetBehavior.STATE_COLLAPSED

        /**
         * The FLAG_ALT_FOCUSABLE_IM set here is the flag that setKeyboardOnTopEnabled toggles and
         * that the inset listener and updateLockState test.
         */
        val windowLayoutParams: WindowManager.LayoutParams
            get() = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.RGBA_8888
            ).apply {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            }

        /**
         * Added to the peek height on each layout, together with contentHeight and the container's
         * top and bottom padding.
         */
        @Px
        fun getContentBottomExtraPadding(): Int = 0
    }

    private val windowManager = activity.windowManager
    private val callback: Callback
    private val bottomSheetBehavior: BottomSheetBehaviourExt<View>
    @SuppressLint("InflateParams")
    private val rootView = activity.layoutInflater.inflate(R.layout.modal_viewer_layout, null)
    private val bottomSheetContainer: FrameLayout
    private val controlsContainer: FrameLayout
    private val dimView: View
    /**
     * Last computed peek height; each layout pass compares against it, so the peek only changes
     * when the computed value differs.
     */
    private var peekHeight: Int = 0
    /**
     * Latest system insets, shared by the inset listener, setKeyboardOnTopEnabled and
     * updateLockState.
     */
    private var windowInsets: Rect = Rect()
    /**
     * Running peek animation; it is cancelled when a new height arrives or the sheet changes
     * state.
     */
    private var peekAnimator: Animator? = null
    private val listPopupWindow: ListPopupWindow?
        get() = null
    /**
     * Last slide offset reported by the behavior; only onSlide writes it.
     */
    var offset: Float = 0.0f
        private set

    init {
        this.callback = callback
        dimView = rootView.findViewById(R.id.bv_dim)
        bottomSheetContainer = rootView.findViewById(R.id.bv_bottom_sheet_container)
        callback.addContentView(bottomSheetContainer)
        controlsContainer = rootView.findViewById(R.id.bv_controls)
        callback.addControlsView(controlsContainer)
        // Built after the callback has added its content, and put in the hidden state so nothing
        // shows until show() picks the initial state.
        bottomSheetBehavior = BottomSheetBehaviourExt.from(bottomSheetContainer)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(
            BottomSheetBehavior.STATE_HIDDEN
        )
        rootView.onApplyWindowInsets { insets ->
            windowInsets.set(insets)
            controlsContainer.setPaddingTop(insets.top)
            bottomSheetContainer.setPaddingTop(insets.top)
            // isFlagEnabled is true when FLAG_ALT_FOCUSABLE_IM is cleared. The bottom inset
            // becomes padding unless the flag is set while the keyboard is up, in which case the
            // keyboard height is not padded in.
            val isFlagEnabled = (rootView.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM == 0
            val keyboardVisible = windowInsets.bottom > Screen.dp(100)
            if (isFlagEnabled || !keyboardVisible) {
                bottomSheetContainer.setPaddingBottom(insets.bottom)
                controlsContainer.setPaddingBottom(insets.bottom)
            }
            // A keyboard-sized inset locks the sheet, but only while attached; otherwise the
            // callback's lock choice comes back and the root takes focus again so it keeps
            // receiving key events such as back.
            if (windowInsets.bottom > Screen.dp(100)) {
                if (rootView.isAttachedToWindow) {
                    bottomSheetBehavior.setLocked(true)
                }
            } else {
                bottomSheetBehavior.setLocked(callback.shouldLockState())
                rootView.requestFocus()
            }
        }
        rootView.doOnEachLayout {
            // For example, contentHeight 400 + extra 0 + paddings 24 + 48 = 472. The default
            // MATCH_PARENT adds the screen height.
            val contentHeight = callback.contentHeight().let { if (it == ViewGroup.LayoutParams.MATCH_PARENT) rootView.resources.displayMetrics.heightPixels else it }
            val newHeight = contentHeight + callback.getContentBottomExtraPadding() + bottomSheetContainer.paddingBottom + bottomSheetContainer.paddingTop
            // When collapsed, the visible height animates over 100 ms from the current peek to the
            // new one, for example 472 to 572 when content grows by 100; in other states the peek
            // is set at once.
            if (peekHeight != newHeight) {
                peekHeight = newHeight
                peekAnimator?.cancel()
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setPeekHeight(newHeight)
                } else {
                    val animator = ValueAnimator.ofInt(bottomSheetBehavior.getPeekHeight(), newHeight).setDuration(100)
                    animator.addUpdateListener {
                        bottomSheetBehavior.setPeekHeight(it.animatedValue as Int)
                    }
                    animator.start()
                    peekAnimator = animator
                }
            }
        }
        // show() also calls onShow directly, so one show can report onShow both from there and
        // from the attach event.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                this@BottomSheetViewer.callback.onShow()
            }

            override fun onViewDetachedFromWindow(v: View) {
                this@BottomSheetViewer.callback.onHide()
            }
        })
        // Focusable in touch mode so the root can keep focus and receive the back key.
        rootView.setFocusable(true)
        rootView.setFocusableInTouchMode(true)
        rootView.requestFocus()
        setupListeners()
    }

    @Suppress("unused")
    fun collapse() {
        // When the sheet is already collapsed the behavior reports no state change, so onSlide(0)
        // is sent directly to keep listeners in step.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            callback.onSlide(0.0f)
        }
    }

    @Suppress("unused")
    fun expand() {
        // Same as collapse, with onSlide(1) sent when the sheet is already expanded.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            callback.onSlide(1.0f)
        }
    }

    @Suppress("unused")
    fun setKeyboardOnTopEnabled(enabled: Boolean) {
        // Must run after show(): before the window is added the root has no
        // WindowManager.LayoutParams and this cast throws. Enabled clears the flag and disabled
        // sets it; the window is then relaid out and the lock is recomputed from the stored bottom
        // inset.
        val lp = rootView.layoutParams as WindowManager.LayoutParams
        if (enabled) {
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM.inv()
        } else {
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        }
        windowManager.updateViewLayout(rootView, lp)
        bottomSheetBehavior.setLocked(windowInsets.bottom > Screen.dp(100))
    }

    fun show() {
        windowManager.addView(rootView, callback.windowLayoutParams)
        callback.onShow()
        // Deferred through runOnLayout so the behavior moves from hidden to the initial state only
        // once the window has been laid out.
        rootView.runOnLayout({
            bottomSheetBehavior.setState(callback.getInitialBottomSheetState())
        }, 50)
    }

    fun updateLockState(lock: Boolean) {
        // A visible keyboard with FLAG_ALT_FOCUSABLE_IM cleared always forces the lock; otherwise
        // the requested value is used. Like setKeyboardOnTopEnabled, this needs the window to be
        // added first.
        if (windowInsets.bottom > Screen.dp(100) && (rootView.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM == 0) {
            bottomSheetBehavior.setLocked(true)
        } else {
            bottomSheetBehavior.setLocked(lock)
        }
    }

    fun hide() {
        // The window stays attached until the behavior reports STATE_HIDDEN, which removes it in
        // onStateChanged.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun isExpanded(): Boolean {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupListeners() {
        rootView.doOnKeyBack {
            when {
                listPopupWindow?.isShowing == true -> {
                    listPopupWindow?.dismiss()
                }
                // Back collapses an expanded sheet and hides it from any other state; returning
                // true consumes the key.
                isExpanded() -> collapse()
                else -> hide()
            }
            true
        }
        dimView.setOnClickListener {
            // A tap on the dim area lets the callback apply its values before the sheet hides.
            callback.onApplyValue()
            hide()
        }
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state change puts back the callback's lock choice, replacing any keyboard
                // lock, and stops the peek animation.
                bottomSheetBehavior.setLocked(callback.shouldLockState())
                peekAnimator?.cancel()
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Removing the window detaches the root, which calls onHide through the attach
                    // listener.
                    windowManager.removeView(rootView)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                offset = slideOffset
                callback.onSlide(slideOffset)
                // Only exact offsets of 1 and 0 count as reaching expanded and collapsed.
                if (slideOffset == 1f) {
                    callback.onExpand()
                }
                if (slideOffset == 0f) {
                    callback.onCollapse()
                }
                // Only negative offsets fade the views: -0.25 gives alpha 0.75 and -1 gives 0,
                // while offsets between collapsed and expanded keep alpha 1.
                val targetAlpha = if (slideOffset < 0) (1 + slideOffset) else 1f
                dimView.alpha = targetAlpha
                controlsContainer.alpha = targetAlpha
            }
        })
    }

    fun notifyWindowInsetsChange() {
        // Makes the inset listener in the constructor run again with the current insets.
        rootView.requestApplyInsets()
    }

    fun setWindowBackground(drawable: Drawable?) {
        dimView.background = drawable
    }

}
