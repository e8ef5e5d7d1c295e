/*
 * Builds the bottom bar's floating action button in one of three shapes, which differ only in the
 * layout they inflate. createView inflates a container, puts the shaped button into it and shows
 * or hides a label below it. The same instance then switches the button between the configured
 * icon and a cross, either at once or as the start action of an animator the caller sets up and
 * starts.
 */
package ru.pelraro.ui

import android.app.Activity
import android.view.View
import android.view.View.inflate
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.utils.dpToPx
import ru.pelraro.config.Configuration
import ru.pelraro.ui.utils.setMargins

sealed class Fab(private val config: Configuration.MenuFabConfig) {

    fun createView(activity: Activity): View {
        val container = inflate(activity, R.layout.bottom_bar_fab, null)
        val fabContainer = container.findViewById<ViewGroup>(R.id.fab_container)
        val fab = createFab(activity, fabContainer)
        val label = container.findViewById<TextView>(R.id.label)
        if (config.isShowLabel) {
            // With a label showing, the button sits 1dp above it, and without a label it gets a
            // 7dp bottom margin instead.
            fab.setMargins(bottom = 1f.dpToPx(activity))
            label.text = activity.applicationContext.getString(R.string.fab_create)
            label.visibility = View.VISIBLE
        } else {
            fab.setMargins(bottom = 7f.dpToPx(activity))
            label.visibility = View.GONE
        }
        return container
    }

    fun createFab(activity: Activity, parent: ViewGroup): ImageView {
        // Inflating with a parent attaches the layout to it and returns the parent, so the button
        // is then found inside it by id.
        val fab = inflate(activity, layoutResId, parent).findViewById<View>(R.id.fab) as ImageView
        applyConfigIcon(fab)
        return fab
    }

    private val interpolator = AccelerateInterpolator()

    fun showConfigIcon(fab: ImageView) = applyConfigIcon(fab)

    /**
     * Returns an unstarted animator that swaps the icon only when it starts, so the caller adds
     * properties and starts it.
     */
    fun animateToConfigIcon(fab: ImageView): ViewPropertyAnimator = fab.animate()
            .withStartAction { applyConfigIcon(fab) }

    fun showCrossIcon(fab: ImageView) = applyCrossIcon(fab)

    fun animateToCrossIcon(fab: ImageView): ViewPropertyAnimator = fab.animate()
            .withStartAction { applyCrossIcon(fab) }

    protected fun applyConfigIcon(fab: ImageView) {
        // PEN selects the new-letter drawable, and every other icon value falls back to the plus.
        when (config.icon) {
            Configuration.MenuFabConfig.Icon.PEN -> fab.setIconResource(R.drawable.ic_bottom_action_new_letter)
            else -> fab.setIconResource(R.drawable.ic_plus)
        }
    }

    protected fun applyCrossIcon(fab: ImageView) {
        fab.setIconResource(R.drawable.ic_cross_big)
    }

    /**
     * Tints every icon with the light icon color, because setting the image alone would keep the
     * drawable's own colors.
     */
    protected fun ImageView.setIconResource(@DrawableRes resId: Int) {
        setImageResource(resId)
        setColorFilter(ContextCompat.getColor(context, R.color.icon_light))
    }

    protected abstract val layoutResId: Int

    class Round(config: Configuration.MenuFabConfig): Fab(config) {
        override val layoutResId: Int
            get() = R.layout.fab_round
    }

    class Square(config: Configuration.MenuFabConfig) : Fab(config) {
        override val layoutResId: Int
            get() = R.layout.fab_squared
    }

    class Hexagonal(config: Configuration.MenuFabConfig): Fab(config) {
        override val layoutResId: Int
            get() = R.layout.fab_hexagonal
    }

}
