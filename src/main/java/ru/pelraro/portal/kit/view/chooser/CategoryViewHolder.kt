/*
 * Binds a category header row, showing its string-resource title or hiding the title when the item
 * is empty.
 */
package ru.pelraro.portal.kit.view.chooser

import android.content.Context
import android.view.View
import android.widget.TextView
import ru.pelraro.portal.kit.R

internal class CategoryViewHolder(itemView: View) : AppsChooserViewHolder<CategoryItem>(itemView) {
    private val categoryTitle: TextView = itemView.findViewById(R.id.app_chooser_category)

    fun showCategory(context: Context, item: CategoryItem) {
        if (item.isEmpty) {
            // INVISIBLE, not GONE, hides the title but keeps its layout space.
            categoryTitle.visibility = View.INVISIBLE
        } else {
            categoryTitle.visibility = View.VISIBLE
            categoryTitle.text = context.getString(item.textRes)
        }
    }
}
