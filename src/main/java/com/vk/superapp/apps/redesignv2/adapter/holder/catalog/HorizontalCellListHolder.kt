/*
 * Shows one catalog section's apps as a horizontally scrolling grid of two rows inside an outer
 * section holder. onBind passes the section's app list to a private adapter. The adapter diffs the
 * new list against its current one, replaces its backing list and then dispatches the changes, so
 * only changed cells rebind. Each cell holder shows one SectionAppItem: the icon, the title,
 * either a short description or a friends stack, and at most one of counter, dot or badge. A cell
 * click sends the presenter the bound item, its section track code and the cell's position in the
 * inner list.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.getDimen
import com.vk.core.extensions.modifyAccessibilityInfo
import com.vk.core.extensions.roleButton
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.updatePadding
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.extensions.view
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.UserStackPhotoManager
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem.Section.ListItem.HorizontalCellList
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract

class HorizontalCellListHolder(
    container: ViewGroup,
    presenter: VKAppsCatalogContract.Presenter,
) : VKAppsCatalogSectionViewHolder<HorizontalCellList>(
    R.layout.vk_item_apps_catalog_recycler,
    container,
) {
    /**
     * There is one adapter per holder instance, and it keeps the last bound list, so a later bind
     * of this holder is diffed against what it showed before.
     */
    private val adapter: HorizontalCellListAdapter = HorizontalCellListAdapter(presenter = presenter)

    init {
        view<RecyclerView>(R.id.horizontal_cell_apps_recycler).apply {
            // Horizontal padding comes from a dimension resource; bottom padding uses the fixed
            // 8dp value from the companion.
            context.getDimen(R.dimen.vk_app_catalog_horizontal_grid_horizontal_padding).let { paddings ->
                // top padding is left as it is
                updatePadding(left = paddings, right = paddings, bottom = bottomPaddingPx)
            }
            // This tells RecyclerView that adapter changes never resize it, so updates from
            // updateItems do not force it to lay itself out again.
            setHasFixedSize(true)
            // With HORIZONTAL orientation the two spans are rows, so items fill column by column:
            // items 0 and 1 stack in the first column, 2 and 3 in the second, and so on.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            // The explicit this@ label is needed because inside apply a bare adapter would resolve
            // to the RecyclerView's own property.
            adapter = this@HorizontalCellListHolder.adapter
        }
    }

    override fun onBind(item: HorizontalCellList) {
        adapter.updateItems(newItems = item.apps)
    }

    private companion object {
        /**
         * This is converted to pixels once per process through Screen and shared by every cell's
         * image border.
         */
        private val imageBorderWidth = Screen.dpFloat(0.5f)
        private val bottomPaddingPx = Screen.dp(8)
    }

    private class HorizontalCellListAdapter(
        private val presenter: VKAppsCatalogContract.Presenter
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This is the backing list read by getItemCount and onBindViewHolder; only updateItems
         * changes it.
         */
        private val items: MutableList<SectionAppItem> = mutableListOf()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AppItemViewHolder).bind(item = items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AppItemViewHolder(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.vk_item_apps_catalog_horizontal_cell_list_item,
                        parent,
                        false
                    ),
                presenter = presenter
            )
        }

        fun updateItems(newItems: List<SectionAppItem>) {
            // The callback is given this same mutable list as oldList, so the diff must be fully
            // computed here, on the calling thread, before the list is cleared below.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                HorizontalCellListAdapter.AppItemDiffCallback(
                    oldList = items,
                    newList = newItems
                )
            )
            items.clear()
            items.addAll(newItems)
            // Dispatching comes after the swap, so the notified positions match what getItemCount
            // and onBindViewHolder now read.
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int = items.size

        private class AppItemDiffCallback(
            private val oldList: List<SectionAppItem>,
            private val newList: List<SectionAppItem>,
        ) : DiffUtil.Callback() {
            /**
             * Identity is the app id, so an app that moves within the list is reported as a move
             * rather than a removal plus an insertion.
             */
            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean = oldList[oldItemPosition].app.id == newList[newItemPosition].app.id

            /**
             * Contents are compared with SectionAppItem's equals, so any difference equals detects
             * makes the cell rebind.
             */
            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size
        }

        private class AppItemViewHolder(
            itemView: View,
            presenter: VKAppsCatalogContract.Presenter,
        ) : RecyclerView.ViewHolder(itemView) {

            /**
             * Set on every bind and read by the click listener, so a click always reports the most
             * recently bound item.
             */
            private lateinit var item: SectionAppItem

            private val imageController = createImageController(R.id.app_image)
            private val titleView = view<TextView>(R.id.app_title)
            private val subtitleView = view<TextView>(R.id.app_subtitle)
            private val badgeView = view<TextView>(R.id.badge)
            private val counterView = view<TextView>(R.id.counter)
            private val dotView = view<ImageView>(R.id.dot)
            /**
             * Created lazily, so only cells that actually show a user stack create a photo
             * manager.
             */
            private val photoManager: UserStackPhotoManager by lazy { UserStackPhotoManager() }
            private val stackView = view<View>(R.id.stack_view)

            init {
                itemView.modifyAccessibilityInfo {
                    roleButton(context = itemView.context)
                }
                itemView.setOnClickListenerWithLock {
                    presenter.onHorizontalCellItemClicked(
                        item = item,
                        sectionTrackCode = item.sectionTrackCode,
                        innerIndex = adapterPosition
                    )
                }
            }
            fun bind(item: SectionAppItem) {
                this.item = item
                imageController.load(
                    model = item.app.getImageUrlByWidth(screenWidth = 278),
                    params = VKImageController.ImageParams(
                        cornerRadius = 4.9f,
                        cornerBorderWidth = imageBorderWidth,
                        cornerBorderColor = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_image_border),
                        placeholderDrawable = SquircleColorDrawable(
                            radius = 4.9,
                            backgroundColor = VkThemeHelperBase.resolveColor(
                                itemView.context,
                                R.attr.vk_content_placeholder_icon
                            ),
                        )
                    )
                )
                titleView.text = item.app.title
                // The subtitle and the friends stack are mutually exclusive; both branches set
                // both views because recycled cells keep the visibility from their previous item.
                if (item.userStack == null) {
                    stackView.setGone()
                    subtitleView.setVisible()
                    subtitleView.text = item.app.shortDescription
                } else {
                    subtitleView.setGone()
                    stackView.setVisible()
                    photoManager.loadFriendsPhotos(
                        userStack = item.userStack,
                        photosImageView = stackView.findViewById(R.id.friends_user_stack_photos),
                        textView = stackView.findViewById(R.id.friends_user_stack_title),
                    )
                }

                // The badge area follows a priority order: counter, then dot, then promo text,
                // then the new label, then nothing. For example, counter 5 with isNew true shows
                // "5" and no badge.
                val promo: String? = item.badgeInfo?.promo
                val counter: Int = item.badgeInfo?.counter ?: 0
                val isNew: Boolean = item.badgeInfo?.isNew ?: false
                val hasDot: Boolean = item.badgeInfo?.hasDot ?: false
                if (counter > 0) {
                    badgeView.setGone()
                    dotView.setGone()
                    counterView.setVisible()
                    // The counter is capped for display: 150 shows "99+", while 99 shows "99".
                    counterView.text = if (counter > 99) "99+" else counter.toString()
                } else if (hasDot) {
                    badgeView.setGone()
                    counterView.setGone()
                    dotView.setVisible()
                } else if (!promo.isNullOrBlank()) {
                    counterView.setGone()
                    dotView.setGone()
                    badgeView.setVisible()
                    badgeView.text = promo
                    // The background is set on each bind because the same badge view can show
                    // either the red promo or the blue new label after recycling.
                    badgeView.background = VkThemeHelperBase.getDrawable(badgeView.context, R.drawable.vk_app_catalog_bg_red)
                } else if (isNew) {
                    counterView.setGone()
                    dotView.setGone()
                    badgeView.setVisible()
                    badgeView.setText(R.string.vk_super_app_new_label)
                    badgeView.background = VkThemeHelperBase.getDrawable(badgeView.context, R.drawable.vk_app_catalog_bg_blue)
                } else {
                    badgeView.setGone()
                    counterView.setGone()
                    dotView.setGone()
                }
            }
        }
    }
}
