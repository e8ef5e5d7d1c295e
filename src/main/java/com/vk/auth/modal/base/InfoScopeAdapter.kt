/*
 * Feeds info cells to a RecyclerView. It maps each cell subtype to view type 1, 2 or 3, creates
 * the matching holder and binds it. A single uiLocked flag goes into every bind:
 * lockUiForCurrentScopes sets it and redraws all rows, while updateScopes replaces the items and
 * clears it.
 */
package com.vk.auth.modal.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class InfoScopeAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object

    private var uiLocked: Boolean = false
    var items: MutableList<ModalAuthContract.InfoCell> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the ones in onCreateViewHolder.
        return when (items[position]) {
            is ModalAuthContract.InfoCell.InfoAuthCell -> 1
            is ModalAuthContract.InfoCell.InfoDomainCell -> 2
            is ModalAuthContract.InfoCell.InfoScopeCell -> 3
        }
    }

    fun lockUiForCurrentScopes() {
        uiLocked = true
        notifyDataSetChanged()
    }

    fun updateScopes(scopes: List<ModalAuthContract.InfoCell>) {
        items.clear()
        items.addAll(scopes)
        // A new cell list always starts unlocked.
        uiLocked = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            1 -> InfoViewHolder(parent)
            2 -> DomainViewHolder(parent)
            3 -> ScopeViewHolder(parent)
            else -> error("Unsupported cell type")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // The casts rely on each holder having been created for the view type of the item at that
        // same position.
        when (holder) {
            is InfoViewHolder -> holder.bind(items[position] as ModalAuthContract.InfoCell.InfoAuthCell, uiLocked)
            is DomainViewHolder -> holder.bind(items[position] as ModalAuthContract.InfoCell.InfoDomainCell, uiLocked)
            is ScopeViewHolder -> holder.bind(items[position] as ModalAuthContract.InfoCell.InfoScopeCell, uiLocked)
        }
    }
}
