/*
 * Builds a table widget: a ConstraintLayout that stacks a header, a grid RecyclerView of cells and
 * a footer, each tied below the one before it through ConstraintSet connections. The rows of the
 * widget's tableData are flattened into one cell list. A GridLayoutManager whose span count is the
 * sum of tableData.sizes gives each cell the span of its column, so the cells wrap into rows. Each
 * cell is a Holder that creates its icon, title, subtitle and avatar-stack views once, then on
 * every bind shows or hides them from the TableBlock and reapplies horizontal constraints for its
 * alignment. The lateinit fields are assigned only inside buildWidgetView, so they must not be
 * read before it runs.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.addPaddingEnd
import com.vk.core.extensions.addPaddingStart
import com.vk.core.extensions.isVisible
import com.vk.core.util.Screen
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.HorizontalAlignment
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.TableBlock
import com.vk.superapp.ui.uniwidgets.dto.TableUniWidget
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemHolder
import com.vk.superapp.ui.views.SuperAppStackAvatarView
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/**
 * Works on the uniWidget supplied by the UniWidgetConstructor base. buildWidgetView reads its
 * tableData and payload, and the adapter and span lookup read it again later, when the grid lays
 * out.
 */
class TableUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener
) : UniWidgetConstructor<TableUniWidget>() {

    /**
     * Assigned the header's root view in buildWidgetView; that view's id is the anchor for the
     * grid's top.
     */
    private lateinit var headerView: View
    private lateinit var footerView: View
    /**
     * Holds the built grid; the footer constraint reads the grid's id from here.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Header, grid and footer are added in that order. Each ConstraintSet is cloned only after the
     * views it mentions are in contentView, because clone copies constraints only for children
     * present at that moment.
     */
    override fun buildWidgetView(context: Context): WidgetView {
        val contentView = ConstraintLayout(context).apply {
            id = R.id.vk_uni_widget_table
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addBackground(contentView)
        addClickHandle(contentView)

        // widgetHeader is uniWidget.tableData, the source of the header, additional header and
        // footer used below.
        val widgetHeader = uniWidget.tableData

        val headerView = inflateHeaderView(
            widgetHeader.header,
            widgetHeader.additionalHeader,
            context,
            contentView
        )
        // The returned header object stays local for its action views at the end; only its root
        // view is stored, and that view's id anchors the grid.
        this.headerView = headerView.rootView
        val constraintSet = ConstraintSet()

        val recyclerView = RecyclerView(context).apply {
            id = R.id.vk_uni_widget_recycler
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Rows are flattened into one cell list in row order, so a row with N blocks fills N
            // consecutive positions. Example: rows [[a,b],[c,d]] become [a,b,c,d].
            adapter = TableAdapter(uniWidget.tableData.rows.map { it.blocks }.flatten())
            // With clipToPadding off, cells are drawn into the 4dp side padding added below
            // instead of being cut off at it.
            clipToPadding = false
            // columnCount and the span lookup assume every row has exactly sizes.size blocks. An
            // empty sizes list would make the modulo below divide by zero.
            val columnCount = uniWidget.tableData.sizes.size
            // The span count is the sum of the column sizes, so one row of cells fills the grid
            // width exactly: sizes [2,1,1] gives 4 spans.
            val rows = uniWidget.tableData.sizes.sum()
            layoutManager = GridLayoutManager(context, rows, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A cell's column is its flat position modulo the column count. With sizes
                        // [2,1,1], position 3 maps to column 0 and spans 2, starting the second
                        // row, and position 5 maps to column 2 and spans 1.
                        val index = position % columnCount
                        return uniWidget.tableData.sizes[index]
                    }
                }
            }
        }
        contentView.addView(recyclerView)
        // Cloned after addView so the set includes the grid. Tying its top to the header's bottom
        // and both sides to the parent puts it directly under the header at full width.
        constraintSet.clone(contentView)
        constraintSet.connect(recyclerView.id, ConstraintSet.TOP, this.headerView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(recyclerView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(recyclerView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(contentView)

        // Padding of 4dp on each side insets the cells horizontally inside the full-width grid.
        recyclerView.addPaddingStart(Screen.dp(4))
        recyclerView.addPaddingEnd(Screen.dp(4))

        this.recyclerView = recyclerView

        footerView = inflateFooterView(
            widgetHeader.footer,
            context,
            contentView,
            uniWidget.payload.basePayload.updateLabel
        )

        // A fresh set is cloned only after inflateFooterView has run, so it sees the footer. The
        // footer's top goes one padding (4dp) below the grid's bottom.
        ConstraintSet().run {
            clone(contentView)
            connect(footerView.id, ConstraintSet.TOP, this@TableUniConstructor.recyclerView.id, ConstraintSet.BOTTOM, padding)
            applyTo(contentView)
        }

        // widgetView is the header's root, not contentView; the action and additional action views
        // come from the local header object kept above.
        return WidgetView(
            rootView = contentView,
            widgetView = this.headerView,
            actionView = headerView.actionView,
            additionalView = headerView.additionalActionView
        )
    }

    companion object {
        /**
         * 4dp, used as the gap above the footer and as each cell's start and end padding.
         */
        private val padding = Screen.dp(4)
    }

    /**
     * Has a single view type: every position gets a Holder, which is why onBindViewHolder can cast
     * without a check.
     */
    private inner class TableAdapter(private val items: List<TableBlock>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Passing the enclosing constructor lets the holder use its image, text and avatar
            // styling helpers.
            val block = items[position]
            (holder as Holder).bind(block, uniWidget, this@TableUniConstructor, clickListener)
        }

        /**
         * Each holder gets an empty ConstraintLayout; the Holder itself adds and constrains its
         * child views.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                ConstraintLayout(parent.context),
                clickListener
            )
        }
    }

    /**
     * Property initializers run in declaration order. imageController precedes iconView, and
     * titleView precedes subtitleView, whose top is tied to titleView.id. The init block at the
     * end runs after all of them.
     */
    private class Holder(
        rootView: ConstraintLayout,
        private val clickListener: SuperAppClickListener
    ) : ScrollItemHolder<TableBlock>(rootView) {

        private val rootLayout = rootView
        /**
         * Supplies the icon view; bind later applies the image style to this same controller.
         */
        private val imageController = superappImage.factory.create(rootView.context)

        private val iconView = createIconView()

        /**
         * Each create function adds its view first, then clones rootLayout so the set holds every
         * view already present, connects the new view and applies. Tying top and bottom to the
         * parent centres the icon vertically until alignImage changes that in bind.
         */
        private fun createIconView() = imageController.view.apply {
            id = R.id.vk_uni_widget_table_icon
            rootLayout.addView(this)
            ConstraintSet().also {
                it.clone(rootLayout)
                it.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                it.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }.applyTo(rootLayout)
        }

        private val titleView = createTitleView()

        private fun createTitleView() = TextView(rootLayout.context).apply {
            id = R.id.vk_uni_widget_table_title
            // Title and subtitle are each capped at three lines.
            maxLines = 3
            superappUi.overrideTextViewAperance(this)
            rootLayout.addView(this)
            ConstraintSet().also {
                it.clone(rootLayout)
                it.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }.applyTo(rootLayout)
        }

        private val subtitleView = createSubtitleView()

        private fun createSubtitleView() = TextView(rootLayout.context).apply {
            id = R.id.vk_uni_widget_table_subtitle
            maxLines = 3
            superappUi.overrideTextViewAperance(this)
            rootLayout.addView(this)
            ConstraintSet().also {
                it.clone(rootLayout)
                it.connect(id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM)
            }.applyTo(rootLayout)
        }

        private val avatarsView = createAvatarsView()

        private fun createAvatarsView() = SuperAppStackAvatarView(rootLayout.context).apply {
            id = R.id.vk_uni_widget_table_avatars
            rootLayout.addView(this)
            ConstraintSet().also {
                it.clone(rootLayout)
                // MATCH_CONSTRAINT_WRAP lets the avatar stack wrap its content while staying
                // inside the horizontal constraints set in bind.
                it.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
                it.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                it.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }.applyTo(rootLayout)
        }

        /**
         * Set from the block on each bind; it drives the ripple and the whole-cell tap listener at
         * the end of bind.
         */
        private var action: WebAction? = null

        /**
         * Generated once per holder, so every CENTER bind creates its barrier under the same id.
         */
        private val barrierId = View.generateViewId()

        /**
         * Visibility is set for all four views on every bind, because a recycled holder keeps
         * whatever the previous block left.
         */
        override fun bind(
            block: TableBlock,
            uniWidget: UniversalWidget,
            constructor: UniWidgetConstructor<out UniversalWidget>,
            listener: SuperAppClickListener
        ) {
            this.action = block.action
            // Width, height and corner radius all follow the same outline choice: CIRCLE uses
            // circleSize, APP uses appSize, and any other outline uses squareSize.
            block.imageBlock?.let { imageBlock ->
                iconView.visibility = View.VISIBLE
                constructor.setImageSize(
                    iconView, when (imageBlock.style.outline) {
                        ImageBlock.Style.Outline.CIRCLE -> UniWidgetKit.superappWidgetShapes.tableIcon.circleSize.width
                        ImageBlock.Style.Outline.APP -> UniWidgetKit.superappWidgetShapes.tableIcon.appSize.width
                        else -> UniWidgetKit.superappWidgetShapes.tableIcon.squareSize.width
                    }, when (imageBlock.style.outline) {
                        ImageBlock.Style.Outline.CIRCLE -> UniWidgetKit.superappWidgetShapes.tableIcon.circleSize.height
                        ImageBlock.Style.Outline.APP -> UniWidgetKit.superappWidgetShapes.tableIcon.appSize.height
                        else -> UniWidgetKit.superappWidgetShapes.tableIcon.squareSize.height
                    }
                )
                constructor.applyImageStyle(
                    imageController, imageBlock, when (imageBlock.style.outline) {
                        ImageBlock.Style.Outline.CIRCLE -> UniWidgetKit.superappWidgetShapes.tableIcon.circleSize.cornerRadius
                        ImageBlock.Style.Outline.APP -> UniWidgetKit.superappWidgetShapes.tableIcon.appSize.cornerRadius
                        else -> UniWidgetKit.superappWidgetShapes.tableIcon.squareSize.cornerRadius
                    }
                )
                constructor.alignImage(imageBlock.style.verticalAlign, iconView, rootLayout)
                // The icon gets its own listener only when the image block has an action, and it
                // reports the cell's flat adapter position.
                if (imageBlock.action != null) {
                    setTapListeners(
                        iconView, clickListener, SuperAppClickListener.UniWidgetInteractionInfo(
                            uniWidget, SchemeStat.TypeUniversalWidget.ElementUiType.ITEM, adapterPosition
                        ), imageBlock.action
                    )
                }
            } ?: run { iconView.visibility = View.GONE }

            block.titleBlock?.let {
                constructor.applyTextStyle(
                    titleView, it, UniWidgetKit.superappWidgetStyles.textMedium
                )
                titleView.visibility = View.VISIBLE
            } ?: run { titleView.visibility = View.GONE }

            block.subtitleBlock?.let {
                constructor.applyTextStyle(
                    subtitleView, it, UniWidgetKit.superappWidgetStyles.caption1Regular
                )
                subtitleView.visibility = View.VISIBLE
            } ?: run { subtitleView.visibility = View.GONE }

            // Handled after title and subtitle, so an avatar stack hides the icon, title and
            // subtitle even when the block also carries them; the cell then shows the avatars
            // alone.
            block.avatarStackBlock?.let {
                iconView.visibility = View.GONE
                titleView.visibility = View.GONE
                subtitleView.visibility = View.GONE
                constructor.applyAvatars(avatarsView, it)
                avatarsView.visibility = View.VISIBLE
            } ?: run { avatarsView.visibility = View.GONE }

            // Cloning starts from the layout's current constraints, including those set by earlier
            // binds of this holder, and each branch reconnects the sides it needs.
            when (block.alignment) {
                // The icon sits 8dp from the start. Title and subtitle fill the rest, from 8dp
                // after the icon to the parent end, with text aligned to start.
                HorizontalAlignment.LEFT -> {
                    ConstraintSet().run {
                        clone(rootLayout)
                        connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, Screen.dp(8))
                        titleView.gravity = Gravity.START
                        constrainWidth(titleView.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
                        connect(titleView.id, ConstraintSet.START, iconView.id, ConstraintSet.END, Screen.dp(8))
                        connect(titleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        subtitleView.gravity = Gravity.START
                        constrainWidth(subtitleView.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
                        connect(subtitleView.id, ConstraintSet.START, iconView.id, ConstraintSet.END, Screen.dp(8))
                        connect(subtitleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(avatarsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, Screen.dp(8))
                        applyTo(rootLayout)
                    }
                }

                // Mirrors LEFT: the icon sits 8dp from the end, and the texts fill from the parent
                // start to 8dp before the icon, aligned to end.
                HorizontalAlignment.RIGHT -> {
                    ConstraintSet().run {
                        clone(rootLayout)
                        connect(iconView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, Screen.dp(8))
                        titleView.gravity = Gravity.END
                        constrainWidth(titleView.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
                        connect(titleView.id, ConstraintSet.END, iconView.id, ConstraintSet.START, Screen.dp(8))
                        connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        subtitleView.gravity = Gravity.END
                        constrainWidth(subtitleView.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
                        connect(subtitleView.id, ConstraintSet.END, iconView.id, ConstraintSet.START, Screen.dp(8))
                        connect(subtitleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(avatarsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, Screen.dp(8))
                        applyTo(rootLayout)
                    }
                }

                // Only this branch reads the image style, to reserve room for the icon.
                HorizontalAlignment.CENTER -> {
                    val style = block.imageBlock?.style
                    ConstraintSet().run {
                        clone(rootLayout)
                        // imageSpace is the icon width plus 8dp, so an icon of width 40 reserves
                        // Screen.dp(48). It is 0 when the icon is hidden, including when an avatar
                        // stack hid it.
                        val imageSpace = if (iconView.isVisible && style != null) {
                            val size = when (style.outline) {
                                ImageBlock.Style.Outline.CIRCLE -> UniWidgetKit.superappWidgetShapes.tableIcon.circleSize.width
                                ImageBlock.Style.Outline.APP -> UniWidgetKit.superappWidgetShapes.tableIcon.appSize.width
                                else -> UniWidgetKit.superappWidgetShapes.tableIcon.squareSize.width
                            }
                            Screen.dp(size + 8)
                        } else 0
                        titleView.gravity = Gravity.CENTER_HORIZONTAL
                        // MATCH_CONSTRAINT with wrap as the default lets the text take its own
                        // width, but no more than the span from parent start plus imageSpace to
                        // parent end, and centres it there.
                        constrainWidth(titleView.id, ConstraintSet.MATCH_CONSTRAINT)
                        constrainDefaultWidth(titleView.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
                        connect(
                            titleView.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        connect(
                            titleView.id,
                            ConstraintSet.START,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.START,
                            imageSpace
                        )
                        subtitleView.gravity = Gravity.CENTER_HORIZONTAL
                        constrainWidth(subtitleView.id, ConstraintSet.MATCH_CONSTRAINT)
                        constrainDefaultWidth(subtitleView.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
                        connect(
                            subtitleView.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        connect(
                            subtitleView.id,
                            ConstraintSet.START,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.START,
                            imageSpace
                        )
                        // The icon sits just before the start of whichever text line is wider
                        createBarrier(
                            barrierId,
                            Barrier.START,
                            0,
                            titleView.id,
                            subtitleView.id
                        )
                        // The icon is tied 8dp before the barrier and 8dp after the parent start,
                        // and bias 1 pushes it against the barrier, so it follows the centred
                        // text.
                        connect(iconView.id, ConstraintSet.END, barrierId, ConstraintSet.START, Screen.dp(8))
                        connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, Screen.dp(8))
                        setHorizontalBias(iconView.id, 1f)
                        // Avatars are centred between both parent edges.
                        connect(avatarsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(avatarsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        applyTo(rootLayout)
                    }
                }
            }

            // Ripple feedback appears only when the block has an action.
            setRipple(action != null)

            // The whole cell reports the block's action with its flat adapter position, which
            // counts cells across all rows rather than giving a row index.
            setTapListeners(
                container = rootLayout,
                clickListener = clickListener,
                interactionInfo = SuperAppClickListener.UniWidgetInteractionInfo(
                    widget = uniWidget,
                    uiType = SchemeStat.TypeUniversalWidget.ElementUiType.ITEM,
                    currentItemPosition = adapterPosition
                ),
                action = action
            )
        }

        init {
            // Horizontal padding is the shared 4dp; vertical padding is 7dp on top and 6dp on the
            // bottom.
            rootView.setPadding(
                padding,
                Screen.dp(7),
                padding,
                Screen.dp(6)
            )
        }
    }
}
