/*
 * Groups the abstract list item types of the super app screen: each is a RecyclerItem carrying a
 * widget size, fixed to REGULAR for all but Widget, which takes it as a constructor argument that
 * defaults to REGULAR.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.common.list.RecyclerItem
import com.vk.superapp.api.dto.menu.UpdateOptions
import com.vk.superapp.ui.widgets.SuperAppAction
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetPromo
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.WidgetAppItem

interface SuperAppItems {
    abstract class Item(val size: SuperAppWidgetSize) : RecyclerItem()

    abstract class MenuItem : Item(SuperAppWidgetSize.REGULAR)

    abstract class Widget(
        val type: String,
        val trackCode: String?,
        val isEnabled: Boolean,
        size: SuperAppWidgetSize = SuperAppWidgetSize.REGULAR,
        val updateOptions: UpdateOptions? = null
    ) : Item(size) {
        /**
         * Subclasses supply this, and uid reads data?.ids?.uid again on every access, so uid is
         * null whenever data is null.
         */
        abstract val data: SuperAppWidget?

        val uid: String?
            get() = data?.ids?.uid
    }

    abstract class SimpleStub : Item(SuperAppWidgetSize.REGULAR), Stub

    abstract class SectionText(val text: String) : Item(SuperAppWidgetSize.REGULAR)

    abstract class SectionButton(val action: SuperAppAction) : Item(SuperAppWidgetSize.REGULAR)

    /**
     * Unlike Widget, its data can never be null, and it carries no enabled flag and no update
     * options.
     */
    abstract class PromoMenu(
        val type: String,
        val trackCode: String?,
        val widgets: List<WidgetAppItem>
    ) : Item(SuperAppWidgetSize.REGULAR) {
        abstract val data: SuperAppWidgetPromo
    }

    interface Stub {
        val animate: Boolean
    }

    interface ThemeDependent {
        val isDarkTheme: Boolean
    }
}
