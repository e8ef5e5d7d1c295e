/*
 * A RecyclerView adapter that always holds exactly one item. Its view comes from a ViewProvider
 * and is set up once, when the holder is created. Nothing is bound per position, and every
 * position reports the same view type.
 */
package ru.pelraro.uikit.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class OneViewAdapter(
        private val viewProvider: ViewProvider,
        private val viewType: Int = viewProvider.hashCode()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(
            @LayoutRes layoutResId: Int,
            viewSetup: ((View) -> Unit)? = null
    ) : this(LayoutResViewProvider(layoutResId, viewSetup), layoutResId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = viewProvider.createView(parent)
        viewProvider.setupView(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount() = 1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
