/*
 * Builds the view for an informer universal widget: a ConstraintLayout holding a header, a
 * vertical list of rows and a footer, stacked top to bottom. buildWidgetView assembles the outer
 * layout once, and the list adapter turns each InformerRowBlock of the widget's data into one row.
 * Each row holder builds its fixed views in its constructor: the left image, the badges, the title
 * and subtitles, and the right image. It creates optional views (an avatars list, a button flow,
 * and a right counter, button or avatar stack) the first time a row needs them, then on every bind
 * shows, hides, styles and vertically re-constrains them. Two barriers per row split it into a
 * left column, a middle text column and a right column.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.plusAssign
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.addPaddingEnd
import com.vk.core.extensions.addPaddingStart
import com.vk.core.extensions.setGone
import com.vk.core.util.Screen
import com.vk.core.view.FlowLayout
import com.vk.lists.decoration.SpacesItemDecoration
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.InformerRowBlock
import com.vk.superapp.ui.uniwidgets.blocks.VerticalAlign
import com.vk.superapp.ui.uniwidgets.dto.InformerUniWidget
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.uniwidgets.recycler.AvatarsAdapter
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemHolder
import com.vk.superapp.ui.utils.EllipsisLengthFilter
import com.vk.superapp.ui.views.NonClickableRecyclerView
import com.vk.superapp.ui.views.SuperAppStackAvatarView
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/**
 * Both constructor values come from the caller, and clickListener is handed on to every row holder
 * the adapter creates.
 */
