package com.vk.search.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.rx.RxBus

/**
 * A search's filters panel, inflated from [layoutResourceId] in [fragment]'s activity: its controls
 * change [searchParams], and each change is published on the app's bus as
 * [createSearchParamsChangedEvent].
 */
abstract class VkBaseSearchParamsView<T : Any>(searchParams: T, fragment: Fragment) {

    var searchParams: T = searchParams
        protected set

    val activity: FragmentActivity = fragment.requireActivity()

    val context: Context get() = activity

    /** While true, the controls' listeners leave [searchParams] as it is. */
    protected var blockChanges: Boolean = false

    @LayoutRes
    abstract fun layoutResourceId(): Int

    protected abstract fun onCreateView(view: View)

    protected abstract fun createSearchParamsChangedEvent(): Any

    /** The panel's view, its controls showing [searchParams]. */
    fun createView(container: ViewGroup?): View =
        LayoutInflater.from(activity).inflate(layoutResourceId(), container, false).also {
            onCreateView(it)
            initWithSearchParams(searchParams)
        }

    open fun initWithSearchParams(searchParams: T) {
        this.searchParams = searchParams
    }

    protected fun onParamsUpdated() {
        RxBus.instance.publishEvent(createSearchParamsChangedEvent())
    }

    /** The view [id] of [root], which runs [onClick] when tapped. */
    protected fun view(root: View, @IdRes id: Int, onClick: ((View) -> Unit)? = null): View =
        root.findViewById<View>(id).also { if (onClick != null) it.setOnClickListener(onClick) }

    /** Selects [item] among the spinner adapter's items, when it is one of them. */
    protected fun Spinner.setSelectedItem(item: Any?) {
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            if (adapter.getItem(i) == item) {
                setSelection(i)
                return
            }
        }
    }
}
