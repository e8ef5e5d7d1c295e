/*
 * Adds a helper that inflates the titled_toolbar layout, fills in its title and description, and
 * hands the toolbar to the host for the given app.
 */
package ru.pelraro.portal.app.adapter

import com.fly.app.mail.R
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ru.pelraro.portal.app.adapter.ui.DefaultToolbarThemeChangeProcessor

fun AppHost.injectTitledToolbar(
    context: Context,
    appId: String,
    title: String,
    description: String = ""
) {
    val toolbar = LayoutInflater
        .from(context)
        .inflate(R.layout.titled_toolbar, null, false) as Toolbar

    // Clears any navigation icon that the inflated layout may set.
    toolbar.setNavigationIcon(null)

    // The !! makes a layout without toolbar_title fail at once with a NullPointerException.
    val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title)!!
    titleView.text = title

    val descriptionView = toolbar.findViewById<TextView>(R.id.toolbar_description)!!
    descriptionView.text = description

    // Both text views are passed to DefaultToolbarThemeChangeProcessor so that theme changes reach
    // them.
    this.injectToolbarView(
        appId,
        toolbar,
        DefaultToolbarThemeChangeProcessor(
            titleView,
            descriptionView
        )
    )
}
