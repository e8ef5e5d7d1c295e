/*
 * Fills a CustomTagsGroupView with colored tag chips for a set of labels, or hides it when tags
 * are disabled or the set is empty. bindTags resets the group and its listeners, sorts the labels
 * by the customOrder list, then lets ColoredTagsFactory build one chip per label, optionally
 * skipping repeated label text.
 */
package ru.pelraro.logic.coloredtags

import android.view.View
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.ui.fragments.view.CustomTagsGroupView
import java.util.LinkedHashSet

class ColoredTagsBinder(
    private val tagsEnabled: Boolean,
    private val customOrder: List<String>
) {
    private val factory = ColoredTagsFactory()

    private fun applyListeners(
        group: CustomTagsGroupView,
        onCloseListener: CustomTagsGroupView.OnCloseClickListener?,
        onExtraListener: CustomTagsGroupView.OnExtraTagClickListener?
    ) {
        group.removeAllViews()
        group.visibility = View.VISIBLE
        group.isExtraTagsEnabled = true
        group.closeClickListener = onCloseListener
        group.setExtraTagClickListener(onExtraListener)
    }

    private fun addTagViews(
        group: CustomTagsGroupView,
        tags: Collection<ColoredLabels>,
        isUniqueTags: Boolean
    ) {
        // Insertion-ordered set of labels already shown, consulted only when isUniqueTags is true;
        // label text must be non-null because of the !! here and in sorting.
        val uniqueTags = LinkedHashSet<String>()
        tags.forEach { label ->
            if (isUniqueTags && uniqueTags.contains(label.label)) {
                return@forEach
            }
            // The close icon is requested as the negation of isExtraTagsEnabled, which
            // applyListeners has just set.
            group.addView(factory.createChip(group.context, label.label!!, !group.isExtraTagsEnabled))
            uniqueTags.add(label.label!!)
        }
    }

    private fun sortTags(tags: Collection<ColoredLabels>): Collection<ColoredLabels> {
        return tags.toMutableList().apply {
            sortWith(object : ColoredTagsFactory.TagsComparator<ColoredLabels>(customOrder) {
                override fun getKey(tag: ColoredLabels): String = tag.label!!
            })
        }
    }

    fun bindTags(
        group: CustomTagsGroupView,
        tags: Collection<ColoredLabels>,
        isUniqueTags: Boolean,
        onCloseListener: CustomTagsGroupView.OnCloseClickListener?,
        onExtraListener: CustomTagsGroupView.OnExtraTagClickListener?,
        tagsVisibility: ((Boolean) -> Unit)?
    ) {
        // tagsVisibility reports the outcome to the caller before any views are built.
        if (!tagsEnabled || tags.isEmpty()) {
            group.visibility = View.GONE
            tagsVisibility?.invoke(false)
            return
        }
        tagsVisibility?.invoke(true)
        applyListeners(group, onCloseListener, onExtraListener)
        addTagViews(group, sortTags(tags), isUniqueTags)
    }
}
