/*
 * Connects a portal activity's backdrop to per-app events from the app host. Most callbacks act
 * only when their appId matches PortalKit's current app id, then forward to the backdrop
 * controller, spinner state machine, snackbar updater or toolbar container. setUpViews must run
 * first, because it looks up the views and builds the controller and spinner machine that the
 * other members use. A state listener fades the toolbar and apps bar as the sheet slides and
 * mirrors collapse and expand into tags, the bottom bar and status bar icons. A bottom-bar
 * collapsing listener resizes the backdrop while the bar animates, and the sheet state is cached,
 * saved to a Bundle and restored from it.
 */
package ru.pelraro.portal.kit.backdrop

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.portal.app.adapter.AppHost
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.TagsInjector
import ru.pelraro.portal.app.adapter.ToolbarInjector
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.app.adapter.ui.Rule
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.portal.kit.loadingSpinner.LoadingSpinnerStateMachine
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.backdrop.BackDropController
import ru.pelraro.ui.backdrop.BackDropStateListener
import ru.pelraro.ui.backdrop.BackLayout
import ru.pelraro.ui.backdrop.FadeBackDropDelegate
import ru.pelraro.ui.backdrop.FrontLayout
import ru.pelraro.ui.backdrop.ScrollableView
import ru.pelraro.ui.backdrop.lerpInRange
import ru.pelraro.ui.bottombar.AnimationType
import ru.pelraro.ui.bottombar.BottomBar
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.utils.DarkThemeUtils