internal class InformerUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener
) : UniWidgetConstructor<InformerUniWidget>() {

    /**
     * Builds the layout in a fixed order: root, header, recycler under the header, then footer
     * under the recycler. Each later step constrains against a view created by an earlier one. The
     * result carries the root, the header and the header's two action views.
     */
    override fun buildWidgetView(context: Context): WidgetView {
        val rootView = ConstraintLayout(context).apply {
            id = R.id.vk_uni_widget_informer
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        addBackground(rootView)
        addClickHandle(rootView)

        val widgetHeader = inflateHeaderView(
            uniWidget.header,
            uniWidget.additionalHeader,
            context,
            rootView
        )

        // headerView has to be assigned here, because the recycler's top constraint below reads
        // headerView.id. The field is lateinit, so reading it before this line would throw.
        headerView = widgetHeader.rootView

        val constraintSet = ConstraintSet()
        // Rows are drawn over the recycler's padding instead of being clipped at it, because
        // clipToPadding is false. The recycler gets one row per InformerRowBlock in
        // uniWidget.data.
        recycler = RecyclerView(context).apply {
            id = R.id.vk_uni_widget_recycler
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            adapter = InformerAdapter(uniWidget.data)
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }.also { rootView.addView(it) }

        // The set is cloned only after the recycler has been added, so it contains the recycler's
        // entry. The link from the recycler's bottom to the parent's bottom only holds the list in
        // place until the footer exists.
        constraintSet.clone(rootView)
        constraintSet.connect(recycler.id, ConstraintSet.TOP, headerView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(recycler.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(recycler.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(recycler.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(rootView)

        // Insets the rows by 4dp on each side, inside the area the recycler spans from parent
        // start to parent end.
        recycler.addPaddingStart(Screen.dp(4))
        recycler.addPaddingEnd(Screen.dp(4))

        // The footer is inflated after the recycler so it can be attached beneath it. The base
        // payload's updateLabel is passed along with the footer block.
        val footerView = inflateFooterView(uniWidget.footer, context, rootView,
            uniWidget.payload.basePayload.updateLabel)

        //constraint recyclerView to footer
        with(ConstraintSet()) {
            // The recycler's bottom link to the parent is removed first. Otherwise the recycler
            // would stay pinned to the parent's bottom while the footer's top also hangs from the
            // recycler's bottom.
            clone(rootView)
            clear(recycler.id, ConstraintSet.BOTTOM)
            connect(footerView.id, ConstraintSet.TOP, recycler.id, ConstraintSet.BOTTOM)
            applyTo(rootView)
        }

        val actionView = widgetHeader.actionView
        val additionalActionView = widgetHeader.additionalActionView
        return WidgetView(rootView, headerView, actionView, additionalActionView)
    }


    /**
     * Uses a single view type: every row is a Holder over an empty full-width ConstraintLayout
     * that the holder fills itself. As an inner class, the adapter reads the outer uniWidget and
     * clickListener directly.
     */
    private inner class InformerAdapter(private val items: List<InformerRowBlock>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // This cast cannot fail, since onCreateViewHolder only ever returns Holder.
            holder as Holder
            holder.bind(item, uniWidget, this@InformerUniConstructor, clickListener)
        }

        /**
         * viewType is ignored. The root is match-parent wide and wraps its height, and all of its
         * children are added by Holder's initializers.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rootView = ConstraintLayout(parent.context).apply {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams = lp
            }

            return Holder(rootView, clickListener)
        }

        override fun getItemCount() = items.size
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the declaration order
     * here is load-bearing. rootLayout and the image controllers exist before addLeftImage and
     * addRightImage use them. The right barrier is created inside addRightImage and the left
     * barrier in the first init block, so both exist before the text views and the badge connect
     * to them. badgeImageController is declared before the second init block, which calls addBadge
     * on it.
     */
    private class Holder(rootView: ConstraintLayout, private val clickListener: SuperAppClickListener) :
        ScrollItemHolder<InformerRowBlock>(rootView) {

        private val rootLayout: ConstraintLayout = rootView
        private val leftImageController = superappImage.factory.create(rootView.context)
        private val rightImageController = superappImage.factory.create(rootView.context)
        /**
         * Barrier ids. The left barrier is defined in the first init block around leftImageView.
         * The right barrier is defined by constrainBarrier around a right-hand view.
         */
        private val leftBarrierId = View.generateViewId()
        private val rightBarrierId = View.generateViewId()

        private val leftImageView = addLeftImage()
        private val rightImageView = addRightImage()
        /**
         * These right-hand views start null. Each one is created on the first bind that needs its
         * kind, then kept and hidden whenever another kind of right data is shown.
         */
        private var rightCounterView: TextView? = null
        private var rightButtonView: TextView? = null
        private var rightAvatarsView: SuperAppStackAvatarView? = null

        init {
            ConstraintSet().apply {
                clone(rootView)
                // The text column starts at this barrier, so the middle views sit 12dp past the
                // end of the left image.
                createBarrier(leftBarrierId, Barrier.END, Screen.dp(12), leftImageView.id)
                applyTo(rootView)
            }
        }

        /**
         * Created lazily the first time a row has avatars or buttons, then reused and hidden on
         * rows that lack them.
         */
        private var avatarsRecycler: NonClickableRecyclerView? = null
        private var buttonsLayout: FlowLayout? = null

        /**
         * The three text views share the middle column between the two barriers. Their widths are
         * fixed here, and their vertical links are set on each bind.
         */
        private val titleView = createTextView(R.id.vk_uni_widget_informer_title)
        private val subtitleView = createTextView(R.id.vk_uni_widget_informer_subtitle)
        private val secondSubtitleView = createTextView(R.id.vk_uni_widget_informer_second_subtitle)

        private val badgeView = addBadgeView()
        /**
         * Controls the image form of the badge, which overlays the left image. It is cleared
         * whenever a row has no left data or no badge block.
         */
        private var badgeImageController = superappImage.factory.create(rootLayout.context)

        /**
         * Holds the bound row's action until the end of bind, where it is handed to
         * setTapListeners.
         */
        private var action: WebAction? = null

        /**
         * Pins the badge image to all four edges of leftImageView and gives it MATCH_CONSTRAINT in
         * both directions, so it takes exactly the left image's bounds. Because it is added later,
         * it is drawn above the image.
         */
        private fun addBadge() {
            val imageView = badgeImageController.view
            imageView.id = R.id.vk_uni_widget_scroll_item_icon_badge
            rootLayout.addView(imageView)

            ConstraintSet().apply {
                clone(rootLayout)
                connect(imageView.id, ConstraintSet.START, leftImageView.id, ConstraintSet.START, 0)
                connect(imageView.id, ConstraintSet.END, leftImageView.id, ConstraintSet.END, 0)
                connect(imageView.id, ConstraintSet.TOP, leftImageView.id, ConstraintSet.TOP, 0)
                connect(imageView.id, ConstraintSet.BOTTOM, leftImageView.id, ConstraintSet.BOTTOM, 0)
                constrainWidth(imageView.id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(imageView.id, ConstraintSet.MATCH_CONSTRAINT)
                applyTo(rootLayout)
            }
        }

        init {
            // Padding is 6dp top and bottom and SIDE_PADDING on the right. The left side gets no
            // padding because addLeftImage already gives the left image a SIDE_PADDING start
            // margin.
            rootView.setPadding(0, Screen.dp(6), SIDE_PADDING, Screen.dp(6))

            addBadge()
        }

        /**
         * Each call passes a single view as the right barrier's reference, with -12dp as the
         * counterpart of the 12dp on the left barrier. It is called for the right image and for
         * each lazily created right view, right after that view is constrained.
         */
        private fun constrainBarrier(view: View) {
            ConstraintSet().apply {
                clone(rootLayout)
                createBarrier(
                    rightBarrierId,
                    Barrier.START,
                    -Screen.dp(12),
                    view.id,
                )
                applyTo(rootLayout)
            }
        }

        /**
         * The image is vertically centred by linking its top and bottom to the parent, and its
         * start sits SIDE_PADDING from the parent. alignImage may change the vertical placement on
         * bind.
         */
        private fun addLeftImage(): View {
            return leftImageController.view.apply {
                id = R.id.vk_uni_widget_informer_left_image
                rootLayout.addView(this)
                ConstraintSet().apply {
                    clone(rootLayout)
                    connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(
                        id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    connect(
                        id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        SIDE_PADDING
                    )
                    applyTo(rootLayout)
                }
            }
        }

        /**
         * Created eagerly but hidden at the start of every bind, and shown only for icon right
         * data. The content description announces it as a button to accessibility services.
         */
        private fun addRightImage(): View {
            return rightImageController.view.apply {
                id = R.id.vk_uni_widget_informer_right_image
                contentDescription = context.getString(R.string.vk_accessibility_role_button)
                rootLayout.addView(this)
                constrainRightView(this@apply)
                constrainBarrier(this@apply)
            }
        }

        /**
         * The text badge hangs BADGE_TOP_MARGIN below the left image's top. Horizontally it sits
         * between the parent start and the left barrier, with BADGE_MARGIN on each side. The left
         * barrier exists at this point because the first init block ran before this initializer.
         */
        private fun addBadgeView(): TextView {
            return inflateBadge(rootLayout.context).apply {
                rootLayout.addView(this)
                ConstraintSet().apply {
                    clone(rootLayout)

                    connect(id, ConstraintSet.TOP, leftImageView.id, ConstraintSet.TOP, BADGE_TOP_MARGIN)
                    connect(id, ConstraintSet.END, leftBarrierId, ConstraintSet.END, BADGE_MARGIN)
                    connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, BADGE_MARGIN)

                    applyTo(rootLayout)
                }
            }
        }

        /**
         * Each text view passes its input through EllipsisLengthFilter with a limit of 1000 before
         * adding it to the row. Its MATCH_CONSTRAINT width spans from the left barrier to the
         * right barrier, so the text fills whatever the two side columns leave.
         */
        private fun createTextView(@IdRes id: Int): TextView {
            return TextView(this.itemView.context).apply {
                this.id = id
                filters = arrayOf(EllipsisLengthFilter(1000))
                superappUi.overrideTextViewAperance(this)
                rootLayout.addView(this)

                ConstraintSet().apply {
                    clone(rootLayout)
                    constrainWidth(this@apply.id, ConstraintSet.MATCH_CONSTRAINT)
                    connect(this@apply.id, ConstraintSet.START, leftBarrierId, ConstraintSet.END)
                    connect(this@apply.id, ConstraintSet.END, rightBarrierId, ConstraintSet.START)
                    applyTo(rootLayout)
                }
            }
        }

        /**
         * Centres a right-hand view vertically and anchors its end to the parent end, inside the
         * right padding. MATCH_CONSTRAINT_WRAP with a 120dp maximum makes it as wide as its
         * content, up to 120dp.
         */
        private fun constrainRightView(view: View) {
            ConstraintSet().apply {
                clone(rootLayout)
                connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainMaxWidth(view.id, Screen.dp(120))
                constrainDefaultWidth(view.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)

                applyTo(rootLayout)
            }
        }

        /**
         * Binds the left column, then the middle column, then the right column, then the tap
         * listener. Each section hides or clears what the previous item on a recycled row may have
         * shown.
         */
        override fun bind(
            itemBlock: InformerRowBlock,
            uniWidget: UniversalWidget,
            uniWidgetConstructor: UniWidgetConstructor<out UniversalWidget>,
            listener: SuperAppClickListener
        ) {
            action = itemBlock.action

            when (val leftData = itemBlock.leftData) {
                // With no left data, the image and both badge forms are hidden or cleared, so a
                // recycled row shows no earlier badge.
                null -> {
                    leftImageView.isVisible = false
                    badgeImageController.clear()
                    badgeView.setGone()
                }

                is InformerUniWidget.LeftData.Icon -> {
                    leftImageView.isVisible = true
                    val iconBlock = leftData.iconBlock

                    // The icon is sized first, then styled, then aligned vertically using the
                    // style's verticalAlign.
                    leftImageView.setIconSize(iconBlock.style)

                    uniWidgetConstructor.applyIconStyle(leftImageView, leftImageController, iconBlock)
                    uniWidgetConstructor.alignImage(
                        iconBlock.style.verticalAlign,
                        leftImageView,
                        rootLayout
                    )

                    val blockBadge = leftData.badgeBlock

                    // The image badge is only offered when half of the icon's smaller side, after
                    // integer division, reaches MIN_IMAGE_HALF_SIZE (16dp). A 40dp square gives 20
                    // and gets badgeImageController. A 40×28dp icon gives 14 and passes null.
                    val imageController =
                        if (minOf(ConstructorUtils.getIconWidth(iconBlock.style), ConstructorUtils.getIconHeight(iconBlock.style)) / 2 >= MIN_IMAGE_HALF_SIZE)
                            badgeImageController
                        else
                            null

                    // With a badge block, alignBadge receives the icon's width and corner radius.
                    // Without one, the text badge is hidden.
                    if (blockBadge != null) uniWidgetConstructor.alignBadge(
                        blockBadge,
                        imageController,
                        badgeView,
                        rootLayout,
                        UniWidgetConstructor.ImageBadgeProperties(
                            ConstructorUtils.getIconWidth(iconBlock.style),
                            ConstructorUtils.getIconCornerRadius(iconBlock.style),
                        )
                    ) else {
                        badgeView.setGone()
                        // The badge image is cleared whatever the icon size, so a recycled row
                        // shows no earlier badge image.
                        badgeImageController.clear()
                    }
                }

                is InformerUniWidget.LeftData.Image -> {
                    leftImageView.isVisible = true
                    val informerImageBlock = leftData.imageBlock

                    // Same flow as the icon branch, but it uses the image view's size,
                    // applyImageStyle, and the image's width and corner radius.
                    leftImageView.setImageSize(informerImageBlock.style)

                    uniWidgetConstructor.applyImageStyle(leftImageController, informerImageBlock)
                    uniWidgetConstructor.alignImage(
                        informerImageBlock.style.verticalAlign,
                        leftImageView,
                        rootLayout
                    )

                    val blockBadge = leftData.badgeBlock

                    // Same threshold as for icons, measured on the image view: a 32dp side gives
                    // 16 and qualifies, while 30dp gives 15 and does not.
                    val imageController =
                        if (minOf(ConstructorUtils.getImageViewWidth(informerImageBlock.style), ConstructorUtils.getImageViewHeight(informerImageBlock.style)) / 2 >= MIN_IMAGE_HALF_SIZE)
                            badgeImageController
                        else
                            null

                    if (blockBadge != null) uniWidgetConstructor.alignBadge(
                        blockBadge,
                        imageController,
                        badgeView,
                        rootLayout,
                        UniWidgetConstructor.ImageBadgeProperties(
                            ConstructorUtils.getImageViewWidth(informerImageBlock.style),
                            ConstructorUtils.getImageCornerRadius(informerImageBlock.style),
                        )
                    ) else {
                        badgeView.setGone()
                        // Clears any badge image left from an earlier item, as the icon branch
                        // does.
                        badgeImageController.clear()
                    }
                }
            }

            itemBlock.middleData?.apply {
                // constrainedViews lists the shown middle views from top to bottom. margins[i] is
                // the gap in dp between view i and view i+1.
                val constrainedViews = arrayListOf<Int>()
                val margins = arrayListOf<Int>()
                uniWidgetConstructor.applyTextStyle(
                    titleView,
                    titleBlock,
                    UniWidgetKit.superappWidgetStyles.textMedium
                )
                // The title is always the first entry, so the list is never empty when the
                // alignment code below indexes it.
                constrainedViews += titleView.id
                margins += 0

                val subtitleBlock = subtitleBlock
                if (subtitleBlock != null) {
                    subtitleView.isVisible = true
                    constrainedViews += subtitleView.id
                    // For a title plus subtitle plus second subtitle, margins ends as [0, 1, 8].
                    // That gives 0dp between title and subtitle and 1dp between the subtitle and
                    // the second subtitle.
                    margins += 1
                    uniWidgetConstructor.applyTextStyle(
                        subtitleView,
                        subtitleBlock,
                        UniWidgetKit.superappWidgetStyles.caption1Regular
                    )
                } else {
                    subtitleView.isVisible = false
                }

                val secondSubtitleBlock = secondSubtitleBlock
                if (secondSubtitleBlock != null) {
                    secondSubtitleView.isVisible = true
                    uniWidgetConstructor.applyTextStyle(
                        secondSubtitleView,
                        secondSubtitleBlock,
                        UniWidgetKit.superappWidgetStyles.caption1Regular
                    )
                    constrainedViews.add(secondSubtitleView.id)
                    margins.add(8)
                } else {
                    secondSubtitleView.isVisible = false
                }

                if (avatarsBlock != null) {
                    // The avatars list is built once and added to rootLayout before the set is
                    // cloned, so the set contains it.
                    if (avatarsRecycler == null) {
                        avatarsRecycler = NonClickableRecyclerView(rootLayout.context).apply {
                            id = R.id.vk_uni_widget_recycler
                            clipToPadding = false
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            addItemDecoration(SpacesItemDecoration(Screen.dp(8)))
                            layoutParams = ConstraintLayout.LayoutParams(
                                0,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                            rootLayout += this
                            ConstraintSet().apply {
                                clone(rootLayout)
                                connect(id, ConstraintSet.START, leftBarrierId, ConstraintSet.END)
                                connect(id, ConstraintSet.END, rightBarrierId, ConstraintSet.START)
                                // MATCH_CONSTRAINT_WRAP with a horizontal bias of 0 makes the list
                                // as wide as its content, capped by the two barriers, and flush
                                // with the left barrier.
                                constrainDefaultWidth(id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
                                setHorizontalBias(id, 0.0f)
                                applyTo(rootLayout)
                            }
                        }
                    }
                    avatarsRecycler?.apply {
                        isGone = false
                        // The layout manager is replaced on every bind. The spacing decoration is
                        // added only when none exists, so rebinding does not stack the 8dp
                        // spacing.
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        if (itemDecorationCount == 0) addItemDecoration(SpacesItemDecoration(Screen.dp(8)))
                    }

                    avatarsRecycler?.let {
                        constrainedViews.add(it.id)
                        // Sets 8dp as the gap above the avatars and adds 8dp below them. For title
                        // plus subtitle, margins goes [0, 1] to [0, 8] to [0, 8, 8]. The trailing
                        // 8 is only used as the gap above buttons if buttons follow.
                        margins[margins.lastIndex] = 8
                        margins.add(8)
                        // A new adapter is attached on every bind, replacing the previous row's
                        // avatars.
                        it.adapter = AvatarsAdapter(avatarsBlock, uniWidgetConstructor)
                    }
                } else {
                    avatarsRecycler?.isGone = true
                }

                if (buttonBlocks != null) {
                    if (buttonsLayout == null) {
                        // Inside the nested apply, id belongs to the FlowLayout, while clone,
                        // connect and applyTo resolve to the ConstraintSet supplied by run. The
                        // constraints match those of the avatars list.
                        ConstraintSet().run {
                            buttonsLayout = FlowLayout(rootLayout.context).apply {
                                id = R.id.vk_uni_widget_informer_button_list
                                layoutParams = ConstraintLayout.LayoutParams(
                                    0,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                                )
                                rootLayout += this
                                clone(rootLayout)
                                connect(id, ConstraintSet.START, leftBarrierId, ConstraintSet.END)
                                connect(id, ConstraintSet.END, rightBarrierId, ConstraintSet.START)
                                constrainDefaultWidth(id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
                                setHorizontalBias(id, 0.0f)
                                applyTo(rootLayout)
                            }
                        }
                    }
                    buttonsLayout?.apply {
                        // Old buttons are removed and a fresh TextView with a generated id is
                        // built for each button block on every bind.
                        removeAllViews()
                        isVisible = true

                        buttonBlocks.forEach { button ->
                            val buttonView = TextView(rootLayout.context).apply {
                                id = View.generateViewId()
                            }
                            // BUTTON_SPACING is passed for both constructor arguments, and width
                            // and height are then set to wrap content.
                            val buttonParams = FlowLayout.LayoutParams(BUTTON_SPACING, BUTTON_SPACING).apply {
                                width = FlowLayout.LayoutParams.WRAP_CONTENT
                                height = FlowLayout.LayoutParams.WRAP_CONTENT
                            }

                            uniWidgetConstructor.applyButtonStyle(buttonView, button)
                            this.addView(buttonView, buttonParams)
                        }
                    }
                    // The button flow is always last, so it sets the gap above itself and adds no
                    // trailing margin. For a title plus buttons, margins goes from [0] to [8],
                    // giving 8dp between them.
                    buttonsLayout?.id?.let {
                        constrainedViews.add(it)
                        margins[margins.lastIndex] = 8
                    }
                } else {
                    buttonsLayout?.isVisible = false
                }

                // The middle views are only arranged vertically when the middle data has a style.
                // The set is cloned from the current layout, so links from earlier binds carry
                // over unless they are overwritten here.
                style?.apply {
                    ConstraintSet().apply {
                        clone(rootLayout)
                        when (verticalAlign) {
                            VerticalAlign.TOP -> {
                                // Stacks the views downward from the parent's top.
                                chainViews(this, constrainedViews, margins)
                            }
                            VerticalAlign.CENTER -> {
                                // With more than one view, they form a packed vertical chain
                                // between the parent's top and bottom. A single view is centred by
                                // linking it to both parent edges.
                                if (constrainedViews.size > 1)
                                    createVerticalChain(
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.TOP,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.BOTTOM,
                                        constrainedViews.toIntArray(),
                                        null,
                                        ConstraintSet.CHAIN_PACKED
                                    )
                                else {
                                    connect(
                                        constrainedViews[0],
                                        ConstraintSet.TOP,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.TOP
                                    )
                                    connect(
                                        constrainedViews[0],
                                        ConstraintSet.BOTTOM,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.BOTTOM
                                    )
                                }
                                // chainViews then applies its top links and margins to the same
                                // set, after the chain or the centring links.
                                chainViews(this, constrainedViews, margins)
                            }
                            VerticalAlign.BOTTOM -> {
                                // Links each view's bottom to the next view's top with margins[i],
                                // then pins the last view to the parent bottom, so the stack grows
                                // upward from the bottom. For [title, subtitle], only margins[0]
                                // is used.
                                for (i in 0 until constrainedViews.lastIndex) {
                                    val view = constrainedViews[i]
                                    val nextView = constrainedViews[i + 1]
                                    connect(view, ConstraintSet.BOTTOM, nextView, ConstraintSet.TOP, margins[i])
                                }
                                connect(
                                    constrainedViews.last(),
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                            }
                            else -> {

                            }

                        }
                        applyTo(rootLayout)
                    }
                }
            }

            val rightData = itemBlock.rightData

            // Every right-hand view is hidden first, so only the one matching rightData is shown.
            // Null right data leaves all of them hidden.
            rightCounterView?.isVisible = false

            rightImageView.isVisible = false
            rightButtonView?.isVisible = false
            rightAvatarsView?.isVisible = false


            when (rightData) {
                is InformerUniWidget.RightData.Icon -> {
                    rightImageView.isVisible = true
                    rightImageView.setIconSize(rightData.iconBlock.style)
                    uniWidgetConstructor.applyIconStyle(rightImageView, rightImageController, rightData.iconBlock)
                }

                is InformerUniWidget.RightData.Counter -> {
                    // A local copy shadows the property for the null check. On creation, the
                    // counter gets width 0, and together with constrainRightView that makes it
                    // wrap its content up to 120dp. constrainBarrier then re-points the right
                    // barrier at it.
                    val rightCounterView = rightCounterView
                    if (rightCounterView != null) {
                        rightCounterView.isVisible = true
                    } else {
                        this.rightCounterView = TextView(rootLayout.context).apply {
                            id = R.id.vk_uni_widget_informer_right_counter
                            setSingleLine()
                            layoutParams = ConstraintLayout.LayoutParams(
                                0,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                            superappUi.overrideTextViewAperance(this)
                            rootLayout += this
                            constrainRightView(this@apply)
                            constrainBarrier(this@apply)
                        }
                    }

                    val counterBlock = rightData.counterBlock
                    // A LARGE counterSize uses the title2Regular style. Any other size uses
                    // textMedium.
                    val style = if (rightData.counterSize == InformerUniWidget.RightData.Style.CounterSize.LARGE) {
                        UniWidgetKit.superappWidgetStyles.title2Regular
                    } else {
                        UniWidgetKit.superappWidgetStyles.textMedium
                    }

                    // The property is non-null here because the branch above either found it or
                    // assigned it.
                    uniWidgetConstructor.applyTextStyle(
                        this@Holder.rightCounterView!!,
                        counterBlock,
                        style
                    )
                }

                is InformerUniWidget.RightData.Button -> {
                    val rightButtonView = rightButtonView
                    if (rightButtonView != null) {
                        rightButtonView.isVisible = true
                    } else {
                        // Built the same way as the counter: single line, wraps up to 120dp, right
                        // barrier re-pointed at it.
                        this.rightButtonView = TextView(rootLayout.context).apply {
                            id = R.id.vk_uni_widget_informer_right_button
                            setSingleLine()
                            layoutParams = ConstraintLayout.LayoutParams(
                                0,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                            superappUi.overrideTextViewAperance(this)
                            rootLayout += this
                            constrainRightView(this@apply)
                            constrainBarrier(this@apply)
                        }
                    }

                    uniWidgetConstructor.applyButtonStyle(this@Holder.rightButtonView!!, rightData.buttonBlock)
                }

                is InformerUniWidget.RightData.Avatars -> {
                    val rightAvatarsView = rightAvatarsView
                    if (rightAvatarsView != null) {
                        rightAvatarsView.isVisible = true
                    } else {
                        // Created on first use, then constrained and used as the right barrier's
                        // reference like the other right views.
                        this.rightAvatarsView = SuperAppStackAvatarView(rootLayout.context).apply {
                            id = R.id.vk_uni_widget_informer_right_avatars
                            rootLayout += this
                            constrainRightView(this)
                            constrainBarrier(this)
                        }
                    }

                    // Non-null here for the same reason as the counter. The avatar stack block is
                    // applied on every bind.
                    uniWidgetConstructor.applyAvatars(this@Holder.rightAvatarsView!!, rightData.avatarStackBlock)
                }

                null -> {
                    // nothing to handle
                }
            }

            // The listener is set again on every bind with this row's widget, the ITEM element
            // type, the adapterPosition at bind time, and the stored action.
            setTapListeners(
                rootLayout,
                clickListener,
                SuperAppClickListener.UniWidgetInteractionInfo(
                    uniWidget,
                    SchemeStat.TypeUniversalWidget.ElementUiType.ITEM,
                    adapterPosition
                ),
                action
            )
        }

        /**
         * Requires at least one id, and at least size − 1 margins. The first view sits 1dp below
         * the parent's top, and each later view is linked below the one before it, with margins
         * converted from dp. Example: ids [title, subtitle], margins [0, 8] gives title at 1dp and
         * subtitle directly under it with 0dp.
         */
        private fun chainViews(
            constraintSet: ConstraintSet,
            constrainedViews: ArrayList<Int>,
            margins: ArrayList<Int>
        ) {
            constraintSet.connect(
                constrainedViews[0], ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, Screen.dp(1)
            )

            for (i in 1 until constrainedViews.size) {
                val view = constrainedViews[i]
                val previousView = constrainedViews[i - 1]
                constraintSet.connect(view, ConstraintSet.TOP, previousView, ConstraintSet.BOTTOM, Screen.dp(margins[i - 1]))
            }
        }
    }

    /**
     * Assigned in buildWidgetView; reading either one before that throws.
     */
    private lateinit var headerView: View
    private lateinit var recycler: RecyclerView

    companion object {
        /**
         * SIDE_PADDING is both the left image's start margin and the row's right padding.
         * MIN_IMAGE_HALF_SIZE is the half-size threshold for the image badge.
         */
        private val SIDE_PADDING = Screen.dp(12)
        private val BUTTON_SPACING = Screen.dp(8)
        private val MIN_IMAGE_HALF_SIZE = Screen.dp(16)
    }

}
