/*
 * Shows InfoItem title and subtitle rows in a RecyclerView. updateApps replaces the backing list.
 * Each row is inflated from vk_login_confirmation_item and filled by InfoViewHolder.bind with the
 * item at its position.
 */
package com.vk.auth.loginconfirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

class VkLoginConfirmationInfoAdapter : RecyclerView.Adapter<VkLoginConfirmationInfoAdapter.InfoViewHolder>() {

    private val items = arrayListOf<VkLoginConfirmationContract.InfoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. An empty list clears all rows, and notifyDataSetChanged rebinds every visible row.
     */
    fun updateApps(infoItems: List<VkLoginConfirmationContract.InfoItem>) {
        items.clear()
        items.addAll(infoItems)
        notifyDataSetChanged()
    }

    /**
     * Inflates the row with attachToRoot false, because RecyclerView attaches the view itself.
     */
    class InfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_login_confirmation_item, parent, false),
    ) {

        private val titleView: TextView = itemView.findViewById(R.id.login_confirmation_info_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.login_confirmation_info_subtitle)

        fun bind(infoItem: VkLoginConfirmationContract.InfoItem) {
            titleView.text = infoItem.title
            subtitleView.text = infoItem.subtitle
        }
    }
}
