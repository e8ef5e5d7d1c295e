/*
 * Keeps the action bar's custom view (folder title, spinner icon and search icon) and the status
 * bar icons in step with the theme background that ThemeImageView shows. updateTheme decides
 * between an immediate repaint and a repaint posted on the main looper after a delay. The posted
 * path refreshes the target colors from the configuration, shows the drawable and animates from
 * the "From" colors to the "To" colors. The "From" and "To" fields are shared between the
 * immediate and animated paths, and either path copies targets back into "From" when it finishes.
 * setBackDropDelegate should come before theme updates, because the refresh and the status bar
 * logic read the delegate.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.logic.design.theme.ThemeImageView
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.theme.CustomTheme
import ru.pelraro.portal.kit.theme.DefaultTheme
import ru.pelraro.portal.kit.theme.ThemeBean
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.navigation.DrawerDelegate
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.interpolateColorInRange

/**
 * defaultThemeState is only read when a custom theme arrives while isThemeOn is already true:
 * false means the header still needs a full refresh. isThemeOn is the starting flag, and
 * restoreState can replace it.
 */
@LogConfig(logTag = "ThemeToolbarAnimator", logLevel = Level.D)
internal class ThemeToolbarAnimator(
    private val activity: FragmentActivity,
    private val statusBarManager: StatusBarIconManager,
    private val configuration: ThemeToolbarConfiguration,
    private val themeImageView: ThemeImageView,
    private val actionBar: ActionBar,
    private val toolbarManager: ToolbarManager,
    private var defaultThemeState: Boolean,
    private val isTwoPaneUi: Boolean,
    private val drawerDelegate: DrawerDelegate,
    currentTheme: ThemeBean?,
    private var isThemeOn: Boolean,
    private val useDefaultSearchIcon: Boolean
) {

    companion object {
        private val LOG = Log.getLog(ThemeToolbarAnimator::class.java)
        private const val THEME_ON_STATE = "extra_is_theme_on"
        /**
         * Delay between an accepted theme request and the moment its drawable and colors are
         * applied.
         */
        private const val THEME_ANIM_DELAY_MS = 600L
    }

    /**
     * Last runnable posted by updateTheme; a DefaultTheme request that arrives while the theme is
     * on tries to remove it.
     */
    private var pendingThemeRunnable: Runnable? = null

    private var backDropDelegate: BackDropDelegate? = null

    /**
     * Colors the next transition starts from, seeded with the configuration's values at
     * construction.
     */
    private var titleColorFrom = configuration.actionBarTextColor
    private var spinnerIconColorFrom = configuration.spinnerIconColor
    private var searchIconColorFrom = configuration.searchIconColor
    private var searchIconResFrom = configuration.searchIconRes

    /**
     * Targets start equal to the start values, so a repaint before any refresh changes nothing
     * visible.
     */
    private var titleColorTo = titleColorFrom
    private var spinnerIconColorTo = spinnerIconColorFrom
    private var searchIconColorTo = searchIconColorFrom
    private var searchIconResTo = searchIconResFrom

    init {
        // A theme drawable that already exists at construction is shown without animation, and the
        // toolbar is repainted at once.
        if (currentTheme?.drawable != null) {
            refreshFromConfiguration()
            themeImageView.showDrawable(currentTheme.drawable, false)
            applyThemeToToolbar()
        }
    }

    fun updateTheme(bean: ThemeBean) {
        LOG.d("updateTheme requested")
        // Cases: default while off updates icons only; default while on stops animations and falls
        // through to the delayed apply; custom while on repaints at once; custom while off sets
        // the flag and falls through.
        if (bean is DefaultTheme) {
            if (!isThemeOn) {
                updateStatusBarIcons()
                return
            }

            LOG.d("updateTheme with DEFAULT state - stop animation")
            // The flag is cleared after this, so the delayed refreshFromConfiguration loads the
            // theme-off colors.
            updateStatusBarIcons()
            themeImageView.cancelAnimations()
            pendingThemeRunnable?.let {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.removeCallbacks(it)
            }
            isThemeOn = false
        } else if (bean is CustomTheme) {
            if (isThemeOn) {
                LOG.d("updateTheme with CUSTOM state - stop animation")
                themeImageView.cancelAnimations()
                // Passing defaultThemeState means the first repaint in this branch (false) is not
                // animated.
                themeImageView.showDrawable(bean.drawable, defaultThemeState)
                if (!defaultThemeState) {
                    LOG.d("update header on rotation")
                    refreshFromConfiguration()
                    updateStatusBarIcons()
                    applyThemeToToolbar()
                    // Set to true so that later custom requests in this branch only refresh the
                    // status bar icons.
                    defaultThemeState = true
                } else {
                    updateStatusBarIcons()
                }
                return
            } else {
                // Set before posting, so the delayed refresh reads theme-on colors.
                isThemeOn = true
            }
        }

        val runnable = Runnable {
            applyThemeDelayed(bean)
        }
        val mainHandler = Handler(Looper.getMainLooper())
        // With THEME_ANIM_DELAY_MS = 600, the drawable and color animation start 600 ms after the
        // request.
        mainHandler.postDelayed(runnable, THEME_ANIM_DELAY_MS)
        pendingThemeRunnable = runnable
    }

    /**
     * Paints the target values without animation, then copies them into "From" so that the next
     * animation starts from what is on screen. If the view is not laid out yet, the same work
     * waits for one layout pass.
     */
    private fun applyThemeToToolbar() {
        val customView = actionBar.customView
        if (customView != null) {
            if (ViewCompat.isLaidOut(customView) && !customView.isLayoutRequested) {
                findFolderNameView(customView)?.setTextColor(titleColorTo)
                // In default-icon mode the search icon is tinted; otherwise its image resource is
                // swapped for the target drawable.
                if (useDefaultSearchIcon) {
                    customView.findViewById<ImageView>(R.id.icon_search)?.setColorFilter(searchIconColorTo)
                } else {
                    customView.findViewById<ImageView>(R.id.icon_search)?.setImageResource(searchIconResTo)
                }
                customView.findViewById<ImageView>(R.id.spinner_icon)?.setColorFilter(spinnerIconColorTo)
                titleColorFrom = titleColorTo
                searchIconResFrom = searchIconResTo
                searchIconColorFrom = searchIconColorTo
            } else {
                customView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes it run for a single layout pass only.
                        v.removeOnLayoutChangeListener(this)

                        findFolderNameView(v)?.setTextColor(titleColorTo)
                        if (useDefaultSearchIcon) {
                            v.findViewById<ImageView>(R.id.icon_search)?.setColorFilter(searchIconColorTo)
                        } else {
                            v.findViewById<ImageView>(R.id.icon_search)?.setImageResource(searchIconResTo)
                        }
                        v.findViewById<ImageView>(R.id.spinner_icon)?.setColorFilter(spinnerIconColorTo)
                        titleColorFrom = titleColorTo
                        searchIconResFrom = searchIconResTo
                        searchIconColorFrom = searchIconColorTo
                    }
                })
            }
        }
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(THEME_ON_STATE, isThemeOn)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // Returns false when there is no saved bundle or the key is absent.
        isThemeOn = savedInstanceState?.getBoolean(THEME_ON_STATE) ?: false
    }

    /**
     * The delegate receives the theme flag in refreshFromConfiguration and supplies the bottom
     * sheet state for status bar icons; null skips both.
     */
    fun setBackDropDelegate(backDropDelegate: BackDropDelegate?) {
        this.backDropDelegate = backDropDelegate
    }

    private fun findFolderNameView(customView: View): TextView? {
        val spinner = customView.findViewById<Spinner?>(com.vk.commonid.R.id.spinner)
        // When the custom view has a spinner, the title is inside its selected item; otherwise it
        // is a plain toolbar text view.
        return if (spinner != null) {
            // selectedView may be null if the adapter has no selection yet, in which case no
            // title view is returned.
            spinner.selectedView
                ?.findViewById<TextView>(R.id.folder_name)
        } else {
            customView.findViewById(R.id.toolbar_folder_name)
        }
    }

    private fun refreshFromConfiguration() {
        // The flag is pushed before the colors are read, so the targets are whatever the
        // configuration returns after the new flag is set.
        configuration.setThemeOn(isThemeOn)
        backDropDelegate?.setThemeOn(isThemeOn)
        titleColorTo = configuration.actionBarTextColor
        spinnerIconColorTo = configuration.spinnerIconColor
        searchIconColorTo = configuration.searchIconColor
        searchIconResTo = configuration.searchIconRes

        toolbarManager.applyToolbarStyle()
        updateStatusBarIcons()
    }

    private fun updateStatusBarIcons() {
        val state = backDropDelegate?.getState()
        // An expanded backdrop follows only the system dark mode. Otherwise an active theme counts
        // as dark, or the system dark mode counts on single-pane layouts. Example: theme off,
        // system dark, two-pane gives false.
        val isDarkThemeActive = when {
            state == BottomSheetBehavior.STATE_EXPANDED -> DarkThemeUtils.isContextDarkThemeActive(activity)
            else -> isThemeOn || (DarkThemeUtils.isContextDarkThemeActive(activity) && !isTwoPaneUi)
        }
        // The same "backdrop" key goes through the drawer-aware call when any drawer exists.
        if (!drawerDelegate.hasAnyDrawer()) {
            statusBarManager.updateStatusBarState("backdrop", isDarkThemeActive)
        } else {
            statusBarManager.updateStatusBarStateWithDrawer("backdrop", isDarkThemeActive)
        }
    }

    /**
     * Runs on the main looper after the delay. It cancels running drawable animations, loads the
     * targets and shows the drawable animated, then starts the color animation once the custom
     * view has been laid out.
     */
    private fun applyThemeDelayed(bean: ThemeBean) {
        LOG.d("Is ThemeOn: $isThemeOn")
        themeImageView.cancelAnimations()
        refreshFromConfiguration()
        themeImageView.showDrawable(bean.drawable, true)

        val customView = actionBar.customView
        if (customView != null) {
            if (ViewCompat.isLaidOut(customView) && !customView.isLayoutRequested) {
                val titleTextView = findFolderNameView(customView)
                val spinnerIconView = customView.findViewById<ImageView?>(R.id.spinner_icon)
                val searchIconView = customView.findViewById<ImageView>(R.id.icon_search)
                startAnimation(titleTextView, spinnerIconView, searchIconView)
            } else {
                customView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // One-shot listener: the color animation starts after the first layout of
                        // the custom view.
                        v.removeOnLayoutChangeListener(this)
                        val titleTextView = findFolderNameView(v)
                        val spinnerIconView = v.findViewById<ImageView?>(R.id.spinner_icon)
                        val searchIconView = v.findViewById<ImageView>(R.id.icon_search)
                        startAnimation(titleTextView, spinnerIconView, searchIconView)
                    }
                })
            }
        }
    }

    private fun startAnimation(titleTextView: TextView?, filterView: ImageView?, searchIconView: ImageView) {
        // The animated value runs from 0 to 1; each frame blends every view from its "From" color
        // toward its "To" color.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            applyAnimatedColors(animator, titleTextView, searchIconView, filterView, animation)
        }
        // When the animation ends, the targets become the starting point for the next transition.
        animator.doOnEnd {
            titleColorFrom = titleColorTo
            searchIconColorFrom = searchIconColorTo
            searchIconResFrom = searchIconResTo
        }
        animator.start()
        // The search drawable is swapped at the start rather than cross-faded; only its tint is
        // animated in default-icon mode.
        if (!useDefaultSearchIcon) {
            searchIconView.setImageResource(searchIconResTo)
        }
    }

    private fun applyAnimatedColors(
        animator: ValueAnimator,
        titleTextView: TextView?,
        searchIconView: ImageView,
        filterView: ImageView?,
        animation: ValueAnimator
    ) {
        animator.interpolator = AccelerateInterpolator()

        // Each color is interpolated with the range 0 to 1 given explicitly, matching the
        // animator's 0 to 1 value.
        val animatedFraction = animation.animatedValue as Float
        titleTextView?.setTextColor(interpolateColorInRange(titleColorFrom, titleColorTo, 0f, 1f, animatedFraction))
        if (useDefaultSearchIcon) {
            searchIconView.setColorFilter(interpolateColorInRange(searchIconColorFrom, searchIconColorTo, 0f, 1f, animatedFraction))
        }
        filterView?.setColorFilter(interpolateColorInRange(spinnerIconColorFrom, spinnerIconColorTo, 0f, 1f, animatedFraction))
    }

}
