/*
 * Feeds one RecyclerView row per tag and picks the row kind from the tag itself: a tag with an
 * empty value becomes a clear-all row, every other tag a selectable label row. Label rows get the
 * caller's selectedLabels set and the tag click callback, while the clear row gets only the clear
 * callback. The selected set is held by reference and not copied, so rebinding shows whatever the
 * caller has changed in it since.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.logic.coloredtags.ColoredTagsFactory
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.viewholders.BaseViewHolder
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.viewholders.CleanLabelsViewHolder
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.viewholders.ColoredLabelsViewHolder

class LabelsAdapter(
    private val items: List<ColoredTagsFactory.Tag>,
    private val selectedLabels: Set<String>,
    private val onTagClicked: (ColoredTagsFactory.Tag) -> Unit,
    private val onClearClicked: () -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    private fun inflateItem(parent: ViewGroup, @LayoutRes res: Int) =
        LayoutInflater.from(parent.context).inflate(res, parent, false)

    /**
     * viewType comes from getItemViewType, so only empty-valued tags reach the clean holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        LABEL_CLEAN_TYPE -> CleanLabelsViewHolder(
            view = inflateItem(parent, R.layout.clean_colored_tags_item),
            onClearClicked = onClearClicked
        )
        else -> ColoredLabelsViewHolder(
            view = inflateItem(parent, R.layout.colored_label_list_item),
            selectedLabels = selectedLabels,
            onTagClicked = onTagClicked
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Both holder kinds receive the tag at this position; the clean row gets the empty-valued
        // tag.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example a tag with value "" gives LABEL_CLEAN_TYPE (1), while any non-empty value gives
     * LABEL_DEFAULT_TYPE (0).
     */
    override fun getItemViewType(position: Int): Int = if (items[position].value.isEmpty()) {
        LABEL_CLEAN_TYPE
    } else {
        LABEL_DEFAULT_TYPE
    }

    companion object {
        private const val LABEL_DEFAULT_TYPE = 0
        private const val LABEL_CLEAN_TYPE = 1
    }
}
