package ru.pelraro.portal.kit.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Set external margins of the view. Current margins will be used by default
 */
fun View.setMargins(
    left: Int = -1,
    top: Int = -1,
    right: Int = -1,
    bottom: Int = -1
) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        if (left == -1) (layoutParams as ViewGroup.MarginLayoutParams).leftMargin else left,
        if (top == -1) (layoutParams as ViewGroup.MarginLayoutParams).topMargin else top,
        if (right == -1) (layoutParams as ViewGroup.MarginLayoutParams).rightMargin else right,
        if (bottom == -1) (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin else bottom
    )
}

/**
 * Lay the window content out under the status bar and make the status bar transparent
 */
fun Activity.setupTransparentStatusBar() {

    // let the window draw the system bar backgrounds
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // view must be under status bar
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    // make status bar transparent
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * Returns a copy of these insets with the bottom system window inset set to zero
 */
fun WindowInsets.withSystemInsets(): WindowInsets? =
    WindowInsetsCompat.Builder(WindowInsetsCompat.toWindowInsetsCompat(this))
        .setSystemWindowInsets(Insets.of(
            systemWindowInsetLeft,
            systemWindowInsetTop,
            systemWindowInsetRight,
            0
        ))
        .build()
        .toWindowInsets()
