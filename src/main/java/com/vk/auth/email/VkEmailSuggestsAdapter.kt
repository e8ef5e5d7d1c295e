/*
 * Renders email suggestions in a RecyclerView while the presenter owns the list. The adapter asks
 * the presenter for the item count and passes each holder, as a SuggestViewItem, back to the
 * presenter to fill. Taps go to the presenter by position, so the presenter's list and its change
 * notifications must stay in step.
 */
package com.vk.auth.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

class VkEmailSuggestsAdapter(private val presenter: VkEnterEmailContract.Presenter) : RecyclerView.Adapter<VkEmailSuggestsAdapter.VkEmailSuggestHolder>()  {

    override fun onBindViewHolder(holder: VkEmailSuggestHolder, position: Int) {
        presenter.onBindSuggestItem(suggestViewItem = holder, position = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VkEmailSuggestHolder {
        // Each holder gets the presenter's click handler, so the holder needs no reference to the
        // adapter.
        return VkEmailSuggestHolder(parent = parent, onClick = presenter::onSuggestItemClick)
    }

    override fun getItemCount(): Int {
        // The count is read live from the presenter. After changing its list, the presenter must
        // trigger notifySuggestItemsChanged on the view, or rows and data drift apart.
        return presenter.getSuggestItemsCount()
    }

    class VkEmailSuggestHolder(parent: ViewGroup, onClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(parent.inflateItemView(R.layout.vk_enter_email_suggest_item)), VkEnterEmailContract.SuggestViewItem {

        private val suggestText: TextView = itemView.findViewById(R.id.vk_enter_email_suggest_item_text)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, not at creation, so a recycled holder
                // reports its current row. During a pending layout update it can be
                // RecyclerView.NO_POSITION (-1).
                onClick(adapterPosition)
            }
        }

        override fun bind(suggestItem: VkEnterEmailContract.SuggestItem) {
            suggestText.text = suggestItem.suggest
        }

        companion object {

            private fun ViewGroup.inflateItemView(@LayoutRes layoutRes: Int): View {
                // attachToRoot is false because RecyclerView attaches item views itself. The
                // parent is still passed so the layout's params are resolved against it.
                return LayoutInflater.from(context).inflate(layoutRes, this, false)
            }

        }

    }

}
