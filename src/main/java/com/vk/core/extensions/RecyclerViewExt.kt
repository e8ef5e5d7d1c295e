/*
 * Extension helpers around RecyclerView and its adapter. They look up view holders and views,
 * route every kind of adapter data change into one debounced callback, and defer adapter work
 * while layout is being computed by reposting until it is not. Others keep layout manager state
 * across a block, dispatch a DiffUtil result and react to the start of dragging.
 */
package com.vk.core.extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getChildVh(pos: Int): RecyclerView.ViewHolder? {
    // Null when there is no layout manager or no laid-out view at pos.
    return layoutManager?.findViewByPosition(pos)?.takeIf { layoutParams != null }
        ?.let { getChildViewHolder(it) }
}

/**
 * Для любого варианта изменения данных вызывает [callback]
 * */
inline fun RecyclerView.observeData(crossinline callback: () -> Unit) {
    // Created once per registration and shared by all six callbacks below, so every change event
    // of this observer goes to debounce under the same key with 16L.
    val debounceToken = Any()

    // Only the adapter set at call time is observed; with no adapter nothing is registered.
    adapter?.registerAdapterDataObserver(
        object : RecyclerView.AdapterDataObserver() {
            private fun invokeCallback() {
                debounce(debounceToken, 16L) { callback() }
            }

            override fun onChanged() {
                invokeCallback()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                invokeCallback()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                invokeCallback()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                invokeCallback()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                invokeCallback()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                invokeCallback()
            }
        }
    )
}

inline fun RecyclerView.rememberScrollPosition(body: () -> Unit) {
    // Saving before body and restoring after it keeps the scroll position held in that state
    // across data changes made in body.
    val state = layoutManager?.onSaveInstanceState()
    body()
    layoutManager?.onRestoreInstanceState(state)
}

/**
 * Проверяет [RecyclerView.isComputingLayout] и, если идёт расчёт лейаута, откладывает выполнение
 * действия через [RecyclerView.post].
 *
 * **Может привести к рекурсии, если Recycler продолжит изменяться**
 * */
fun RecyclerView.safeDoActionWhileNotComputingLayout(action: () -> Unit) {
    // Each posted retry checks isComputingLayout again, so the action waits as many posted passes
    // as layout stays busy.
    if (isComputingLayout.not()) action()
    else post { safeDoActionWhileNotComputingLayout(action) }
}

fun RecyclerView.safeNotifyDataSetChanged() {
    if (isComputingLayout.not()) {
        // The adapter is read when this finally runs, not at the first call.
        adapter?.notifyDataSetChanged()
    } else {
        post { safeNotifyDataSetChanged() }
    }
}

fun <T : RecyclerView.ViewHolder> RecyclerView.Adapter<T>.observeData(callback: () -> Unit) {
    // One token per registration; every event passes it, 16L and the callback itself to debounce.
    val debounceToken = Any()

    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        private fun invokeCallback() {
            debounce(debounceToken, 16L, callback)
        }

        override fun onChanged() {
            invokeCallback()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            invokeCallback()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            invokeCallback()
        }
    })
}

/**
 * ViewHolder is abstract, so an empty anonymous subclass wraps the view.
 */
fun View.asViewHolder(): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(this) {}

fun RecyclerView.getDecoratedTop(child: View?): Int {
    // Falls back to 0 when child or the layout manager is null.
    return child?.let { layoutManager?.getDecoratedTop(it) } ?: 0
}

fun RecyclerView.isStackFromBottom() =
    (layoutManager as? LinearLayoutManager)?.stackFromEnd ?: false

fun RecyclerView.Adapter<*>.notifyChanged(res: DiffUtil.Callback) {
    // The diff is computed on the calling thread before its events are sent to this adapter.
    DiffUtil.calculateDiff(res)
        .dispatchUpdatesTo(this)
}

inline fun RecyclerView.runOnStartDragging(crossinline callback: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Fires on every transition into dragging, and the listener stays attached.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) callback()
        }
    })
}

fun RecyclerView.safeUpdateAdapter(action: () -> Unit) =
    safeDoActionWhileNotComputingLayout(action)

inline fun <reified T : View> RecyclerView.ViewHolder.view(@IdRes id: Int): T = itemView.findViewById(id)
