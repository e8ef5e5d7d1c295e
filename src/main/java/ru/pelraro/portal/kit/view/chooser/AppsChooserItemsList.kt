/*
 * Keeps the chooser's display list in this order: a chosen header, the chosen apps in input order,
 * a not-chosen header, then the not-chosen apps. It also maps display positions to data indices,
 * which count apps only, and tracks whether the not-chosen group is empty.
 */
package ru.pelraro.portal.kit.view.chooser

import java.util.Collections
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.model.ChoosableApp

class AppsChooserItemsList(choosableApps: List<ChoosableApp>) {

    private val items: MutableList<AppsChooserItem> = buildItems(choosableApps)

    val size: Int
        get() = items.size

    private fun buildItems(choosableApps: List<ChoosableApp>): MutableList<AppsChooserItem> {
        // The two extra slots are for the headers.
        val items = ArrayList<AppsChooserItem>(choosableApps.size + 2)
        items.add(CategoryItem("chosenCategory", R.string.apps_chooser_chosen_category, false))

        val notChosenList = ArrayList<AppsChooserItem>()
        for (app in choosableApps) {
            if (app.isChosen) {
                items.add(createAppItem(app))
            } else {
                notChosenList.add(createAppItem(app))
            }
        }

        items.add(CategoryItem("notChosenCategory", R.string.apps_chooser_not_chosen_category, notChosenList.isEmpty()))
        items.addAll(notChosenList)
        return items
    }

    private fun createAppItem(app: ChoosableApp) =
        AppItem(app.appId, app.isPermanent, app.isChosen, app.appNameRes, app.chooserIconRes)

    /**
     * Возвращает отображаемый элемент по индексу.
     * В списке присутствуют фиктивные элементы категорий
     */
    fun getItem(index: Int): AppsChooserItem = items[index]

    fun getItemOrNull(index: Int): AppsChooserItem? = items.getOrNull(index)

    fun swapItems(i: Int, j: Int) = Collections.swap(items, i, j)

    fun indexOfApp(appId: String): Int {
        items.forEachIndexed { index, item ->
            if (item.appId == appId) return index
        }
        // Returns -1 when nothing matches. The headers have ids too, so they can be matched.
        return -1
    }

    /**
     * Возвращает позицию категории для неподключённых приложений
     */
    fun lastCategoryIndex(): Int {
        // The not-chosen header is the last category item, so the scan runs from the end.
        items.withIndex().reversed().forEach { (index, item) ->
            if (item.viewType == CategoryItem.VIEW_TYPE) {
                return index
            }
        }
        return -1
    }

    /**
     * Переход от индекса отображемого элемента списка к индексу элемента данных
     */
    fun toDataIndex(itemIndex: Int): Int {
        // Positions after the not-chosen header skip two headers and all others skip one, then the
        // result is clamped to 0..size-3. Example: in [header, A, B, header, D], D at 4 maps to 2,
        // A at 1 maps to 0, and the header at 3 maps to 2.
        val categoryIndex = if (itemIndex > lastCategoryIndex())
            CATEGORY_ITEMS_COUNT
        else
            ONE_CATEGORY_ITEMS_COUNT

        return (itemIndex - categoryIndex)
            .coerceIn(0..(items.size - 1 - CATEGORY_ITEMS_COUNT))
    }

    fun updateNotChosenCategory(): Boolean {
        val category = items[lastCategoryIndex()] as CategoryItem
        val oldValue = category.isEmpty
        // The group is empty when its header is the last item. Returns true only when the flag
        // changed.
        category.isEmpty = lastCategoryIndex() == items.size - 1
        return oldValue != category.isEmpty
    }

    companion object {

        private const val ONE_CATEGORY_ITEMS_COUNT = 1
        private const val CATEGORY_ITEMS_COUNT = ONE_CATEGORY_ITEMS_COUNT + 1
    }
}
