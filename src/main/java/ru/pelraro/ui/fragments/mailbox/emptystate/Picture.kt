/*
 * Describes the three empty-state pictures, each as a set of resource ids, and applies one of them
 * to a Lottie view. applyTo sizes the view from dimension resources. It then shows either the raw
 * Lottie animation or a static drawable, chosen by a boolean resource that can differ per
 * configuration. Finally it sets the bottom margin.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.content.res.Resources
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.fly.app.mail.R
import ru.pelraro.ui.utils.setMargins

sealed class Picture {
    protected abstract val rawRes: Int
    protected abstract val drawableRes: Int
    protected abstract val widthRes: Int
    protected abstract val heightRes: Int
    protected abstract val marginRes: Int
    protected abstract val animationFlagRes: Int

    fun applyTo(view: LottieAnimationView) {
        val res = view.context.resources
        // These new params replace whatever the view had, including any earlier margins, which is
        // why the bottom margin is set only after this line.
        view.layoutParams = LinearLayout.LayoutParams(res.getDimensionPixelSize(widthRes), res.getDimensionPixelSize(heightRes))
        if (res.isAnimated()) {
            view.setAnimation(rawRes)
        } else {
            view.setImageResource(drawableRes)
        }
        view.setMargins(bottom = res.getDimensionPixelSize(marginRes))
    }

    private fun Resources.isAnimated(): Boolean = getBoolean(animationFlagRes)

    object EmptyFolderWithNews : Picture() {
        override val widthRes = R.dimen.empty_folder_with_news_icon_width
        override val heightRes = R.dimen.empty_folder_with_news_icon_height
        override val marginRes = R.dimen.empty_folder_with_news_margin_from_text
        override val animationFlagRes = R.bool.is_animation_empty_folder_with_news
        override val rawRes = R.raw.empty_folder_with_news_icon_raw
        override val drawableRes = R.drawable.empty_folder_icon_drawable
    }

    /**
     * Shares the static drawable and the margin dimension with EmptyFolderWithNews; only the size,
     * the animation flag and the raw animation differ.
     */
    object EmptyFolder : Picture() {
        override val widthRes = R.dimen.empty_folder_icon_width
        override val heightRes = R.dimen.empty_folder_icon_height
        override val marginRes = R.dimen.empty_folder_with_news_margin_from_text
        override val animationFlagRes = R.bool.is_animation_empty_folder
        override val rawRes = R.raw.empty_folder_icon_raw
        override val drawableRes = R.drawable.empty_folder_icon_drawable
    }

    object ConnectionError : Picture() {
        override val widthRes = R.dimen.connection_error_icon_width
        override val heightRes = R.dimen.connection_error_icon_height
        override val marginRes = R.dimen.connection_error_margin_from_text
        override val animationFlagRes = R.bool.is_animation_connection_error
        override val rawRes = R.raw.connection_error_icon_raw
        override val drawableRes = R.drawable.connection_error_icon_drawable
    }
}
