/*
 * Adapts the chooser list, with its two category headers, to a RecyclerView. A click on a toggler
 * reports the app id to OnAppActionListener, and a touch-down on a reorder handle asks
 * StartDragListener to start a drag. Each move, whether it comes from a drag through moveItem or
 * from moveAppToEnd or moveAppToCategory, bubbles one item through AppsChooserItemsList with
 * adjacent swaps. The move is then reported in data indices, which leave the headers out.
 */
package ru.pelraro.portal.kit.view.chooser

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.model.ChoosableApp

class AppsChooserAdapter(
    private val context: Context,
    apps: List<ChoosableApp>,
    private val appActionListener: OnAppActionListener,
    private val startDragListener: StartDragListener
) : RecyclerView.Adapter<AppsChooserViewHolder<*>>() {

    interface OnAppActionListener {
        fun onAppSelected(appId: String)
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    private val itemsList = AppsChooserItemsList(apps)

    private fun createViewHolder(view: View): AppsChooserViewHolder<AppItem> {
        val holder = AppViewHolder(view)
        holder.togglerView.setOnClickListener { onAppClicked(holder, this, it) }
        holder.reorderView.setOnTouchListener { _, event -> onItemTouch(this, holder, event) }
        return holder
    }

    private fun onAppClicked(viewHolder: AppViewHolder, adapter: AppsChooserAdapter, view: View) {
        // The position is read at click time because rows shift after binding. NO_POSITION (-1)
        // makes getItemOrNull return null, and the click is dropped.
        val position = viewHolder.adapterPosition
        adapter.itemsList.getItemOrNull(position)?.let {
            adapter.appActionListener.onAppSelected(it.appId)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onItemTouch(adapter: AppsChooserAdapter, viewHolder: AppViewHolder, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.startDragListener.onStartDrag(viewHolder)
        }
        // Returning false leaves the touch unconsumed.
        return false
    }

    private fun isDraggable(appsChooserItem: AppsChooserItem): Boolean {
        return appsChooserItem !is CategoryItem && appsChooserItem.isChosen && !appsChooserItem.isPermanent
    }

    private fun moveItemAndNotify(fromPosition: Int, toPosition: Int) {
        // Data indices are taken before the swaps, while lastCategoryIndex still points at the
        // header's old place. Example: in [header, A, B, header, D], moving D from 4 to 3 gives
        // data indices 2 and 2, so only the header moves and the listener is not called. Moving A
        // from 1 to 4 gives 0 and 2.
        val fromIndex = itemsList.toDataIndex(fromPosition)
        val toIndex = itemsList.toDataIndex(toPosition)

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                itemsList.swapItems(i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                itemsList.swapItems(i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)

        if (fromIndex != toIndex) {
            appActionListener.onItemMoved(fromIndex, toIndex)
        }
    }

    fun moveAppToEnd(appId: String) {
        val position = itemsList.indexOfApp(appId)
        // The app becomes the last not-chosen app.
        moveItemAndNotify(position, itemsList.size - 1)
    }

    fun moveAppToCategory(appId: String) {
        val position = itemsList.indexOfApp(appId)
        // The app takes the not-chosen header's slot and the header moves down one, so the app
        // becomes the last chosen one.
        moveItemAndNotify(position, itemsList.lastCategoryIndex())
    }

    override fun onBindViewHolder(holder: AppsChooserViewHolder<*>, position: Int) {
        when (val item = itemsList.getItem(position)) {
            is AppItem -> (holder as AppViewHolder).bind(context, item)
            is CategoryItem -> (holder as CategoryViewHolder).showCategory(context, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppsChooserViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than AppItem's gets a category holder.
        return when (viewType) {
            AppItem.VIEW_TYPE -> {
                val appView = inflater.inflate(R.layout.item_chooser_app, parent, false)
                createViewHolder(appView)
            }
            else -> {
                val categoryView = inflater.inflate(R.layout.item_chooser_category, parent, false)
                CategoryViewHolder(categoryView)
            }
        }
    }

    fun updateApp(app: ChoosableApp) {
        val index = itemsList.indexOfApp(app.appId)
        itemsList.getItem(index).isChosen = app.isChosen
        notifyItemChanged(index)
        // The not-chosen header is rebound only when its empty flag flips.
        if (itemsList.updateNotChosenCategory()) {
            notifyItemChanged(itemsList.lastCategoryIndex())
        }
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // A move onto a header, a permanent app or a not-chosen app is ignored.
        if (!isDraggable(itemsList.getItem(toPosition))) return
        moveItemAndNotify(fromPosition, toPosition)
    }

    override fun getItemCount(): Int = itemsList.size

    override fun getItemViewType(position: Int): Int = itemsList.getItem(position).viewType
}
