/*
 * Shared holder for the bar's text entries. bind records the item and styles the title from its
 * selected flag: the medium typeface and active colour when selected, the regular typeface and
 * deactivated colour otherwise. It then sets up accessibility for the tab at the given position.
 */
package ru.pelraro.portal.apps.bar

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.kit.R
import ru.pelraro.ui.utils.AccessibilityUtils

sealed class TextSuperAppHolder<T : SuperAppItem>(
    val containerView: View,
    protected val configuration: SuperAppAdapter.Configuration,
    protected val mediumTypeface: Typeface?,
    private val regularTypeface: Typeface?
) : SuperAppHolder<T>(containerView) {

    /**
     * Checked once when the holder is built; a holder created while no accessibility service is
     * enabled stays non-focusable.
     */
    init {
        val context = itemView.context
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            itemView.isFocusable = true
        }
    }

    protected val titleView: TextView = itemView.findViewById(R.id.title)

    private lateinit var superAppItem: T

    /**
     * Reading this before the first bind throws, because the backing field is lateinit.
     */
    override val item: T
        get() = superAppItem

    open fun bind(item: T, position: Int) {
        superAppItem = item
        if (item.selected) {
            applySelectedStyle()
        } else {
            applyUnselectedStyle()
        }

        SuperAppAccessibilityDelegate.initAccessibilityTextTab(itemView, item, position)
    }

    protected open fun applySelectedStyle() {
        titleView.setTextColor(configuration.activeItemColor)
        titleView.typeface = mediumTypeface
    }

    protected open fun applyUnselectedStyle() {
        titleView.setTextColor(configuration.deactivatedItemColor)
        titleView.typeface = regularTypeface
    }
}
