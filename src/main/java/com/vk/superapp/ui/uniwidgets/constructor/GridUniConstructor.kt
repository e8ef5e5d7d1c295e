/*
 * Builds a grid widget as a ConstraintLayout with three vertical parts: the header from
 * inflateHeaderView, a RecyclerView grid of image blocks below it, and the footer below the grid.
 * Constraints are added in stages. After each view is added, the layout's current state is cloned
 * into a fresh ConstraintSet, so every set only knows views that already exist. GridAdapter limits
 * the blocks to one or two full rows. Each GridItemHolder shows one image inside a square frame
 * and attaches tap handling that carries the block's action and its position.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vk.core.extensions.addPaddingEnd
import com.vk.core.extensions.addPaddingStart
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.dto.GridUniWidget
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemHolder
import com.vk.superapp.ui.uniwidgets.recycler.SquareFrameLayout
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

internal class GridUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener
) : UniWidgetConstructor<GridUniWidget>() {

    /**
     * Assigned only inside buildWidgetView, as are recyclerView and footerView; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var headerView: View

    private lateinit var recyclerView: RecyclerView

    private lateinit var footerView: View

    override fun buildWidgetView(context: Context): WidgetView {
        val widgetLayout = ConstraintLayout(context).apply {
            id = R.id.vk_uni_widget_grid
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addBackground(this)
            addClickHandle(this)
        }

        // The header must be inflated first, because the grid's top is constrained to
        // headerView.id.
        val viewParams = inflateHeaderView(uniWidget.header, uniWidget.additionalHeader, context, widgetLayout)
        headerView = viewParams.rootView

        val set = ConstraintSet()

        // This local shadows the recyclerView field, which is assigned further down once the
        // constraints are applied.
        val recyclerView = RecyclerView(context).apply {
            id = R.id.vk_uni_widget_recycler
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            // LARGE gives 3 columns and at most 3 or 6 cells; any other size gives 4 columns and
            // at most 4 or 8 cells.
            val isLarge = uniWidget.gridSize == GridUniWidget.Size.LARGE
            adapter = GridAdapter(uniWidget.blocks, isLarge)
            // The bottom padding is added only when the footer is an EmptyBlock.
            val bottomPadding = if (uniWidget.footer is EmptyBlock) Screen.dp(6) else 0
            val horizontalPadding = Screen.dp(8)
            setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                bottomPadding
            )
            // Turning off clipToPadding lets cells draw into the padding area instead of being cut
            // at its edge.
            clipToPadding = false
            // Must match maxElements in GridAdapter.getItemCount, so the capped item count always
            // fills whole rows.
            val columns = if (isLarge)  3 else 4
            layoutManager = GridLayoutManager(context, columns, RecyclerView.VERTICAL, false)
        }

        widgetLayout.addView(recyclerView)
        // The grid must be added before clone, otherwise the set has no entry for its id.
        set.clone(widgetLayout)
        set.connect(recyclerView.id, ConstraintSet.TOP, headerView.id, ConstraintSet.BOTTOM)
        set.connect(recyclerView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(recyclerView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.applyTo(widgetLayout)

        // This extra start and end padding is applied after the 8 dp padding set inside apply.
        val padding = Screen.dp(4)
        recyclerView.addPaddingStart(padding)
        recyclerView.addPaddingEnd(padding)

        this.recyclerView = recyclerView

        footerView = inflateFooterView(uniWidget.footer, context, widgetLayout, uniWidget.payload.basePayload.updateLabel, false)
        // A new clone is needed because the footer was added after the first set was applied; the
        // footer's top is tied to the grid's bottom.
        val set1 = ConstraintSet()
        set1.clone(widgetLayout)
        set1.connect(footerView.id, ConstraintSet.TOP, this.recyclerView.id, ConstraintSet.BOTTOM)
        set1.applyTo(widgetLayout)

        return WidgetView(widgetLayout, headerView, viewParams.actionView, viewParams.additionalActionView)
    }

    /**
     * Each ImageBlock becomes one square cell; how many cells appear depends on isLarge.
     */
    private inner class GridAdapter(
        private val items: List<ImageBlock>,
        private val isLarge: Boolean
    ) : RecyclerView.Adapter<GridItemHolder>() {

        // Shows all items if they fit in one row, otherwise one or two full rows.
        override fun getItemCount(): Int {
            // Example: isLarge with 5 items gives 5 < 3 false, then 5 < 6 true, so 3. Not large
            // with 10 items gives 8. An empty list gives 0.
            val maxElements = if (isLarge)  3 else 4
            return if (this.items.size < maxElements) {
                this.items.size
            } else if (this.items.size < maxElements * 2) {
                maxElements
            } else {
                maxElements * 2
            }
        }

        /**
         * Every cell is a fresh SquareFrameLayout; the holder builds the image view inside it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemHolder {
            val view = SquareFrameLayout(parent.context)
            return GridItemHolder(view, clickListener)
        }

        /**
         * position is always below getItemCount, which never exceeds items.size, so the index
         * stays in range.
         */
        override fun onBindViewHolder(holder: GridItemHolder, position: Int) {
            holder.bind(items[position], uniWidget, this@GridUniConstructor, clickListener)
        }
    }

    private class GridItemHolder(
        private val rootView: SquareFrameLayout,
        private val clickListener: SuperAppClickListener
    ) : ScrollItemHolder<ImageBlock>(rootView) {

        /**
         * Created once per holder and reused on every bind; its view fills the square frame.
         */
        private val imageController: VKImageController<View> = superappImage.factory.create(itemView.context).apply {
            view.id = R.id.vk_uni_widget_grid_item
            view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rootView.addView(this.view)
        }

        /**
         * Overwritten on each bind, because holders are recycled between positions.
         */
        private var action: WebAction? = null

        /**
         * Runs after imageController is initialised, since Kotlin runs initialisers and init
         * blocks in declaration order.
         */
        init {
            val padding = Screen.dp(4)
            rootView.setPadding(padding, padding, padding, padding)
        }

        override fun bind(
            itemBlock: ImageBlock,
            uniWidget: UniversalWidget,
            constructor: UniWidgetConstructor<out UniversalWidget>,
            listener: SuperAppClickListener
        ) {
            action = itemBlock.action
            constructor.applyImageStyle(imageController, itemBlock)
            // requestIndex takes adapterPosition at bind time.
            val info = SuperAppClickListener.UniWidgetInteractionInfo(
                widget = uniWidget,
                widgetElementUiType = SchemeStat.TypeUniversalWidget.ElementUiType.ITEM,
                requestIndex = adapterPosition
            )
            // Uses the holder's own clickListener, not the listener parameter.
            setTapListeners(rootView, clickListener, info, action)
        }
    }

    companion object {

    }
}