class BackDropDelegateImpl(
    private val activity: Activity,
    private val backLayoutHeader: ViewGroup,
    private val appViewsStateHolder: AppHost,
    private val tagsInjector: TagsInjector,
    private val statusBarManager: StatusBarIconManager,
    private val bottomBar: BottomBar,
    private val snackbarUpdater: SnackbarUpdater,
    private val toolbarInjectingListener: ToolbarInjector.ToolbarInjectingListener
) : BackDropDelegate, InternalAppHost.ViewsChangedListener, InternalAppHost.EditModeStateListener, InternalAppHost.TabAppAdapterChangedListener, InternalAppHost.SpinnerStateListener, InternalAppHost.SnackbarStateListener, ToolbarInjector {

    private var backDropController: BackDropController? = null
    private var loadingSpinnerStateMachine: LoadingSpinnerStateMachine? = null
    private lateinit var toolbarContainer: ViewGroup
    private lateinit var appsBar: ViewGroup
    private var frontLayout: FrontLayout? = null
    /**
     * Cached sheet state returned by getState. It stays collapsed until setUpViews reads the
     * controller's state, and is then updated from a restored Bundle and from every state change
     * the internal listener receives.
     */
    private var backDropState = BottomSheetBehavior.STATE_COLLAPSED
    private var editMode = false
    /**
     * Status bar icons are toggled only while this is true, the dark theme is off and
     * statusBarIconsCanBeChanged holds.
     */
    private var themeOn = false
    /**
     * When true, sliding leaves the toolbar and apps bar alpha untouched, and status bar icons may
     * change only if system mode is off.
     */
    private var useSystemContext = false
    private var fadeBackDropDelegate: FadeBackDropDelegate? = null

    /**
     * Passed to the controller, and also used as the full backdrop height at the start of a bottom
     * bar animation.
     */
    private val maxSheetOffset = activity.resources.getDimensionPixelSize(R.dimen.b)
    private val minSheetOffset = activity.resources.getDimensionPixelSize(R.dimen.c)

    override fun onViewsReady(appId: String) {
        //do nothing currently
    }

    /**
     * Only the current app's view becomes the controller's scrollable view. With a rule, every
     * call adds another scroll listener, which drives the bottom bar by scroll direction.
     */
    override fun onViewAdded(appId: String, view: ScrollableView, rule: Rule?) {
        if (PortalKit.getCurrentAppId() == appId) {
            backDropController?.setScrollableView(view)
            rule?.let {
                view.addScrollListener(InnerScrollListener(activity, rule, bottomBar))
            }
        }
    }

    /**
     * Snackbar requests from apps other than the current one are dropped.
     */
    override fun onSnackbarStateChanged(appId: String, show: Boolean, params: SnackbarParams) {
        if (PortalKit.getCurrentAppId() == appId) {
            if (show) {
                snackbarUpdater.showParams(params)
            } else {
                snackbarUpdater.dismiss(params)
            }
        }
    }

    /**
     * Restores full alpha so a toolbar or apps bar left faded by a partial slide does not stay
     * transparent once the views are gone; needs setUpViews to have run, since both views are
     * lateinit.
     */
    override fun onViewsRemoved(appId: String) {
        if (PortalKit.getCurrentAppId() == appId) {
            backDropController?.clearScrollableView()
            resetViewsAlpha()
        }
    }

    override fun onAppViewsReset(appId: String) {
        if (PortalKit.getCurrentAppId() == appId) {
            backDropController?.clearScrollableView()
            resetViewsAlpha()
        }
    }

    /**
     * Acts only when the current app's adapter is a TabAppAdapter; its pinned flag decides whether
     * the backdrop shows under the bottom bar, and a missing or other adapter changes nothing.
     */
    override fun onTabAppAttached(appId: String, fragment: Fragment) {
        if (PortalKit.getCurrentAppId() == appId) {
            (PortalKit.appsRepository.getAppAdapters()[appId] as? TabAppAdapter)?.let { adapter ->
                backDropController?.setShowUnderBottomBar(adapter.isPinned())
                bottomBar.addCollapsingListener(bottomBarCollapsingListener)
            }
        }
    }

    override fun onTabAppDetached(appId: String, fragment: Fragment) {
        if (PortalKit.getCurrentAppId() == appId) {
            bottomBar.addCollapsingListener(bottomBarCollapsingListener)
        }
    }

    /**
     * Spinner visibility is applied only for the current app, and only after setUpViews has built
     * the state machine.
     */
    override fun onSpinnerStateChanged(appId: String, show: Boolean) {
        if (PortalKit.getCurrentAppId() == appId) {
            loadingSpinnerStateMachine?.setSpinnerShown(show)
        }
    }

    /**
     * Throws if setUpViews has not yet initialised toolbarContainer.
     */
    override fun removeToolbar(appId: String) {
        if (PortalKit.getCurrentAppId() == appId) {
            toolbarContainer.removeAllViews()
        }
    }


    /**
     * Nothing happens unless the app has a scrollable view. Entering edit mode while expanded
     * collapses the sheet and shows the bottom bar; in every other case editMode ends up false.
     * For example, isEdit true with a collapsed sheet passes true to frontLayout and then resets
     * editMode to false.
     */
    override fun onEditModeChanged(appId: String, isEdit: Boolean) {
        if (PortalKit.getCurrentAppId() == appId) {
            editMode = isEdit
            if (appViewsStateHolder.getScrollableView(appId) != null) {
                frontLayout?.setEditMode(editMode)
                if (isEdit && backDropController?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    frontLayout?.setEditMode(true)
                    backDropController?.setBackDropState(BottomSheetBehavior.STATE_COLLAPSED)
                    bottomBar.show()
                } else {
                    editMode = false
                }
            }
        }
    }

    override fun onFragmentChanged(appId: String, fragment: Fragment) {
        //do nothing currently
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, recyclerView: RecyclerView) {
        //do nothing currently
    }

    /**
     * Must be called before any other member that touches the views. The fade delegate is built
     * before the controller because both frontLayout and the controller share it. The spinner
     * machine is built last because it needs the controller. A missing front layout fails at the
     * first !!.
     */
    fun setUpViews(savedInstanceState: Bundle?, coordinator: CoordinatorLayout) {
        toolbarContainer = activity.findViewById(R.id.C)
        appsBar = activity.findViewById(R.id.f)
        frontLayout = activity.findViewById(R.id.o)
        // false matches the collapsed state the sheet starts in; the state listener later switches
        // it with the sheet.
        tagsInjector.injectTags(frontLayout, false)
        val backLayout = activity.findViewById<BackLayout>(R.id.g)
        val loadingSpinner = activity.findViewById<RelativeLayout>(R.id.p)
        val curtain = activity.findViewById<FrameLayout>(R.id.l)
        val startColor = ContextCompat.getColor(activity, R.color.d)
        val endColor = ContextCompat.getColor(activity, R.color.c)
        fadeBackDropDelegate = FadeBackDropDelegateImpl(activity, R.id.m, startColor, endColor)
        frontLayout!!.setFadeDelegate(fadeBackDropDelegate!!)
        val tabOffset = activity.resources.getDimensionPixelSize(R.dimen.a)
        backDropController =
            BackDropController(
                coordinator,
                frontLayout!!,
                backLayout,
                activity.resources,
                maxSheetOffset,
                minSheetOffset,
                tabOffset.toFloat(),
                backLayoutHeader,
                fadeBackDropDelegate
            )
        loadingSpinnerStateMachine = LoadingSpinnerStateMachine(loadingSpinner, curtain, backDropController!!)
        bottomBar.addCollapsingListener(bottomBarCollapsingListener)
        backDropState = backDropController!!.getState()
    }

    /**
     * The controller is attached first so the saved state can be applied to it. With a null Bundle
     * only attach happens, and a Bundle without the key yields 0 from getInt. An expanded state
     * also hides status bar icons and injects expanded tags.
     */
    override fun restoreInstanceState(saveInstanceState: Bundle?) {
        backDropController?.attach()
        saveInstanceState?.let {
            backDropState = saveInstanceState.getInt(EXTRA_BACKDROP_STATE)
            backDropController?.setBackDropState(backDropState)
            if (backDropState == BottomSheetBehavior.STATE_EXPANDED) {
                hideStatusBarIcons()
                tagsInjector.injectTags(frontLayout, true)
            }
        }
    }

    override fun removeStateListener(backDropStateListener: BackDropStateListener) {
        backDropController?.removeStateListener(backDropStateListener)
    }

    /**
     * Paired with detachBackDropView: attaching resets alpha, then subscribes the internal
     * listener, and detaching removes that same listener.
     */
    fun attachBackDropView() {
        resetViewsAlpha()
        backDropController?.addStateListener(backDropStateListener)
    }

    fun detachBackDropView() {
        backDropController?.removeStateListener(backDropStateListener)
    }

    override fun addStateListener(backDropStateListener: BackDropStateListener) {
        backDropController?.addStateListener(backDropStateListener)
    }

    override fun setThemeOn(value: Boolean) {
        themeOn = value
    }

    /**
     * Saves the controller's live state rather than the cached copy, and writes nothing if
     * setUpViews has not run.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        backDropController?.getState()?.let { outState.putInt(EXTRA_BACKDROP_STATE, it) }
    }

    override fun getState(): Int {
        return backDropState
    }

    override fun release() {
        backDropController?.hide()
    }

    override fun close() {
        backDropController?.isOpen()
    }

    /**
     * The container is replaced only for the current app, but the listener is notified for every
     * app.
     */
    override fun injectToolbar(appId: String, toolbar: View, customToolbarListener: ThemeChangeListener?) {
        if (PortalKit.getCurrentAppId() == appId) {
            toolbarContainer.removeAllViews()
            toolbarContainer.addView(toolbar)
        }
        toolbarInjectingListener.onToolbarInjected(appId, toolbar, customToolbarListener)
    }

    private fun showStatusBarIcons() {
        // STATUS_BAR_SHOWN_BY tags this request so the manager can tell which caller set icon
        // visibility.
        if (!DarkThemeUtils.isDarkThemeEnabled(activity) && statusBarIconsCanBeChanged && themeOn) {
            statusBarManager.setIconsVisible(STATUS_BAR_SHOWN_BY, true)
        }
    }

    private fun hideStatusBarIcons() {
        if (!DarkThemeUtils.isDarkThemeEnabled(activity) && statusBarIconsCanBeChanged && themeOn) {
            statusBarManager.setIconsVisible(STATUS_BAR_SHOWN_BY, false)
        }
    }

    /**
     * False only when useSystemContext is on and the system reports system mode on.
     */
    private val statusBarIconsCanBeChanged: Boolean
        get() = !useSystemContext || !SystemUtils.isSystemModeOn(activity.applicationContext)

    private fun resetViewsAlpha() {
        toolbarContainer.alpha = 1.0f
        appsBar.alpha = 1.0f
    }

    private val backDropStateListener: BackDropStateListener = object : BackDropStateListener {
        override fun onSlide(offset: Float) {
            if (!useSystemContext) {
                // Fade the toolbar and apps bar out while the backdrop slides open
                toolbarContainer.alpha = lerpInRange(1.0f, 0.0f, 0.0f, 0.95f, offset)
                appsBar.alpha = lerpInRange(1.0f, 0.0f, 0.0f, 0.95f, offset)
            }
        }

        // Collapse shows the bottom bar and injects collapsed tags, and expand injects expanded
        // tags. Any other state, such as dragging or settling, only updates the cached value.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomBar.show()
                    tagsInjector.injectTags(frontLayout, false)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    tagsInjector.injectTags(frontLayout, true)
                }
            }
            backDropState = newState
        }

        override fun onExpanded() {
            showStatusBarIcons()
        }

        override fun onCollapsed() {
            hideStatusBarIcons()
        }
    }

    /**
     * Keeps the backdrop height in step with bottom bar animations, starting at maxSheetOffset and
     * ending at 0.
     */
    private val bottomBarCollapsingListener = object : BottomBar.CollapsingListener {
        override fun onAnimationStart() {
            backDropController?.setBackDropHeight(maxSheetOffset)
        }

        override fun onAnimationEnd() {
            backDropController?.setBackDropHeight(0)
        }

        override fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType) {
            // With maxSheetOffset 200 and frame 0.25, SHOWING gives 50 and any other type gives
            // 150; toInt truncates fractions.
            val value =
                if (animationType == AnimationType.SHOWING) maxSheetOffset * animatedFrame else maxSheetOffset * (1.0f - animatedFrame)
            backDropController?.setBackDropHeight(value.toInt())
        }
    }

    /**
     * Hides or shows the bottom bar once scrolling in one direction passes the touch slop. With
     * slop 8, dy 5 then 5 sums to 10 and hides it. A following dy -3 resets the sum to -3 and does
     * nothing, and then dy -6 reaches -9 and shows it. While the rule is unsatisfied, the bar is
     * always shown and the sum is left unchanged.
     */
    inner class InnerScrollListener(context: Context, private val rule: Rule, private val bottomBar: BottomBar) : ScrollableView.ScrollListener {

        private var scrolledDistance = 0
        private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

        override fun onScrolled(dx: Int, dy: Int) {

            if (!rule.isSatisfied) {
                bottomBar.show()
            } else {
                if (isDirectionChanged(dy)) {
                    scrolledDistance = dy
                } else {
                    scrolledDistance += dy
                }

                when {
                    scrolledDistance > touchSlop -> {
                        bottomBar.hide()
                    }
                    scrolledDistance < -touchSlop -> {
                        bottomBar.show()
                    }
                }
            }
        }

        /**
         * A zero sum or zero dy never counts as a change, so scrolling simply accumulates from
         * there.
         */
        private fun isDirectionChanged(newDirection: Int): Boolean {
            return (scrolledDistance > 0 && newDirection < 0) || (scrolledDistance < 0 && newDirection > 0)
        }
    }

    companion object {
        private const val EXTRA_BACKDROP_STATE = "extra_backdrop_state"
        private const val STATUS_BAR_SHOWN_BY = "backdrop"
    }
}
