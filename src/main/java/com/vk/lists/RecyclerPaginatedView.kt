package com.vk.lists

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A paginated list shown by a RecyclerView. */
open class RecyclerPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractPaginatedView(context, attrs, defStyleAttr) {

    /** Draws over the whole paginated view after it is drawn. */
    interface Decoration {
        fun onDispatchDrawOver(canvas: Canvas, parent: RecyclerPaginatedView)
    }

    val recyclerView: RecyclerView = RecyclerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var decoration: Decoration? = null

    override fun contentView() = recyclerView

    fun setDecoration(decoration: Decoration?) {
        this.decoration = decoration
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        decoration?.onDispatchDrawOver(canvas, this)
    }

    /** The list is shown once its adapter has items. */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapter.itemCount > 0) showList()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        })
    }

    fun initLayoutManager(type: LayoutType): LayoutManagerBuilder = LayoutManagerBuilder(type)

    /** Sets up the list's layout manager. */
    inner class LayoutManagerBuilder(private val type: LayoutType) {
        private var spanCount = 1
        private var orientation = RecyclerView.VERTICAL

        fun setSpanCount(count: Int) = apply { spanCount = count }
        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun buildAndSet() {
            recyclerView.layoutManager = when (type) {
                LayoutType.LINEAR -> LinearLayoutManager(context, orientation, false)
                LayoutType.GRID -> GridLayoutManager(context, spanCount, orientation, false)
            }
        }
    }
}
