/*
 * Switches the screen between a default look and a custom image theme, on the main thread.
 * setTheme decides whether anything changes, then waits 600 ms before showing the drawable and
 * notifying the backdrop, the internal listener and the host listeners. It then runs a one-shot
 * animation that blends three colour pairs. The on/off flag is the shared state: buildColorPairs
 * reads it to choose a direction, so setTheme sets it before the delayed runnable runs, and
 * saveState/restoreState carry it across recreation. Status bar icon shade is worked out again
 * from the flag, the backdrop state and dark mode each time the theme is notified.
 */
package ru.pelraro.portal.kit.theme

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.CopyOnWriteArrayList
import ru.pelraro.logic.design.theme.ThemeImageView
import ru.pelraro.portal.app.adapter.theme.InternalThemeChangeListener
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.ui.backdrop.interpolateColor
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.utils.DarkThemeUtils

class ThemeAnimator(
        private val activity: FragmentActivity,
        private val statusBarManager: StatusBarIconManager,
        private val backDropDelegate: BackDropDelegate,
        private val themeImageView: ThemeImageView,
        savedInstanceState: Bundle?,
        private val isTwoPaneUi: Boolean,
        private val navigator: BottomSheetNavigator,
        private val internalThemeChangeListener: InternalThemeChangeListener,
        private val appHost: InternalAppHost
) {

    /**
     * Whether a custom theme is active; it is restored from saved state in init before the colours
     * are loaded.
     */
    private var isThemeOn = false
    /**
     * True on a fresh start. On recreation it is false until the first CustomTheme call replays
     * the restored state without animation, then it becomes true.
     */
    private var isNewInstance = savedInstanceState == null

    private var themeColor1 = 0
    private var themeColor2 = 0
    private var themeColor3 = 0

    private var defaultColor1 = 0
    private var defaultColor2 = 0
    private var defaultColor3 = 0

    /**
     * The last delayed switch posted by setTheme, kept so a later DefaultTheme call can cancel it
     * if it has not run yet.
     */
    private var scheduledRunnable: Runnable? = null

    /**
     * Uses the main looper, so the delayed switch and the animation it starts run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        restoreState(savedInstanceState)
        activity.resources.let {
            themeColor1 = it.getColor(R.color.theme_color_1)
            themeColor2 = it.getColor(R.color.theme_color_2)
            themeColor3 = it.getColor(R.color.theme_color_3)

            defaultColor1 = it.getColor(R.color.default_color_1)
            defaultColor2 = it.getColor(R.color.default_color_2)
            defaultColor3 = it.getColor(R.color.default_color_3)
        }
    }

    private fun buildColorPairs(): List<Pair<Int, Int>> {
        // With the flag off, each pair runs from the default colour to the theme colour; with it
        // on, from theme to default. Fraction 0 gives the first colour and 1 the second.
        val (start1, end1, start2, end2, start3, end3) = if (!isThemeOn) {
            ColorPairs(
                    defaultColor1, themeColor1,
                    defaultColor2, themeColor2,
                    defaultColor3, themeColor3
            )
        } else {
            ColorPairs(
                    themeColor1, defaultColor1,
                    themeColor2, defaultColor2,
                    themeColor3, defaultColor3
            )
        }
        return listOf(
                start1 to end1,
                start2 to end2,
                start3 to end3
        )
    }

    /**
     * Runs in this order: backdrop, internal listener, host listeners, then the status bar icons.
     */
    private fun notifyThemeChanged(themeListeners: List<ThemeChangeListener>) {
        backDropDelegate.setThemeOn(isThemeOn)
        internalThemeChangeListener.onThemeChanged(isThemeOn)
        for (themeChangeListener in themeListeners) {
            themeChangeListener.onThemeChanged(isThemeOn)
        }
        updateStatusBarIcons()
    }

    private fun updateStatusBarIcons() {
        val backDropState = backDropDelegate.getState()
        // An expanded backdrop follows the system dark mode alone; otherwise icons are light only
        // when the theme is off and dark mode is off or the UI is two-pane.
        val isDarkIcons = when {
            backDropState == BottomSheetBehavior.STATE_EXPANDED -> {
                DarkThemeUtils.isDarkThemeEnabled(activity)
            }
            !isThemeOn && (!DarkThemeUtils.isDarkThemeEnabled(activity) || isTwoPaneUi) -> {
                false
            }
            else -> {
                true
            }
        }

        // Under an open account or folders drawer, the shade goes through the below-drawer call;
        // otherwise it is set directly. Both use the "backdrop" key.
        if (navigator.hasFragment("account_drawer") || navigator.hasFragment("folders_drawer")) {
            statusBarManager.setDarkIconsBelowDrawer("backdrop", isDarkIcons)
        } else {
            statusBarManager.setDarkIcons("backdrop", isDarkIcons)
        }
    }

    private fun startColorAnimation(themeListeners: List<ThemeChangeListener>) {
        // Animates from 0 to 1 over ValueAnimator's default duration. The colour pairs are fixed
        // once before it starts, so a later flag change does not alter a run in progress.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val colorPairs = buildColorPairs()
        valueAnimator.addUpdateListener {
            valueAnimator.interpolator = AccelerateInterpolator()
            val v = it.animatedValue as Float
            applyColors(colorPairs, v, themeListeners)
        }
        valueAnimator.start()
    }

    /**
     * Reads the first three pairs in order, and v is the blend fraction; for example, 0.5 gives
     * the midpoint of each pair. The internal listener gets only the fraction, and host listeners
     * get only the blended colours.
     */
    private fun applyColors(colors: List<Pair<Int, Int>>, v: Float, themeListeners: List<ThemeChangeListener>) {
        val (start1, end1) = colors[0]
        val (start2, end2) = colors[1]
        val (start3, end3) = colors[2]

        val blendedColor1 = interpolateColor(start1, end1, v)
        val blendedColor2 = interpolateColor(start2, end2, v)
        val blendedColor3 = interpolateColor(start3, end3, v)
        internalThemeChangeListener.onValueChanged(v)
        for (themeChangeListener in themeListeners) {
            themeChangeListener.onColorsChanged(blendedColor1, blendedColor2, blendedColor3)
        }
    }

    /**
     * Jumps straight to each pair's second colour, with no animation.
     */
    private fun applyFinalColors(themeListeners: List<ThemeChangeListener>) {
        applyColors(buildColorPairs(), 1f, themeListeners)
    }

    /**
     * Brings a single listener up to the current state at once, flag first and then the end
     * colours; null is ignored.
     */
    fun notifyListener(themeListener: ThemeChangeListener?) {
        themeListener?.let {
            it.onThemeChanged(isThemeOn)
            applyFinalColors(mutableListOf(it))
        }
    }

    /**
     * Fetches the listeners once, and the delayed runnable captures that list, so listeners added
     * during the wait are not notified by it.
     */
    fun setTheme(bean: ThemeBean) {
        val themeListeners =  appHost.getThemeListeners()
        when(bean) {
            is DefaultTheme -> {
                // Icons refresh even when nothing else changes, and if the theme is already off,
                // the call stops here.
                updateStatusBarIcons()
                if (!isThemeOn) {
                    return
                }
                themeImageView.cancelAnimations()
                // Cancels a pending switch that has not run yet; a switch that has already run is
                // not undone.
                scheduledRunnable?.let {
                    handler.removeCallbacks(it)
                }
                isThemeOn = false
            }
            is CustomTheme -> {
                // If the theme is already on, the image is swapped in place with no colour
                // animation. After recreation, the restored state is replayed once, with full
                // notification and end colours.
                if (isThemeOn) {
                    themeImageView.cancelAnimations()
                    themeImageView.showDrawable(bean.drawable, isNewInstance)
                    if (!isNewInstance) {
                        notifyThemeChanged(themeListeners)
                        applyFinalColors(themeListeners)
                        isNewInstance = true
                    } else {
                        updateStatusBarIcons()
                    }
                    return
                } else {
                    isThemeOn = true
                }
            }
        }

        // Reached only when the flag has just flipped one way or the other; this applies the
        // change after the delay.
        val runnable = Runnable {
            themeImageView.cancelAnimations()
            notifyThemeChanged(themeListeners)
            themeImageView.showDrawable(bean.drawable, true)
            startColorAnimation(themeListeners)
        }
        handler.postDelayed(runnable, 600)
        scheduledRunnable = runnable
    }

    private data class ColorPairs(
            val start1: Int, val end1: Int,
            val start2: Int, val end2: Int,
            val start3: Int, val end3: Int
    )

    /**
     * A missing bundle or key means the theme starts off.
     */
    private fun restoreState(bundle: Bundle?) {
        isThemeOn = bundle?.getBoolean(EXTRA_THEME_STATE)?: false
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(EXTRA_THEME_STATE, isThemeOn)
    }

    companion object {
        private const val EXTRA_THEME_STATE = "extra_is_theme_on"
    }
}
