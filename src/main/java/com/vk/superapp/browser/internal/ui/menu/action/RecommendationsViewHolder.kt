/*
 * Renders the recommendations row of the action menu. The outer holder shows a shimmering
 * placeholder while the Recommendations item has no title, then shows the title, and passes the
 * item's list to a horizontal inner RecyclerView. Each inner cell is a RecommendationAppHolder
 * that shows a shimmer for RecommendationItem.Loading, or the app's icon and title for
 * RecommendationItem.Recommendation. Clicks on a cell go to
 * MenuClickListener.onRecommendationClicked with the bound item. The outer holder and the adapter
 * share one data list, which is replaced only when bind receives a list that is not equal to it.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.core.view.TextViewEllipsizeEnd
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.menu.action.ActionMenuItem.Recommendations
import com.vk.superapp.ui.shimmer.Shimmer
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout
import com.vk.superapp.utils.DrawableHelper

internal class RecommendationsViewHolder(
    listener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.vk_action_menu_recommendations_item, parent, false)
) {

    private val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val adapter = RecommendationsAdapter(listener)

    init {
        val list = itemView.findViewById<RecyclerView>(R.id.recommendation_recycler)
        list.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter

        val builder = Shimmer.ColorHighlightBuilder()
            .setTilt(0f)
            .setBaseColor(shimmerLayout.context.resolveColor(R.attr.vk_im_bubble_incoming))
            .setHighlightColor(shimmerLayout.context.resolveColor(R.attr.vk_loader_track_fill))
            .setBaseAlpha(1f)

        val shimmer = builder.build()

        shimmerLayout.setShimmer(shimmer)

        // When recommendations can be shown, the container gets the top scrim background and the
        // separator is made visible; otherwise both keep their layout defaults.
        if (listener.canShowAppRecommendations) {
            val container = itemView.findViewById<ConstraintLayout>(R.id.container)
            container.setBackgroundResource(R.drawable.vk_scrim_top)
            val separator = itemView.findViewById<View>(R.id.separator)
            separator.setVisible()
        }
    }

    fun bind(item: Recommendations) {
        // A null title is treated as the loading state and only starts the shimmer; a non-null
        // title stops and hides the shimmer and shows the text.
        when (item.title) {
            null -> {
                shimmerLayout.isVisible = true
                shimmerLayout.startShimmer()
            }
            else -> {
                shimmerLayout.stopShimmer()
                shimmerLayout.isVisible = false
                titleView.isVisible = true
                titleView.text = item.title
            }
        }
        // The lists are compared with != (equals), so a rebind with equal contents skips the full
        // adapter refresh. A different list replaces the adapter's data and redraws every cell.
        if (item.data != adapter.data) {
            adapter.data = item.data
            adapter.notifyDataSetChanged()
        }
    }

    class RecommendationsAdapter(
        private val listener: MenuClickListener
    ) : RecyclerView.Adapter<RecommendationAppHolder>() {

        /**
         * Replaced as a whole by the outer bind; the adapter never changes it, and getItemCount
         * reads its size.
         */
        var data: List<RecommendationItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationAppHolder {
            val inflater = LayoutInflater.from(parent.context)
            return RecommendationAppHolder(listener, inflater, parent)
        }

        override fun onBindViewHolder(holder: RecommendationAppHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }

    class RecommendationAppHolder(
        private val listener: MenuClickListener,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.vk_recommendations_menu_item, parent, false)
    ) {

        private val descriptionView = itemView.findViewById<TextViewEllipsizeEnd>(R.id.description)
        private val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        private val headerIconContainer = itemView.findViewById<VKPlaceholderView>(R.id.header_icon_container)

        /**
         * Created once per holder from the superappImage factory; its view is passed to
         * headerIconContainer.replaceWith, and later icon loads go through this controller.
         */
        private val imageController = superappImage.factory.create(headerIconContainer.context).apply {
            headerIconContainer.replaceWith(view)
        }

        /**
         * Kept for the click handler, which forwards whatever item is bound, including Loading, to
         * onRecommendationClicked.
         */
        private var recommendation: RecommendationItem? = null

        init {
            itemView.setOnClickListenerWithLock {
                recommendation?.let(listener::onRecommendationClicked)
            }

            val builder = Shimmer.ColorHighlightBuilder()
                .setTilt(0f)
                .setBaseColor(shimmerLayout.context.resolveColor(R.attr.vk_im_bubble_incoming))
                .setHighlightColor(shimmerLayout.context.resolveColor(R.attr.vk_loader_track_fill))
                .setBaseAlpha(1f)

            val shimmer = builder.build()

            shimmerLayout.setShimmer(shimmer)

            itemView.background = DrawableHelper.createRippleDrawable(
                context = itemView.context,
                backgroundColorAttr = 0,
                cornerRadius = Screen.dpFloat(8f)
            )
        }

        /**
         * Each branch sets the visibility of all three views it touches, so a recycled holder that
         * switches between Loading and a loaded app shows nothing left over from before. The icon
         * is loaded with ImageParams(16f).
         */
        fun bind(recommendation: RecommendationItem) {
            this.recommendation = recommendation
            if (recommendation is RecommendationItem.Recommendation) {
                descriptionView.isVisible = true
                headerIconContainer.isVisible = true
                shimmerLayout.isVisible = false
                imageController.load(recommendation.iconUrl, VKImageController.ImageParams(16f))
                descriptionView.setText(recommendation.title, null, false)
                shimmerLayout.stopShimmer()
            } else if (recommendation is RecommendationItem.Loading) {
                shimmerLayout.isVisible = true
                shimmerLayout.startShimmer()
                shimmerLayout.invalidate()
                descriptionView.isVisible = false
                headerIconContainer.isVisible = false
            }
        }

    }

}
