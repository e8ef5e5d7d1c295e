/*
 * Base for view holder factories, one per item type; subclasses build holders in createViewHolder
 * and can inflate layouts with either helper.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class BaseViewHolderFactory<T : BaseListItemUi> {

    abstract fun createViewHolder(parent: ViewGroup): BaseViewHolder<T>

    /**
     * Inflates with attachToRoot set to false, so the RecyclerView adds the view itself while
     * parent still supplies the layout params.
     */
    protected fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
    }

    @JvmName("inflateInto")
    protected fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = inflate(this, layoutRes)

}
