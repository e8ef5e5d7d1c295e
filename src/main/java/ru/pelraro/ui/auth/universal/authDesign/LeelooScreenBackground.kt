/*
 * Static helpers that make a window draw behind transparent system bars on Leeloo screens.
 * applyScreenStyle works on an activity and takes the navigation bar color from the Leeloo toolbar
 * manager. applyWindowAppearance works on any window and chooses light or dark bar icons from the
 * current dark theme state.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.fly.app.mail.R
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.ui.fragments.view.toolbar.base.LeelooRegistrationToolbarConfigCreator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration
import ru.pelraro.ui.utils.StatusBarUtils
import ru.pelraro.ui.utils.DarkThemeUtils

class LeelooScreenBackground {
    
    companion object {

        @JvmStatic
        fun applyScreenStyle(activity: Activity) {
            StatusBarUtils.applyStatusBarColor(activity, Color.TRANSPARENT)

            val configuration: ThemeToolbarConfiguration =
                LeelooRegistrationToolbarConfigCreator(activity.applicationContext).createConfiguration()
            // The third argument is passed as null; only the navigation bar color from this
            // manager is used here.
            ToolbarManagerFactory().createLeelooToolbarManager(
                activity,
                configuration,
                null
            ).applyNavigationBarColor(activity)
            // This assignment replaces all earlier system UI flags, so content is laid out as if
            // the navigation bar were hidden while the bar stays visible.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        @JvmStatic
        fun applyWindowAppearance(window: Window?, context: Context) {
            // A null window makes the call do nothing.
            window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // statusBarColor below takes effect only with this flag set and translucent status
                // cleared.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                statusBarColor = Color.TRANSPARENT
                // Starts from the flags just written. In a light theme on Oreo or later the result
                // is LAYOUT_STABLE | LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR | LIGHT_NAVIGATION_BAR;
                // in a dark theme only the two layout flags remain.
                var systemBarsAppearance: Int = decorView.systemUiVisibility
                if (DarkThemeUtils.isDarkTheme(context)) {
                    systemBarsAppearance =
                        systemBarsAppearance and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    // The light navigation bar flag and navigationBarColor are changed only from
                    // Oreo on; on older versions the navigation bar is left as it is.
                    if (SdkUtils.isAtLeastOreo()) {
                        systemBarsAppearance =
                            systemBarsAppearance and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                        navigationBarColor =
                            context.getColor(R.color.leeloo_navigation_bar_marshmallow)
                    }
                } else {
                    systemBarsAppearance =
                        systemBarsAppearance or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    if (SdkUtils.isAtLeastOreo()) {
                        systemBarsAppearance =
                            systemBarsAppearance or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        navigationBarColor =
                            context.getColor(R.color.leeloo_navigation_bar_marshmallow)
                    }
                }

                decorView.systemUiVisibility = systemBarsAppearance
            }
        }

    }

}
