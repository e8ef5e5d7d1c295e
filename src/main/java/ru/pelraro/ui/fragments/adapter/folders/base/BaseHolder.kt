/*
 * Base view holder that stores what the adapter hands it on each bind: a listener, a params object
 * and the adapter position. The adapter replaces all three before every bind call. Subclasses read
 * the listener and params through generic getters that cast to whatever type the caller names, so
 * the caller must ask for the type the adapter registered for that holder type.
 */
package ru.pelraro.ui.fragments.adapter.folders.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.logic.content.HolderType
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "BaseHolder")
abstract class BaseHolder<Item : HolderType>(
    view: View
) : RecyclerView.ViewHolder(view) {
    private var listener: HolderListener? = null
    private var params: HolderParams? = null
    private var itemPosition: Int? = null
    protected val context: Context = itemView.context

    open fun setParams(params: HolderParams?) {
        this.params = params
    }

    fun setItemPosition(position: Int?) {
        this.itemPosition = position
    }

    open fun bind(item: Item) {
        log.v("bind ${item.holderType}")
    }

    protected fun <Listener> getListener(): Listener? {
        // Because of type erasure, this cast is not checked here. A wrong type fails only where
        // the result is used as that type.
        @Suppress("UNCHECKED_CAST")
        return listener as Listener?
    }

    protected fun <Params> getParams(): Params? {
        @Suppress("UNCHECKED_CAST")
        return params as Params?
    }

    fun getItemPosition(): Int? {
        return itemPosition
    }

    fun setListener(listener: HolderListener?) {
        this.listener = listener
    }

    companion object {
        private val log = Log.getLog(BaseHolder::class.java)
    }

    /**
     * Marker interface. The adapter keeps one instance per holder type, and subclasses declare the
     * real methods.
     */
    interface HolderListener

    interface HolderParams
}
