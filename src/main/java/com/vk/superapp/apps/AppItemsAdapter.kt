/*
 * Shows a mini-apps catalog as a RecyclerView list of BaseAppItem rows, turning each item's
 * viewType code into a matching view holder. Several holders host their own nested RecyclerView
 * and a small adapter: horizontal app carousels, a list grid, banner strips, a games strip and an
 * activity grid. Rows arrive through setItems (diffed), addItems (appended) or clear, and are read
 * by position from one shared list. All taps go to the presenter, either as an app to open or as a
 * section action. Separator type and section padding are worked out from the types of neighbouring
 * rows, and banner backgrounds load asynchronously behind a per-holder request counter.
 */
package com.vk.superapp.apps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.applyDefaultSchedulers
import com.vk.core.extensions.colorLayer
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.ui.VkSeparatorProvider
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.lists.Clearable
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppActivities
import com.vk.superapp.apps.internal.ActivitiesListItem
import com.vk.superapp.apps.internal.AppItem
import com.vk.superapp.apps.internal.AppItemViewHolder
import com.vk.superapp.apps.internal.BaseAppItem
import com.vk.superapp.apps.internal.CarouselBannerItem
import com.vk.superapp.apps.internal.CarouselItem
import com.vk.superapp.apps.internal.GameBannerItem
import com.vk.superapp.apps.internal.GameItem
import com.vk.superapp.apps.internal.GamesListCarouselItem
import com.vk.superapp.apps.internal.HeaderItem
import com.vk.superapp.apps.internal.ListCarouselItem
import com.vk.superapp.apps.internal.SuperappMiniAppsContract
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.utils.DrawableHelper
import kotlin.math.min

/**
 * isOneSectionMode is read only by ListCarouselViewHolder, where it picks a vertical list instead
 * of a horizontal grid. The presenter receives every click from every holder, including those in
 * nested adapters.
 */
