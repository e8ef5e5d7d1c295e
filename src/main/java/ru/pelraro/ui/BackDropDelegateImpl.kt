/*
 * Connects a BackDropController, a front layout sliding over a back layout, to the activity's
 * toolbar, bottom toolbar, status bar icons and list edit mode. setupViews must run first, because
 * it builds the controller. Until then, every controller call here is a silent no-op through the
 * safe calls. The controller reports slides and state changes through backDropStateListener once
 * registerStateListener is called. The bottom toolbar's collapse animation feeds the backdrop
 * height back into the controller. The cached backDropState is what getState returns, and it is
 * only updated by setupViews, restoreInstanceState and the registered listener.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.portal.app.adapter.RecyclerScrollableView
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.ui.backdrop.BackDropController
import ru.pelraro.ui.backdrop.BackDropStateListener
import ru.pelraro.ui.backdrop.BackLayout
import ru.pelraro.ui.backdrop.FadeBackDropDelegate
import ru.pelraro.ui.backdrop.FrontLayout
import ru.pelraro.ui.backdrop.lerpInRange
import ru.pelraro.ui.bottombar.AnimationType
import ru.pelraro.ui.bottombar.BottomBar
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.TagsInjector

class BackDropDelegateImpl(
    private val activity: Activity,
    private val statusBarManager: StatusBarIconManager,
    private val toolbar: ViewGroup,
    private val toolBarAnimator: ToolBarAnimator,
    toolbarConfiguration: ThemeToolbarConfiguration
) : BackDropDelegate, EditModeListener {

    private var themeOn = false

    private var bottomToolBar: BottomToolBar? = null
    private var fadeDelegate: FadeBackDropDelegate? = null
    private var controller: BackDropController? = null
    private var recyclerView: RecyclerView? = null
    private var frontLayout: FrontLayout? = null

    private val toolbarHeight = toolbarConfiguration.minHeight
    private val tagsInjector = TagsInjector()

    /**
     * Starts as 4, the value BottomSheetBehavior uses for collapsed, until setupViews reads the
     * real state from the controller.
     */
    private var backDropState: Int = 4
    private val bottomBarHeight = activity.resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
    private val bottomBarShadowHeight = activity.resources.getDimensionPixelSize(R.dimen.bottom_bar_shadow)

    private var editMode = false

    /**
     * States 3 and 4 match BottomSheetBehavior's expanded and collapsed constants. Every new state
     * is cached, including ones not handled here.
     */
    private val backDropStateListener = object : BackDropStateListener {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                3 -> {
                    tagsInjector.setTag(frontLayout, true)
                }
                4 -> {
                    // Collapsing clears the front layout tag, resets the toolbar animator and
                    // leaves edit mode.
                    tagsInjector.setTag(frontLayout, false)
                    toolBarAnimator.setState(true, false)
                    editMode = false
                }
            }
            backDropState = newState
        }

        override fun onSlide(slideOffset: Float) {
            // On tablets the toolbar keeps its alpha. Elsewhere, the alpha follows the slide
            // offset through lerpInRange.
            if (!tabletMode) {
                toolbar.alpha = lerpInRange(1f, 0f, 0f, 0.95f, slideOffset)
            }
        }

        override fun onExpanded() {
            enableStatusBarIcons()
        }

        override fun onCollapsed() {
            disableStatusBarIcons()
        }
    }

    /**
     * Keeps the backdrop height in step with the bottom bar animation. With a 56px bar and frame
     * 0.25, showing gives 14 and hiding gives 42, with the fraction truncated by toInt. The height
     * is set to full at the start and back to 0 at the end.
     */
    private val bottomBarCollapsingListener = object : BottomBar.CollapsingListener {
        override fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType) {
            controller?.setBackDropHeight(when (animationType) {
                AnimationType.SHOWING -> bottomBarHeight * animatedFrame
                else -> bottomBarHeight * (1 - animatedFrame)
            }.toInt())
        }

        override fun onAnimationStart() {
            controller?.setBackDropHeight(bottomBarHeight)
        }

        override fun onAnimationEnd() {
            controller?.setBackDropHeight(0)
        }
    }

    /**
     * Read once at construction, so a later change of device class is not picked up.
     */
    private var tabletMode: Boolean = SystemUtils.isTablet(activity)

    /**
     * Does nothing in dark theme, on a tablet in landscape, or while no theme is on. The icons are
     * toggled under the backdrop key.
     */
    private fun enableStatusBarIcons() {
        val darkThemeEnabled = DarkThemeUtils.isDarkThemeActive(activity)
        if (darkThemeEnabled) {
            return
        }
        val isTabletAndLandscape = tabletMode && SystemUtils.isLandscape(activity.applicationContext)
        if (!isTabletAndLandscape && themeOn) {
            statusBarManager.setIconsEnabled("backdrop", true)
        }
    }

    private fun disableStatusBarIcons() {
        val darkThemeEnabled = DarkThemeUtils.isDarkThemeActive(activity)
        if (darkThemeEnabled) {
            return
        }
        val isTabletAndLandscape = tabletMode && SystemUtils.isLandscape(activity.applicationContext)
        if (!isTabletAndLandscape && themeOn) {
            statusBarManager.setIconsEnabled("backdrop", false)
        }
    }

    /**
     * The flag is stored even before a list exists, but the front layout and controller are only
     * touched after createView has supplied the recycler view. Entering edit mode also forces the
     * backdrop collapsed.
     */
    override fun onEditModeChanged(editMode: Boolean) {
        this.editMode = editMode
        if (recyclerView != null) {
            if (!editMode) {
                frontLayout?.setEditMode(false)
            }
            when {
                editMode -> {
                    frontLayout?.setEditMode(true)
                    controller?.setBackDropState(4)
                }
                else -> this.editMode = false
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        recyclerView: RecyclerView
    ) {
        // The controller gets a scrollable wrapper only if setupViews has already created it.
        // Otherwise only the list is kept.
        this.recyclerView = recyclerView
        controller?.setScrollableView(RecyclerScrollableView(recyclerView))
    }

    override fun restoreInstanceState(saveInstanceState: Bundle?) {
        // The controller is attached before any saved state is applied to it.
        controller?.attach()
        saveInstanceState?.apply {
            // A bundle without this key yields 0 from getInt, which is then passed on as the
            // state.
            backDropState = getInt(BACKDROP_STATE)
            controller?.setBackDropState(backDropState)
            // A restored expanded state does not go through the listener, so icons and the front
            // layout tag are set here by hand, mirroring what state changes would do.
            if (backDropState == BottomSheetBehavior.STATE_EXPANDED) {
                disableStatusBarIcons()
                tagsInjector.setTag(frontLayout, true)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the controller's live state rather than the cached field. Nothing is written when
        // there is no controller.
        controller?.getState()?.let { outState.putInt(BACKDROP_STATE, it) }
    }

    override fun getState(): Int = backDropState

    override fun addStateListener(listener: BackDropStateListener) {
        controller?.registerStateListener(listener)
    }

    override fun removeStateListener(listener: BackDropStateListener) {
        controller?.unregisterStateListener(listener)
    }

    override fun setThemeOn(isThemeOn: Boolean) {
        themeOn = isThemeOn
    }

    override fun release() {
        controller?.hide()
    }

    override fun close() {
        controller?.isOpen()
    }

    /**
     * A mail sliding over the list closes the drop.
     */
    fun onSlideStateChanged(opened: Boolean) {
        if (opened) {
            close()
        }
    }

    /**
     * Hooks the collapsing listener, so the backdrop height tracks the bottom bar animation.
     */
    fun setBottomToolBar(toolbar: BottomToolBar) {
        this.bottomToolBar = toolbar
        bottomToolBar?.setCollapsingListener(bottomBarCollapsingListener)
    }

    /**
     * Needs the activity layout to be in place already. A missing front layout makes the non-null
     * assertions throw. The front layout starts untagged, as when collapsed, and the cached state
     * is synced from the new controller at the end.
     */
    fun setupViews(bundle: Bundle?, rootLayout: CoordinatorLayout) {
        val toolLayout = activity.findViewById<ViewGroup>(R.id.toolbar_layout)
        frontLayout = activity.findViewById(R.id.front_layout)
        tagsInjector.setTag(frontLayout, false)

        val backLayout = activity.findViewById<BackLayout>(R.id.back_layout)

        val topColor = ContextCompat.getColor(activity.applicationContext, R.color.backdrop_top_fade_front_layout)
        val bottomColor = ContextCompat.getColor(activity.applicationContext, R.color.backdrop_bottom_fade_front_layout)
        fadeDelegate = FadeBackDropDelegateImpl(activity, R.id.fadable_front_layout, topColor, bottomColor)

        frontLayout!!.setFadeDelegate(fadeDelegate!!)

        val cornerRadius = activity.resources.getDimensionPixelSize(R.dimen.backdrop_foreground_radius).toFloat()
        controller = BackDropController(
            rootLayout,
            frontLayout!!,
            backLayout,
            activity.resources,
            bottomBarHeight,
            bottomBarShadowHeight,
            cornerRadius,
            toolLayout,
            fadeDelegate!!
        ).apply {
            setShowUnderBottomBar(true)
        }

        backDropState = controller!!.getState()
    }

    /**
     * Calls to this and unregisterStateListener are meant to be paired. Before setupViews, both do
     * nothing.
     */
    fun registerStateListener() {
        controller?.registerStateListener(backDropStateListener)
    }

    fun unregisterStateListener() {
        controller?.unregisterStateListener(backDropStateListener)
    }

    companion object {
        private const val BACKDROP_STATE = "extra_backdrop_state"
    }
}
