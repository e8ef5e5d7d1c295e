package androidx.recyclerview.widget

import android.content.Context

/**
 * A recycled view pool that keeps up to the configured count of each view type and can drop the
 * view holders created with a given context.
 */
class RecyclerPoolExt(
    private val logger: Logger,
    viewTypes: Map<Int, Int>,
    private val detachListener: DetachListener? = null
) : RecyclerView.RecycledViewPool() {

    fun interface DetachListener {
        fun onDetach()
    }

    private val holders = mutableListOf<RecyclerView.ViewHolder>()

    init {
        viewTypes.forEach { (viewType, count) -> setMaxRecycledViews(viewType, count) }
    }

    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        super.putRecycledView(scrap)
        synchronized(holders) { holders.add(scrap) }
    }

    override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
        val holder = super.getRecycledView(viewType)
        if (holder != null) synchronized(holders) { holders.remove(holder) }
        return holder
    }

    override fun clear() {
        super.clear()
        synchronized(holders) { holders.clear() }
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?, compatibleWithPrevious: Boolean) {
        super.onAdapterChanged(oldAdapter, newAdapter, compatibleWithPrevious)
        if (newAdapter == null) {
            detachListener?.onDetach()
        }
    }

    /**
     * Drops the pooled view holders whose views were created with the given context.
     */
    fun clearViewHolders(context: Context) {
        val stale = synchronized(holders) { holders.filter { it.itemView.context === context } }
        if (stale.isEmpty()) return
        logger.log("Dropping ${stale.size} view holders of a finished context")
        val kept = synchronized(holders) { holders.filterNot { it in stale } }
        clear()
        kept.forEach { putRecycledView(it) }
    }
}
