/*
 * Shows folder banners as swipeable quick-action rows by wrapping a BannersAdapter inside a
 * QuickActionsAdapter. Item count, ids, view types and state keys all come from the inner adapter,
 * so wrapper and inner positions match one to one. Each wrapper holder carries an inner
 * FolderBannerHolder that the inner adapter creates and binds. Changes in the inner adapter reach
 * the RecyclerView only through WrapperObserver, which re-sends them as notifications on the
 * wrapper. The inner adapter is built and observed in init, before any delegating call can reach
 * it.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.di.AdEntryPoint
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.DismissedBy
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxSettingsProvider
import ru.pelraro.ads.ui.folder.tracking.AdStatTracker
import ru.pelraro.ui.BannerDebugActivity
import ru.pelraro.ui.fragments.adapter.AdapterEventsService
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.view.MailItemBuilder
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.quickactions.QuickActionInfoFactory
import ru.pelraro.ui.quickactions.QuickActionInfoProvider

class BannersAdapterWrapper(
    context: Context,
    statTracker: AdStatTracker
) : QuickActionsAdapter<BannersAdapterWrapper.QaHolderWrapper>(context), AdapterEventsService.OnEditModeStateChangedListener, AdapterEventsService.OnResetListener, AdapterEventsService.OnSetupBannerActionsListener, AdapterEventsService.OnMailItemsCountChangedListener {

    /**
     * Supplies the action descriptors: its snooze() entry is used for the debug action and its
     * restore() entry for the dismiss action.
     */
    private val infoProvider: QuickActionInfoProvider = QuickActionInfoFactory(context).createLeelooProvider()
    private val bannersAdapter: BannersAdapter

    init {
        bannersAdapter = BannersAdapter(context, statTracker, createParallaxSettingsProvider())
        // Without this observer, inserts, removals and changes made by the inner adapter would
        // never reach the RecyclerView attached to the wrapper.
        bannersAdapter.registerAdapterDataObserver(WrapperObserver())
    }

    /**
     * Returns zero, one or two holders, with the debug holder first and the dismiss holder second.
     * For example, debug off and ads on gives a single dismiss holder. The position indexes the
     * inner currentList, so it must be valid there.
     */
    private fun buildActionHolders(position: Int): List<QuickActionsAdapter.ActionHolder> {
        val holders = ArrayList<QuickActionsAdapter.ActionHolder>()
        val banner = bannersAdapter.currentList[position]
        // Labels are hidden on both actions when the banner's current provider is MY_TARGET_WEB.
        val isMyTarget = banner.currentProvider.type === AdProviderType.MY_TARGET_WEB

        if (BannerDebugActivity.isDebugEnabled()) {
            val debugHolder = QuickActionsAdapter.ActionHolder(
                infoProvider.snooze(),
                DebugClickListener(banner, bannersAdapter.bannerBinders)
            )
            debugHolder.setLabelHidden(isMyTarget)
            holders.add(debugHolder)
        }
        if (AdEntryPoint.getAdConfiguration(context).isAdsEnabled) {
            // The listener captures this banner object, so the dismiss acts on it even if the list
            // shifts after the actions are built.
            val clickListener = View.OnClickListener { onDismissedByClick(banner) }
            val dismissHolder = QuickActionsAdapter.ActionHolder(infoProvider.restore(), clickListener)
            dismissHolder.setLabelHidden(isMyTarget)
            holders.add(dismissHolder)
        }
        return holders
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        bannersAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(viewHolder: QaHolderWrapper, position: Int) {
        // The superclass binds the quick-action part, then the inner adapter binds the banner
        // content at the same position.
        super.onBindViewHolder(viewHolder, position)
        bannersAdapter.onBindViewHolder(viewHolder.folderBannerHolder, position)
    }

    override fun onViewAttachedToWindow(holder: QaHolderWrapper) {
        super.onViewAttachedToWindow(holder)
        bannersAdapter.onViewAttachedToWindow(holder.folderBannerHolder)
    }

    override fun onViewDetachedFromWindow(holder: QaHolderWrapper) {
        super.onViewDetachedFromWindow(holder)
        // Holders that already have no adapter position (NO_POSITION) are not forwarded to the
        // inner adapter on detach.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            bannersAdapter.onViewDetachedFromWindow(holder.folderBannerHolder)
        }
    }

    /**
     * Each getImageHeight call builds a fresh sample mail item and measures it. A compact item
     * skips the snippet, so the compact height is the item's height without a snippet. isPortrait
     * is true on any device that is not a tablet.
     */
    private fun createParallaxSettingsProvider(): ParallaxSettingsProvider {
        return object : ParallaxSettingsProvider {
            private fun buildItem(isCompact: Boolean): View {
                val builder = MailItemBuilder(context).withInflatedItem()
                if (!isCompact) {
                    builder.withSnippet()
                }
                return builder.build()
            }

            private fun measureHeight(item: View): Int {
                // UNSPECIFIED on both axes gives the item's natural size, with no parent limit
                // applied.
                item.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                return item.measuredHeight
            }

            override fun getImageHeight(isCompact: Boolean): Int {
                return measureHeight(buildItem(isCompact))
            }

            override val isPortrait: Boolean
                get() = !BaseSettingsActivity.isTablet(context)
        }
    }

    override fun onMailItemsCountChanged() {
        notifyDataSetChanged()
    }

    override fun setActionListener(listener: BannerActionListener?) {
        bannersAdapter.setActionListener(listener)
    }

    override fun onReset() {
        bannersAdapter.clear()
    }

    override fun getActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter {
        return QuickActionsAdapter.ActionsAdapterImpl(buildActionHolders(position), recycler)
    }

    override fun getItemCount(): Int {
        return bannersAdapter.itemCount
    }

    override fun getItemId(position: Int): Long {
        return bannersAdapter.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return bannersAdapter.getItemViewType(position)
    }

    /**
     * The state key is the inner item id, so saved quick-action state stays with a banner rather
     * than with a row index.
     */
    override fun getStateKey(position: Int): Long {
        return bannersAdapter.getItemId(position)
    }

    /**
     * No separate content view is made here; createViewHolder has the inner adapter build its
     * holder on the QuickActionView itself.
     */
    override fun createContentView(viewGroup: ViewGroup, viewType: Int): Void? {
        return null
    }

    override fun onEditModeStateChanged(editMode: Boolean, updatingDataSetAllowed: Boolean) {
        // The editMode flag is passed straight on as the banners' enabled state.
        bannersAdapter.setBannersEnabled(editMode)
    }

    override fun createViewHolder(view: QuickActionView, viewType: Int): QaHolderWrapper {
        return QaHolderWrapper(view, bannersAdapter.onCreateViewHolder(view, viewType))
    }

    fun setBanners(banners: List<FolderBanner>) {
        bannersAdapter.replaceBanners(banners)
    }

    inner class WrapperObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            notifyDataSetChanged()
        }

        /**
         * Each changed inner index is mapped through the banner's own position field before
         * notifying. For example, inner index 0 holding a banner whose position is 5 leads to
         * notifyItemChanged(5).
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            for (i in positionStart until positionStart + itemCount) {
                val banner = bannersAdapter.currentList[i]
                notifyItemChanged(banner.position)
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        /**
         * Moves are not forwarded one by one; any move triggers a full refresh.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    /**
     * Stores the offset and position given by RelativePositionViewHolder calls. Opening and
     * swiping are handed to the wrapped FolderBannerHolder.
     */
    class QaHolderWrapper(itemView: ViewGroup, val folderBannerHolder: FolderBannerHolder) : QuickActionsAdapter.QaHolder(itemView), RelativePositionViewHolder {

        private var offset: Int = 0
        private var position: Int = 0
        
        override fun onOpened() {
            super.onOpened()
            // Opening the quick actions reports the wrapped banner as loaded through that holder's
            // action listener.
            folderBannerHolder.bannerActionListener.onBannerLoaded(folderBannerHolder.banner)
        }

        override fun setOffset(offset: Int) {
            this.offset = offset
        }

        override fun setPosition(position: Int) {
            this.position = position
        }

        override fun onSwipe(diffX: Float): Boolean {
            return folderBannerHolder.onSwipe(diffX)
        }
    }

    /**
     * Looks up the binder for the banner's current provider. Only a found and ready binder opens
     * BannerDebugActivity, with describe() under "extra_info"; otherwise it shows a short toast.
     */
    private class DebugClickListener(private val banner: FolderBanner, private val binderMap: Map<AdProviderEntity, AbstractBannerBinder<*>>) : View.OnClickListener {

        override fun onClick(v: View) {
            val context = v.context
            val debugIntent = Intent(v.context, BannerDebugActivity::class.java)
            val binder = binderMap.get(banner.currentProvider)

            if (binder != null && binder.isReady()) {
                debugIntent.putExtra("extra_info", binder.describe())
                context.startActivity(debugIntent)
            } else {
                Toast.makeText(context, "Ads not found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dismissal is reported to the inner adapter with QA_CLICK as the reason.
     */
    private fun onDismissedByClick(banner: FolderBanner) {
        bannersAdapter.onBannerDismissed(banner, DismissedBy.QA_CLICK)
    }
}