internal class AppItemsAdapter(
    private val isOneSectionMode: Boolean,
    private val presenter: SuperappMiniAppsContract.Presenter
) : RecyclerView.Adapter<AppItemViewHolder<*>>(), Clearable, VkSeparatorProvider {
    /**
     * Holds the rows in place; getItemCount, getItemViewType, onBindViewHolder and both separator
     * methods all index into this same list, so it must stay in step with the notifications sent
     * to RecyclerView.
     */
    private var items: ArrayList<BaseAppItem> = ArrayList()

    /**
     * Row identity comes from isSameElement and row contents from equals. A pair that is the same
     * element but not equal is reported as a change and rebound, while a pair that is not the same
     * element becomes a removal plus an insertion.
     */
    class RecyclerDiffUtilCallback(
        oldList: List<BaseAppItem>,
        newList: List<BaseAppItem>
    ) : DiffUtil.Callback() {
        // Keeps the list as passed, not a copy; setItems passes the adapter's own list here, which
        // is why the diff has to be worked out before that list is changed.
        private val oldItems: List<BaseAppItem> = oldList
        private val newItems: List<BaseAppItem> = newList

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        // Decides whether an old row and a new row are the same entry, so DiffUtil can tell a move
        // from a remove and insert.
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldItems[oldItemPosition].isSameElement(newItems[newItemPosition])

        // Only asked for pairs that areItemsTheSame accepted; false triggers a change notification
        // for that row.
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    // Opens the app returned by getApp when the view is clicked
    private fun bindOpenAppListener(view: View, getApp: () -> WebApiApplication?) {
        view.setOnClickListenerWithLock {
            getApp()?.let { presenter.onOpenApp(it) }
        }
    }

    /**
     * The diff must be calculated before items is cleared, because the callback's old list is this
     * same ArrayList; clearing first would make every new row look like an insertion. For example,
     * old [A, B] and new [B, C] give a removal of A and an insertion of C, while B stays bound.
     */
    internal fun setItems(newItems: List<BaseAppItem>) {
        val diffUtil = RecyclerDiffUtilCallback(items, newItems)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtil)
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Appends without diffing, so duplicates of rows already shown are added again. With 5 rows
     * present and 3 new ones, this notifies an insertion of 3 rows starting at position 5; an
     * empty list notifies a range of 0.
     */
    internal fun addItems(newItems: List<BaseAppItem>) {
        val index = this.items.size
        this.items.addAll(newItems)
        this.notifyItemRangeInserted(index, newItems.size)
    }

    /**
     * Drops every row and redraws the whole list, with no per-item animation.
     */
    override fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns 1 only for a HeaderItem that is not the first row and does not directly follow a
     * CarouselBannerItem; every other row, and any position outside 0 until itemCount, returns 0.
     * For example, [Header, App, Header] gives 1 at position 2, while [Header, Banner, Header]
     * gives 0 there.
     */
    @SuppressLint("WrongConstant")
    override fun getSeparatorType(position: Int): Int {
        if (position >= itemCount || position < 0) {
            return 0
        }

        val item = items[position]
        val prevIsBanner = position > 0 && items[position - 1] is CarouselBannerItem

        return if (item is HeaderItem && !prevIsBanner && position != 0) {
            1
        } else {
            0
        }
    }

    /**
     * Out-of-range positions return a raw 0, not a dp value. Otherwise a HeaderItem directly after
     * an AppItem gets Screen.dp(7) and every other row gets Screen.dp(4); for example, in [App,
     * Header] position 1 gets 7 dp and position 0 gets 4 dp.
     */
    override fun getSectionPadding(position: Int): Int {
        if (position >= itemCount || position < 0) {
            return 0
        }

        val item = items[position]
        val prevIsApps = position > 0 && items[position - 1] is AppItem

        val isHeader = item is HeaderItem
        val bottomSpaceSize = if (isHeader && prevIsApps) 7 else 4

        return Screen.dp(bottomSpaceSize)
    }

    /**
     * The holder's class decides which item type the row is cast to, so an item whose viewType
     * maps to the wrong holder fails here with a ClassCastException. A holder class not listed is
     * left unbound, because the when has no else branch.
     */
    override fun onBindViewHolder(holder: AppItemViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as HeaderItem)
            is CarouselViewHolder -> holder.bind(items[position] as CarouselItem)
            is CarouselBannerViewHolder -> holder.bind(items[position] as CarouselBannerItem)
            is ListCarouselViewHolder -> holder.bind(items[position] as ListCarouselItem)
            is ActivitiesListViewHolder -> holder.bind(items[position] as ActivitiesListItem)
            is GameViewHolder -> holder.bind(items[position] as GameItem)
            is GamesBannerViewHolder -> holder.bind(items[position] as GameBannerItem)
            is AppViewHolder -> holder.bind(items[position] as AppItem)
            is GamesListViewHolder -> holder.bind(items[position] as GamesListCarouselItem)
        }
    }

    /**
     * Codes 0 to 8 must match the viewType values that the BaseAppItem subclasses report; any
     * other code throws here while the list is being laid out.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppItemViewHolder<out BaseAppItem?> {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> AppViewHolder(parent)
            2 -> CarouselViewHolder(parent)
            3 -> CarouselBannerViewHolder(parent)
            4 -> ListCarouselViewHolder(parent)
            5 -> ActivitiesListViewHolder(parent)
            6 -> GameViewHolder(parent)
            7 -> GamesListViewHolder(parent)
            8 -> GamesBannerViewHolder(parent)
            else -> throw IllegalArgumentException("Unsupported item viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Passes each item's own viewType code through unchanged, so the code-to-holder mapping lives
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * The layout root is cast to RecyclerView and set to scroll horizontally; each holder owns its
     * own carousel adapter, which stays with the holder when it is rebound.
     */
    inner class CarouselViewHolder(
        parent: ViewGroup,
    ) : AppItemViewHolder<CarouselItem>(R.layout.vk_item_apps_carousel, parent) {
        private val carouselAdapter = CarouselAdapter()

        /**
         * One app tile in the carousel: its icon goes into the R.id.icon frame, and a tap opens
         * the app bound at that moment.
         */
        private inner class CarouselAppViewHolder(
            parent: ViewGroup,
        ) : AppItemViewHolder<WebApiApplication>(R.layout.vk_menu_fragment_apps_item_app, parent) {
            private val titleView: TextView = itemView.findViewById(R.id.title)
            private val imageController = superappImage.factory
                .create(itemView.context)

            init {
                itemView.findViewById<FrameLayout>(R.id.icon).addView(imageController.view)
                bindOpenAppListener(itemView) { item }
            }

            // Requests the icon variant for ICON_LOAD_WIDTH (278) with 14f corners; the
            // placeholder shows until the image arrives.
            override fun onBind(item: WebApiApplication) {
                imageController.load(
                    model = item.icon.getImageByWidth(ICON_LOAD_WIDTH).url,
                    params = VKImageController.ImageParams(
                        cornerRadius = 14f,
                        placeholderRes = R.drawable.vk_default_placeholder_10
                    )
                )
                titleView.text = item.title
            }
        }

        /**
         * Every call to setApps replaces the whole list and redraws every tile; there is no
         * diffing inside the carousel.
         */
        private inner class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private var apps: List<WebApiApplication> = emptyList()

            override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                return CarouselAppViewHolder(parent)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
                (holder as CarouselAppViewHolder).bind(apps[i])
            }

            /**
             * Stores the list reference as given, so later changes to that list are not noticed
             * until setApps runs again.
             */
            fun setApps(items: List<WebApiApplication>) {
                apps = items
                notifyDataSetChanged()
            }

            override fun getItemCount(): Int = apps.size
        }

        /**
         * The cast requires vk_item_apps_carousel to have a RecyclerView as its root view.
         */
        init {
            (itemView as RecyclerView).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = carouselAdapter
            }
        }

        override fun onBind(item: CarouselItem) {
            carouselAdapter.setApps(item.apps)
        }
    }

    /**
     * One row inside a list carousel, showing icon, title, short description and an optional
     * counter badge; a tap opens the bound app.
     */
    private inner class ListCarouselAppViewHolder(
        parent: ViewGroup,
    ) : AppItemViewHolder<WebApiApplication>(
        R.layout.vk_menu_fragment_apps_list_item_app,
        parent
    ) {
        private val titleView: TextView = itemView.findViewById(R.id.app_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.app_subtitle)
        private val badgeView: TextView = itemView.findViewById(R.id.counter)
        private val imageController = superappImage.factory
            .create(itemView.context)

        init {
            itemView.findViewById<FrameLayout>(R.id.app_image).addView(imageController.view)
            bindOpenAppListener(itemView) { item }
        }

        override fun onBind(item: WebApiApplication) {
            imageController.load(
                model = item.icon.getImageByWidth(ICON_LOAD_WIDTH).url,
                params = VKImageController.ImageParams(
                    cornerRadius = 10f,
                    placeholderRes = R.drawable.vk_default_placeholder_10
                )
            )
            titleView.text = item.title
            subtitleView.text = item.shortDescription
            // A null badge hides the counter; otherwise it is shown using the badge's toString.
            val badge = item.badge
            if (badge == null) {
                badgeView.setGone()
            } else {
                badgeView.setVisible()
                badgeView.text = badge.toString()
            }
        }
    }

    /**
     * Shows apps as a vertical list in one-section mode, or otherwise as a horizontally scrolling
     * grid of up to three rows.
     */
    inner class ListCarouselViewHolder(
        parent: ViewGroup
    ) : AppItemViewHolder<ListCarouselItem>(
        R.layout.vk_item_apps_list_carousel,
        parent
    ) {
        private val listCarouselAdapter = ListCarouselAdapter()
        /**
         * The largest row count for the horizontal grid; onBind may lower it for short lists.
         */
        private val spanCount = 3
        /**
         * Chosen once when the holder is built. In a horizontal GridLayoutManager the spans are
         * rows, so with 3 spans apps fill columns of three from top to bottom.
         */
        private val layoutManager = if (isOneSectionMode) {
            LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        } else {
            GridLayoutManager(parent.context, spanCount, RecyclerView.HORIZONTAL, false)
        }

        private inner class ListCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private var apps: List<WebApiApplication> = emptyList()

            override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                return ListCarouselAppViewHolder(parent)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
                (holder as ListCarouselAppViewHolder).bind(apps[i])
            }

            fun setApps(items: List<WebApiApplication>) {
                apps = items
                notifyDataSetChanged()
            }

            override fun getItemCount(): Int = apps.size
        }

        init {
            (itemView as RecyclerView).apply {
                setHasFixedSize(true)
                // The this@ qualifier is needed because inside apply, a bare layoutManager would
                // mean the RecyclerView's own property.
                layoutManager = this@ListCarouselViewHolder.layoutManager
                adapter = listCarouselAdapter
            }
        }

        /**
         * Sets the apps first, then adjusts the grid's span count; in one-section mode the linear
         * manager skips that adjustment.
         */
        override fun onBind(item: ListCarouselItem) {
            listCarouselAdapter.setApps(item.apps)

            val layoutManager = layoutManager
            if (layoutManager is GridLayoutManager) {
                // Caps rows at the number of apps, so one or two apps do not leave empty grid
                // rows; with 5 apps this stays 3, with 2 apps it becomes 2. An empty list keeps
                // one row, since GridLayoutManager rejects a spanCount of 0.
                layoutManager.spanCount = min(item.apps.size, spanCount).coerceAtLeast(1)
            }
        }
    }

    /**
     * Shared frame for horizontal banner strips, using the carousel layout with a spacing
     * decoration and padding. Each subclass assigns its own adapter in its own init block, which
     * runs after this base init, so the list is already configured when the adapter arrives.
     */
    abstract inner class BaseCarouselBannerViewHolder<T>(
        parent: ViewGroup,
    ) : AppItemViewHolder<T>(
        R.layout.vk_item_apps_carousel,
        parent
    ) {
        /**
         * The cast requires vk_item_apps_carousel to have a RecyclerView as its root view.
         */
        internal val recyclerView: RecyclerView = itemView as RecyclerView

        /**
         * Holds the app list and binds rows by position; subclasses only supply
         * onCreateViewHolder.
         */
        abstract inner class AppsAdapter<VH : AppItemViewHolder<WebApiApplication>> :
            RecyclerView.Adapter<VH>() {
            private var items: List<WebApiApplication> = emptyList()

            fun setItems(items: List<WebApiApplication>) {
                this.items = items
                notifyDataSetChanged()
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                holder.bind(items[position])
            }

            override fun getItemCount(): Int = items.size
        }

        /**
         * Not called while the base class is being constructed; a subclass's appsAdapter field is
         * still unset during that time.
         */
        internal abstract fun getAppsAdapter(): AppsAdapter<*>

        /**
         * Runs before any subclass property is initialized, so initView must not rely on subclass
         * state.
         */
        init {
            initView()
        }

        private fun initView() {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // With three banners, positions 1 and 2 get an itemSpacing (8 dp) left offset,
                // while position 0 sits directly against the padding.
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // spacing between neighbouring banners
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.left = itemSpacing
                        }
                    }
                })

                // Uses 16 dp on both sides, 4 dp on top and 16 dp at the bottom.
                setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
        }

        abstract override fun onBind(item: T)
    }

    /**
     * A strip of app banners, each with a title, an optional description and a coloured or image
     * background taken from the app's catalogBanner.
     */
    inner class CarouselBannerViewHolder(
        parent: ViewGroup,
    ) : BaseCarouselBannerViewHolder<CarouselBannerItem>(parent) {

        private val appsAdapter = object : AppsAdapter<CarouselAppBannerHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): CarouselAppBannerHolder = CarouselAppBannerHolder(parent = parent)
        }

        init {
            recyclerView.adapter = appsAdapter
        }

        /**
         * Open, with the layout as a parameter, so a subclass can reuse the binding with a
         * different layout that keeps the same view ids.
         */
        open inner class CarouselAppBannerHolder(
            @LayoutRes layout: Int = R.layout.vk_item_carousel_banner_app,
            parent: ViewGroup
        ) : AppItemViewHolder<WebApiApplication>(layout, parent) {
            private val titleView: TextView = itemView.findViewById(R.id.title)
            private val descriptionView: TextView = itemView.findViewById(R.id.description)
            /**
             * A generation counter that onBind raises by one each time. A background load
             * remembers the value it started with and is applied only if the counter still
             * matches. For example, binding app A sets the counter to 1 and starts a load;
             * rebinding to app B sets it to 2, so A's bitmap arriving later is dropped.
             */
            private var backgroundRequest = 0
            private val imageController = superappImage.factory
                .create(itemView.context)

            init {
                itemView.findViewById<VKPlaceholderView>(R.id.icon).replaceWith(imageController.view)
                bindOpenAppListener(itemView) { item }
            }

            /**
             * The bitmap is requested at the view's measured size at call time, which can be 0
             * before the first layout pass.
             */
            @SuppressLint("CheckResult")
            private fun loadBackground(
                context: Context,
                url: String,
                defaultColor: Int
            ) {
                // The subscription result is not kept; a load started for an earlier bound app
                // is ignored once the holder is rebound.
                val request = backgroundRequest
                superappImage.loader.loadBitmap(
                    url = url,
                    width = itemView.measuredWidth,
                    height = itemView.measuredHeight,
                )
                    .applyDefaultSchedulers()
                    .subscribe(
                        { if (request == backgroundRequest) applyBackgroundBitmap(context, it) },
                        { if (request == backgroundRequest) showBackgroundError(defaultColor, it) }
                    )
            }

            /**
             * Builds a ripple background from the bitmap with the shared corner radius and no
             * stroke.
             */
            private fun applyBackgroundBitmap(
                context: Context,
                bitmap: Bitmap
            ) {
                itemView.background =
                    DrawableHelper.createRippleDrawable(
                        context,
                        bitmap = bitmap,
                        cornerRadius = cornerRadius
                    )
            }

            /**
             * Logs the failure, then falls back to the banner's solid colour with a thin stroke,
             * the same look used when there is no image URL.
             */
            private fun showBackgroundError(
                defaultColor: Int,
                throwable: Throwable
            ) {
                WebLogger.e(throwable)
                itemView.background =
                    DrawableHelper.createRippleDrawable(
                        itemView.context,
                        backgroundColor = defaultColor,
                        strokeWidth = strokeWidth,
                        cornerRadius = cornerRadius
                    )
            }

            /**
             * The counter is raised before the banner is checked, so a load from the previous bind
             * is ignored even when the new app has no banner or no image.
             */
            override fun onBind(item: WebApiApplication) {
                imageController.load(
                    model = item.icon.getImageByWidth(ICON_LOAD_WIDTH).url,
                    params = VKImageController.ImageParams(
                        cornerRadius = 10f,
                        placeholderRes = R.drawable.vk_default_placeholder_10
                    )
                )
                titleView.text = item.title

                backgroundRequest++

                item.catalogBanner?.let { banner ->
                    titleView.setTextColor(banner.titleColor)

                    // A blank description hides the view, so a description from an earlier app
                    // does not stay visible.
                    if (banner.description.isNotBlank()) {
                        descriptionView.text = banner.description
                        descriptionView.setTextColor(banner.descriptionColor)
                        descriptionView.setVisible()
                    } else {
                        descriptionView.setGone()
                    }

                    // With no image URL, the solid colour is applied right away and no load is
                    // started.
                    banner.backgroundImageUrl?.let { url ->
                        loadBackground(itemView.context, url, banner.backgroundColor)
                    } ?: itemView.run {
                        background = DrawableHelper.createRippleDrawable(
                            context,
                            backgroundColor = banner.backgroundColor,
                            cornerRadius = cornerRadius,
                            strokeWidth = strokeWidth
                        )
                    }
                }
            }
        }

        override fun onBind(item: CarouselBannerItem) {
            appsAdapter.setItems(item.apps)
        }

        override fun getAppsAdapter(): AppsAdapter<CarouselAppBannerHolder> = appsAdapter
    }

    /**
     * A strip of game banners that shows only each app's banner image, with no title or text.
     */
    inner class GamesBannerViewHolder(
        parent: ViewGroup,
    ) : BaseCarouselBannerViewHolder<GameBannerItem>(parent) {

        private val appsAdapter = object : AppsAdapter<GamesAppBannerViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): GamesAppBannerViewHolder = GamesAppBannerViewHolder(parent)
        }

        init {
            recyclerView.adapter = appsAdapter
        }

        inner class GamesAppBannerViewHolder(parent: ViewGroup) :
            AppItemViewHolder<WebApiApplication>(R.layout.vk_games_banners_item, parent) {

            private val imageController = superappImage.factory
                .create(itemView.context)

            init {
                itemView.findViewById<FrameLayout>(R.id.icon).addView(imageController.view)
                bindOpenAppListener(itemView) { item }
            }

            /**
             * Uses item.banner directly as the image model, with no width-based variant picked,
             * and uses 8f corners and an 8 dp placeholder.
             */
            override fun onBind(item: WebApiApplication) {
                imageController.load(
                    item.banner,
                    VKImageController.ImageParams(
                        cornerRadius = 8f,
                        placeholderRes = R.drawable.vk_default_placeholder_8
                    )
                )
            }
        }

        override fun onBind(item: GameBannerItem) {
            appsAdapter.setItems(item.apps)
        }

        override fun getAppsAdapter(): AppsAdapter<GamesAppBannerViewHolder> = appsAdapter
    }

    /**
     * Section header with a title, an action button and a clear button. What a tap does depends
     * only on the section id, not on which view was tapped.
     */
    inner class HeaderViewHolder(
        container: ViewGroup
    ) : AppItemViewHolder<HeaderItem>(
        R.layout.vk_apps_fragment_header_item,
        container
    ), View.OnClickListener {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val actionButton: TextView = itemView.findViewById(R.id.button)
        private val clearButton: ImageView = itemView.findViewById(R.id.clear_button)

        init {
            // All three views share one handler, so tapping the row, the button or the clear icon
            // all lead to the same presenter call.
            itemView.setOnClickListenerWithLock { onClick(it) }
            actionButton.setOnClickListenerWithLock { onClick(it) }
            clearButton.setOnClickListenerWithLock { onClick(it) }
        }

        /**
         * With no item bound, nothing happens. "recent" clears the recent apps and "games" opens
         * the games list. Any other section calls onShowMore with its id and title, but only when
         * canShowMore is true.
         */
        override fun onClick(v: View?) {
            val section = item?.section ?: return
            when (section.id) {
                "recent" -> presenter.onClearRecents()
                "games" -> presenter.onShowGames()
                else -> {
                    if (section.canShowMore()) {
                        presenter.onShowMore(section.id, section.title)
                    }
                }
            }
        }

        /**
         * For "recent" only the clear button is shown; for "games" the action button is always
         * shown; for other sections the action button appears only when canShowMore is true.
         */
        override fun onBind(item: HeaderItem) {
            titleView.text = item.section.title
            if (item.section.id == "recent") {
                actionButton.setGone()
                clearButton.setVisible()
            } else if (item.section.id == "games") {
                actionButton.setVisible()
                clearButton.setGone()
            } else {
                if (item.section.canShowMore()) {
                    actionButton.setVisible()
                    clearButton.setGone()
                } else {
                    actionButton.setGone()
                    clearButton.setGone()
                }
            }
            // The whole row is clickable only while the action button is visible; for "recent" the
            // row is not clickable, yet the clear button keeps its own listener.
            itemView.isClickable = actionButton.visibility == View.VISIBLE
            // Recolours the R.id.layer_icon layer of the clear icon with the theme's
            // vk_icon_outline_medium colour on every bind.
            clearButton.drawable.colorLayer(
                R.id.layer_icon,
                itemView.context.resolveColor(R.attr.vk_icon_outline_medium)
            )
        }
    }

    /**
     * App row whose layout and icon corner radius can be changed, and whose badge can be turned
     * off, by subclasses such as GameViewHolder.
     */
    open inner class AppViewHolder(
        parent: ViewGroup,
        @LayoutRes layout: Int = R.layout.vk_item_app
    ) : AppItemViewHolder<AppItem?>(layout, parent) {

        /**
         * Called during onBind, not during construction, so an override may safely use its own
         * subclass fields.
         */
        protected open fun imageCornerRadius(): Float = 10f

        /**
         * Every access goes through ?. because badgeView is null when the layout has no
         * R.id.counter view.
         */
        protected open fun bindBadge(item: AppItem) {
            val badge = item.app.badge
            if (badge == null) {
                badgeView?.setGone()
            } else {
                badgeView?.setVisible()
                badgeView?.text = badge.toString()
            }
        }

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
        /**
         * findViewById returns null when the layout has no view with this id, so the field is
         * nullable.
         */
        private val badgeView: TextView? = itemView.findViewById(R.id.counter)
        private val imageController = superappImage.factory
            .create(itemView.context)

        init {
            itemView.findViewById<FrameLayout>(R.id.icon).addView(imageController.view)
            // Reads item?.app at click time, so a holder with no item, or a null item, ignores the
            // tap.
            bindOpenAppListener(itemView) { item?.app }
        }

        /**
         * A null item leaves the views as they were from the previous bind.
         */
        override fun onBind(item: AppItem?) {
            if (item == null) return
            val app = item.app
            titleView.text = app.title
            // A null or empty description hides the subtitle, so no blank line is left.
            if (app.shortDescription.isNullOrEmpty()) {
                subtitleView.setGone()
            } else {
                subtitleView.setVisible()
                subtitleView.text = app.shortDescription
            }
            bindBadge(item)
            imageController.load(
                model = app.icon.getImageByWidth(ICON_LOAD_WIDTH).url,
                params = VKImageController.ImageParams(
                    cornerRadius = imageCornerRadius(),
                    placeholderRes = R.drawable.vk_default_placeholder_10
                )
            )
        }
    }

    /**
     * Same row as AppViewHolder but with the game layout, 16f icon corners and no badge handling.
     */
    inner class GameViewHolder(parent: ViewGroup) : AppViewHolder(parent, R.layout.vk_item_game) {

        override fun bindBadge(item: AppItem) {
            // no-op
        }

        override fun imageCornerRadius(): Float = 16f
    }

    /**
     * Horizontal strip of game cards, each showing an icon with 18f corners and a title.
     */
    inner class GamesListViewHolder(
        parent: ViewGroup,
    ) : AppItemViewHolder<GamesListCarouselItem>(R.layout.vk_apps_games_catalog, parent) {
        private val gamesAdapter = GamesListAdapter()

        /**
         * The R.id.app_image placeholder view is replaced by the image controller's view.
         */
        private inner class GamesListAppViewHolder(
            parent: ViewGroup,
        ) : AppItemViewHolder<WebApiApplication>(R.layout.vk_apps_app_card, parent) {
            private val titleView: TextView = itemView.findViewById(R.id.app_name)
            private val imageController = superappImage.factory
                .create(itemView.context)

            init {
                itemView.findViewById<VKPlaceholderView>(R.id.app_image).replaceWith(imageController.view)
                bindOpenAppListener(itemView) { item }
            }

            override fun onBind(item: WebApiApplication) {
                imageController.load(
                    model = item.icon.getImageByWidth(ICON_LOAD_WIDTH).url,
                    params = VKImageController.ImageParams(
                        cornerRadius = 18f,
                        placeholderRes = R.drawable.vk_default_placeholder_10
                    )
                )
                titleView.text = item.title
            }
        }

        /**
         * Every call to setApps replaces the whole list and redraws every card.
         */
        private inner class GamesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private var apps: List<WebApiApplication> = emptyList()

            override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                return GamesListAppViewHolder(parent)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
                (holder as GamesListAppViewHolder).bind(apps[i])
            }

            fun setApps(items: List<WebApiApplication>) {
                apps = items
                notifyDataSetChanged()
            }

            override fun getItemCount(): Int = apps.size
        }

        /**
         * The manager is built before the apply block and passed in through the Java setters.
         */
        init {
            val layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            (itemView as RecyclerView).apply {
                setHasFixedSize(true)
                setLayoutManager(layoutManager)
                setAdapter(gamesAdapter)
            }
        }

        override fun onBind(item: GamesListCarouselItem) {
            gamesAdapter.setApps(item.apps)
        }
    }

    /**
     * A vertical grid of activity tiles, GRID_COLUMN_COUNT (3) columns wide, each with an icon, a
     * name and an optional text badge.
     */
    inner class ActivitiesListViewHolder(
        parent: ViewGroup,
    ) : AppItemViewHolder<ActivitiesListItem>(R.layout.vk_item_apps_activities_list, parent) {
        private val activitiesAdapter = ActivitiesListAdapter()

        private inner class ActivitiesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private var activities: List<WebAppActivities> = emptyList()

            override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                return ActivityViewHolder(parent)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
                (holder as ActivityViewHolder).bind(activities[i])
            }

            fun setActivities(items: List<WebAppActivities>) {
                activities = items
                notifyDataSetChanged()
            }

            override fun getItemCount(): Int = activities.size
        }

        private inner class ActivityViewHolder(
            parent: ViewGroup,
        ) : AppItemViewHolder<WebAppActivities>(R.layout.vk_item_apps_activity, parent) {
            private val titleView: TextView = itemView.findViewById(R.id.title)
            private val counterView: TextView = itemView.findViewById(R.id.counter)
            private val imageController = superappImage.factory
                .create(itemView.context)

            /**
             * A nonzero appId opens that app by id; an appId of 0 instead calls onShowMore with
             * the activityId and no title. For example, appId 5 opens app 5, while appId 0 with
             * activityId "x" shows more for "x".
             */
            init {
                itemView.findViewById<FrameLayout>(R.id.icon).addView(imageController.view)
                itemView.setOnClickListenerWithLock {
                    item?.let {
                        if (it.appId != 0) {
                            presenter.onOpenApp(it.appId)
                        } else {
                            presenter.onShowMore(it.activityId, null)
                        }
                    }
                }
            }

            /**
             * getImageByWidth can return null here, in which case a null URL is passed to the
             * controller as the model.
             */
            override fun onBind(activities: WebAppActivities) {
                imageController.load(
                    model = activities.icons.getImageByWidth(ICON_LOAD_WIDTH)?.url,
                    params = VKImageController.ImageParams(
                        cornerRadius = 16f,
                        placeholderRes = R.drawable.vk_default_placeholder_16
                    )
                )
                titleView.text = activities.name
                val badge = activities.badge
                // A null or empty badge hides the counter; otherwise the badge text is shown as it
                // is.
                if (badge.isNullOrEmpty()) {
                    counterView.setGone()
                } else {
                    counterView.setVisible()
                    counterView.text = activities.badge
                }
            }
        }

        /**
         * Unlike the other nested lists, this grid does not call setHasFixedSize.
         */
        init {
            (itemView as RecyclerView).apply {
                layoutManager = GridLayoutManager(context, GRID_COLUMN_COUNT, RecyclerView.VERTICAL, false)
                adapter = activitiesAdapter
            }
        }

        override fun onBind(item: ActivitiesListItem) {
            activitiesAdapter.setActivities(item.activities)
        }
    }

    /**
     * The dp-based values are converted once, when the companion object is first initialized, and
     * are shared by every holder.
     */
    companion object {
        /**
         * The width passed to getImageByWidth for every icon load except game banners, which use
         * item.banner directly.
         */
        private const val ICON_LOAD_WIDTH = 278
        private const val GRID_COLUMN_COUNT = 3

        /**
         * Used as the left offset before every banner except the first.
         */
        internal val itemSpacing = Screen.dp(8)
        private val horizontalPadding = Screen.dp(16)
        private val topPadding = Screen.dp(4)
        private val bottomPadding = Screen.dp(16)
        private val cornerRadius = Screen.dp(8).toFloat()
        /**
         * A half-dp stroke applied to solid-colour banner backgrounds; bitmap backgrounds have no
         * stroke.
         */
        private val strokeWidth = Screen.dp(0.5f)
    }
}
