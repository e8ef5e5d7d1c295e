/*
 * Keeps the action bar's custom toolbar views in step with theme and colour changes. The
 * constructor binds the folder name, spinner icon and search icon views from the custom view. A
 * theme change binds them again, switches the theme flag in the configuration and reapplies the
 * toolbar style. A colour change then tints whichever views were found. Until binding succeeds,
 * the view fields stay null and colour updates to them are skipped.
 */
package ru.pelraro.ui.portal

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import com.vk.commonid.R
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

class PortalToolbarThemeAnimator(
    private val actionBar: ActionBar,
    private val config: ThemeToolbarConfiguration,
    private val toolbarManager: ToolbarManager,
    private val useNewSearchIcon: Boolean
) : ThemeChangeListener {
    /**
     * These fields are null until the custom view has been laid out, and after each rebind they
     * hold the views found in the current custom view.
     */
    private var folderNameView: TextView? = null
    private var spinnerIcon: ImageView? = null
    private var searchIcon: ImageView? = null

    init {
        bindCustomViews()
    }

    /**
     * With a spinner, the folder name lives in the spinner's selected item view, so it is null
     * when nothing is selected; otherwise a plain toolbar text view is used.
     */
    private fun View.findFolderNameView(): TextView? {
        val spinner = findViewById<Spinner>(R.id.spinner)
        return if (spinner != null) {
            spinner.selectedView?.findViewById<TextView>(com.fly.app.mail.R.id.folder_name)
        } else {
            findViewById(com.fly.app.mail.R.id.toolbar_folder_name)
        }
    }

    private fun bindCustomViews() {
        actionBar.customView?.let { customView ->
            if (ViewCompat.isLaidOut(customView) && !customView.isLayoutRequested) {
                folderNameView = customView.findFolderNameView()
                spinnerIcon = customView.findViewById(com.fly.app.mail.R.id.spinner_icon)
                searchIcon = customView.findViewById(com.fly.app.mail.R.id.icon_search)
            } else {
                customView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the lookup runs once per pending
                        // bind and listeners don't pile up across theme changes.
                        view.removeOnLayoutChangeListener(this)
                        folderNameView = view.findFolderNameView()
                        spinnerIcon = view.findViewById(com.fly.app.mail.R.id.spinner_icon)
                        searchIcon = view.findViewById(com.fly.app.mail.R.id.icon_search)
                    }
                })
            }
        }
    }

    override fun onThemeChanged(isSet: Boolean) {
        // Binding runs again because the custom view may have been replaced or rebuilt since the
        // last bind.
        bindCustomViews()
        config.setThemeOn(isSet)
        toolbarManager.applyToolbarStyle()
    }

    override fun onColorsChanged(
        @ColorInt accentColor: Int,
        @ColorInt primaryColor: Int,
        @ColorInt clickableForegroundColor: Int
    ) {
        folderNameView?.setTextColor(accentColor)
        // With the new search icon, the icon gets the configuration's drawable and is not tinted;
        // otherwise the existing icon is tinted with the primary colour.
        if (useNewSearchIcon) {
            searchIcon?.setImageResource(toolbarManager.configuration.searchIconRes)
        } else {
            searchIcon?.setColorFilter(primaryColor)
        }
        spinnerIcon?.setColorFilter(primaryColor)
    }
}
