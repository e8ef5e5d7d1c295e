/*
 * Feeds the exchange list. Each UserItem is wrapped as a user row, one new-account button row is
 * added at the end, and a holder is chosen by view type. All holders get the shared
 * AdapterCallback, so row taps, delete taps and the button reach whoever created the adapter.
 */
package com.vk.auth.init.exchange2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.api.dto.auth.UserItem

internal class ExchangeUserAdapter(private val callback: AdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * updateUsers puts the button last and keeps the users in the order given.
     */
    var users = mutableListOf<ExchangeWrapper>()
    override fun getItemViewType(position: Int): Int {
        return when (users[position]) {
            is ExchangeWrapper.Button -> ITEM_VIEW_TYPE_BUTTON
            is ExchangeWrapper.User -> ITEM_VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExchangeUserHolder) {
            // The cast holds because ExchangeUserHolder is created only for view type ITEM, and
            // getItemViewType returns ITEM only for User.
            val user = (users[position] as ExchangeWrapper.User).user
            holder.bind(user)
        } else if (holder is ExchangeButtonHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_BUTTON -> ExchangeButtonHolder(parent, callback)
            ITEM_VIEW_TYPE_ITEM -> ExchangeUserHolder(parent, callback)
            else -> throw IllegalStateException("Unsupported cell type")
        }
    }

    fun updateUser(user: UserItem) {
        // Finds the first User row with the same userId. If none matches, nothing changes and no
        // notification is sent.
        val index = users.withIndex().firstOrNull {
            val exchangeUser = it.value as? ExchangeWrapper.User ?: return@firstOrNull false
            return@firstOrNull exchangeUser.user.userId == user.userId
        }

        if (index != null) {
            users[index.index] = ExchangeWrapper.User(user)
            notifyItemChanged(index.index)
        }
    }

    /**
     * Replaces the whole list. Three users give four rows, the last being the button; an empty
     * list leaves just the button.
     */
    fun updateUsers(scopes: List<UserItem>) {
        users.clear()
        users.addAll(scopes.map { ExchangeWrapper.User(it) })
        users.add(ExchangeWrapper.Button)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    sealed class ExchangeWrapper {
        class User(val user: UserItem) : ExchangeWrapper()
        object Button : ExchangeWrapper()
    }

    companion object {

        const val ITEM_VIEW_TYPE_ITEM = 1
        const val ITEM_VIEW_TYPE_BUTTON = 2
    }

    interface AdapterCallback {
        fun onClick(userId: UserItem)
        fun onDelete(userId: UserItem)
        fun onNewAcc()
    }
}
