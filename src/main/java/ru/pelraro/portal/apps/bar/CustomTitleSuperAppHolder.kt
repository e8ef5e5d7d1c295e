package ru.pelraro.portal.apps.bar

import android.graphics.Typeface
import android.view.View
import ru.pelraro.portal.apps.bar.model.CustomTitleSuperAppItem

/**
 * Tab holder whose title view is a TextViewWithDashedBorder. It colours the dashed border to match
 * the text: the active colour when selected and the deactivated colour otherwise.
 */
class CustomTitleSuperAppHolder(
        view: View,
        configuration: SuperAppAdapter.Configuration,
        sansRomanMedium: Typeface?,
        sansRomanRegular: Typeface?
) : TextSuperAppHolder<CustomTitleSuperAppItem>(view, configuration, sansRomanMedium, sansRomanRegular) {

    override fun applySelectedStyle() {
        super.applySelectedStyle()
        (titleView as TextViewWithDashedBorder).setBorderColor(configuration.activeItemColor)
    }

    /**
     * Does not call super, so this fully replaces the parent's unselected styling with the medium
     * typeface and the deactivated colour for both text and border.
     */
    override fun applyUnselectedStyle() {
        titleView.typeface = mediumTypeface
        titleView.setTextColor(configuration.deactivatedItemColor)
        (titleView as TextViewWithDashedBorder).setBorderColor(configuration.deactivatedItemColor)
    }
}
