/*
 * Serves a RecyclerView with one real item at position 0, built and set up by the ViewProvider,
 * and an optional blank spacer row after it that is 100 dp tall and full width. enableExtraScroll
 * and disableExtraScroll switch the item count between one and two and notify the RecyclerView
 * only when the count really changes. The spacer view is remembered once the RecyclerView creates
 * it, and extraScrollView exposes it.
 */
package ru.pelraro.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ui.fragments.mailbox.pull.ExtraScrollDelegate
import ru.pelraro.uikit.adapter.ViewProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "OneViewExtraScrollAdapter")
class OneViewExtraScrollAdapter(private val viewProvider: ViewProvider)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExtraScrollDelegate {

    companion object {
        private val logger = Log.getLog(OneViewExtraScrollAdapter::class.java)
        private const val FULL_VIEW_TYPE = 1
        private const val EMPTY_VIEW_TYPE = 2
        private const val INITIAL_ITEM_COUNT = 1
        private const val TOTAL_ITEM_COUNT = 2
    }

    /**
     * Always 1 or 2; position 1 exists only while extra scroll is enabled.
     */
    private var itemCount = INITIAL_ITEM_COUNT
    /**
     * Stays null until the RecyclerView first creates a holder for the spacer, and
     * disableExtraScroll does not clear it.
     */
    private var extraView: View? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun createExtraView(context: Context): View {
        val height = dpToPx(100, context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val view = View(context)
        view.layoutParams = layoutParams
        return view
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // Scales by densityDpi / 160 with integer division, so at 480 dpi, 100 dp gives 100 * 480
        // / 160 = 300 px.
        return dp * context.resources.displayMetrics.densityDpi / 160
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        logger.d("On create view holder for view type $viewType")
        // Only FULL_VIEW_TYPE gets the provider's view; any other type gets a new spacer.
        val view = if (viewType == FULL_VIEW_TYPE) {
            viewProvider.createView(parent).also { viewProvider.setupView(it) }
        } else {
            createExtraView(parent.context).also { extraView = it }
        }
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int) = when (position) {
        0 -> FULL_VIEW_TYPE
        else -> EMPTY_VIEW_TYPE
    }

    /**
     * Both views are complete when created, so nothing depends on position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount() = itemCount

    override fun disableExtraScroll() {
        logger.d("Disable extra scroll; current item count is $itemCount")
        if (itemCount > INITIAL_ITEM_COUNT) {
            itemCount = INITIAL_ITEM_COUNT
            // INITIAL_ITEM_COUNT also serves as the spacer's index, position 1.
            notifyItemRemoved(INITIAL_ITEM_COUNT)
        }
    }

    override fun enableExtraScroll() {
        logger.d("Enable extra scroll; current item count is $itemCount")
        if (itemCount < TOTAL_ITEM_COUNT) {
            itemCount = TOTAL_ITEM_COUNT
            notifyItemInserted(INITIAL_ITEM_COUNT)
        }
    }

    override val extraScrollView: View?
        get() = extraView
}
