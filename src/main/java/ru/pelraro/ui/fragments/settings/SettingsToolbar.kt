package ru.pelraro.ui.fragments.settings

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator

/**
 * The toolbar of a settings screen: its title, and a back button that closes the screen.
 */
object SettingsToolbar {

    @JvmStatic
    fun setup(activity: FragmentActivity, rootView: View, @StringRes titleRes: Int) {
        val toolbar = rootView.findViewById<View>(R.id.toolbar) as? CustomToolbar ?: return
        val shadowView = rootView.findViewById<View>(R.id.action_bar_shadow)
        toolbar.setTitle(titleRes)
        ToolbarConfigurator()
            .createToolbarManagerWithVisibility(activity, toolbar, shadowView)
            .applyToolbarStyle()
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { activity.finish() }
    }

    @JvmStatic
    fun bind(activity: FragmentActivity, rootView: View, @StringRes titleRes: Int) = setup(activity, rootView, titleRes)
}
