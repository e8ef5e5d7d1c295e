/*
 * Loads the welcome layout and turns its toolbar into a transparent support action bar, tinting
 * the navigation icon and title with the inverse text colour.
 */
package ru.pelraro.ui.welcome

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fly.app.mail.R

class LeelooWelcomeDesignDelegate(activity: AppCompatActivity) : WelcomeDesignDelegate(activity) {

    override fun setupDesign() {
        activity.setContentView(R.layout.leeloo_welcome_activity)
        val toolbar: Toolbar = activity.findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        val toolbarTintColor = ContextCompat.getColor(activity, R.color.text_inverse)
        // The ?. skips tinting when no navigation icon is set.
        toolbar.navigationIcon?.setTint(toolbarTintColor)
        toolbar.setTitleTextColor(toolbarTintColor)
        activity.setSupportActionBar(toolbar)
    }
}
