/*
 * Base for settings rows. It inflates the text item layout, sets the title, makes the whole row
 * clickable with a button role for accessibility, and leaves the click action to subclasses.
 */
package ru.pelraro.settings.items.text

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import ru.pelraro.settings.R
import ru.pelraro.settings.items.ItemAccessibilityDelegate

public abstract class BaseTextItem internal constructor(layoutInflater: LayoutInflater, @StringRes private val title: Int) {

    /**
     * Inflated without a parent, so whoever uses rootView must add it to a container.
     */
    public val rootView: View = layoutInflater.inflate(R.layout.text_item, null)

    public val descriptionView: TextView = rootView.findViewById(R.id.settings_description)

    init {
        rootView.findViewById<TextView>(R.id.settings_title).also {
            it.setText(title)
        }

        rootView.setOnClickListener {
            // Clicks arrive only after construction, so the subclass override is fully initialised
            // by then.
            onItemClick()
        }

        ItemAccessibilityDelegate.prepareTextItemButtonRole(rootView)
    }

    public abstract fun onItemClick()
}
