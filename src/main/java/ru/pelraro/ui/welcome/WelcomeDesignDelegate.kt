/*
 * Sealed base for welcome screen styling. create always returns the Leeloo variant, and
 * setTransparentSystemBars makes the status and navigation bars transparent.
 */
package ru.pelraro.ui.welcome

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity

sealed class WelcomeDesignDelegate(protected val activity: AppCompatActivity) {

    abstract fun setupDesign()

    companion object {

        @JvmStatic
        fun create(activity: AppCompatActivity): WelcomeDesignDelegate {
            return LeelooWelcomeDesignDelegate(activity)
        }

        @JvmStatic
        fun setTransparentSystemBars(activity: Activity) {
            with(activity.window) {
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
                // These flags lay content out under the navigation bar while keeping the insets
                // stable.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
        }
    }
}
