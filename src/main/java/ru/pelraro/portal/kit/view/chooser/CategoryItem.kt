package ru.pelraro.portal.kit.view.chooser

import androidx.annotation.StringRes

/**
 * Хранит информацию о категории.
 * Используется для отображения заголовков над муссой приложений
 */
data class CategoryItem(
    override val appId: String,
    @StringRes val textRes: Int,
    var isEmpty: Boolean
) : AppsChooserItem() {

    /**
     * 1 tells categories apart from apps (0). lastCategoryIndex looks for headers by this value.
     */
    override val viewType: Int = VIEW_TYPE
    /**
     * Headers are never chosen, which keeps them out of isDraggable and the drag targets.
     */
    override var isChosen: Boolean = false
    override val isPermanent: Boolean = false

    companion object {

        const val VIEW_TYPE = 1
    }
}
