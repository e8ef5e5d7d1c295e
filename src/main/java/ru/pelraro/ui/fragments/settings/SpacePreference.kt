/*
 * Shows a blank, full-width row of a configurable pixel height between settings sections, and
 * keeps it out of accessibility. The height set through setHeight is used when the view is created
 * and applied again on bind.
 */
package ru.pelraro.ui.fragments.settings

import android.content.Context
import android.preference.Preference
import android.view.View
import android.view.ViewGroup

/**
 * Space between section, empty preference
 */
class SpacePreference(context: Context) : Preference(context, null, 0) {

    private var height: Int = 0

    fun setHeight(heightInPx: Int) {
        this.height = heightInPx
        notifyChanged()
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // Replaces the layout params only when the stored height differs from the view's current
        // height, so a height set after creation reaches the existing view.
        if (height != view.height) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        super.onCreateView(parent)

        val view = View(context)

        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

        return view
    }
}
