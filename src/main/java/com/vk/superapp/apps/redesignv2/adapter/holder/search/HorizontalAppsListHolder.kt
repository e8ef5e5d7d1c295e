/*
 * Shows a horizontally scrolling row of app icons with titles inside a single catalog cell. The
 * holder's root view is itself a RecyclerView that gets a nested adapter and a horizontal
 * LinearLayoutManager once, at construction. On bind, the section's app list goes to that adapter,
 * which rebinds the whole row. Each inner holder loads an icon sized by the shared companion
 * values, using squircle image params, and sends clicks to the same AppClickListener the outer
 * holder was given.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener

class HorizontalAppsListHolder(
    container: ViewGroup,
    appClickListener: AppClickListener
) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.ListItem.HorizontalList>(
    R.layout.vk_item_apps_catalog_recycler,
    container
) {

    /**
     * One nested adapter per outer holder, created once and reused across every bind of this
     * holder.
     */
    private val adapter = HorizontalAppsAdapter(appClickListener)

    init {
        with(itemView as RecyclerView) {
            // With clipping off, items can draw into the RecyclerView's padding area while
            // scrolling instead of being cut at the padding edge.
            clipToPadding = false
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@HorizontalAppsListHolder.adapter
        }
    }

    override fun onBind(item: CatalogItem.Section.ListItem.HorizontalList) {
        // The lists are compared by equals, so rebinding with an equal list skips the setter and
        // avoids a full notifyDataSetChanged of the inner row.
        if (adapter.apps != item.apps) {
            adapter.apps = item.apps
        }
    }

    private class HorizontalAppsAdapter(private val appClickListener: AppClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every assignment calls notifyDataSetChanged, so the whole row is rebound with no
         * diffing.
         */
        var apps: List<SectionAppItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            AppViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.vk_item_apps_catalog_horizontal_apps_list_item, parent, false),
                appClickListener
            )

        /**
         * The cast holds because onCreateViewHolder only ever creates AppViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AppViewHolder).bind(apps[position])
        }

        override fun getItemCount(): Int = apps.size

    }

    private class AppViewHolder(
        itemView: View,
        appClickListener: AppClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set only in bind and read by the click listener, so bind must run before any click
         * reaches this holder.
         */
        private lateinit var item: SectionAppItem
        private val imageController = createImageController(this, R.id.app_icon)
        private val titleView = view<TextView>(R.id.app_title)
        /**
         * Built once per holder from theme colors resolved at construction, then reused for every
         * icon this holder loads.
         */
        private val imageParams = createImageParams()

        init {
            // At click time this reads the currently bound item and adapterPosition, so a recycled
            // holder reports the app it shows now.
            itemView.setOnClickListenerWithLock {
                appClickListener.openApp(
                    item,
                    item.sectionTrackCode,
                    adapterPosition
                )
            }
        }

        fun bind(item: SectionAppItem) {
            this.item = item
            // The URL is chosen for the width appIconSize, which is 56 dp converted through
            // Screen.dp.
            imageController.load(
                item.app.getImageUrlByWidth(appIconSize),
                imageParams
            )
            titleView.text = item.app.title
        }

        private fun createImageParams(): VKImageController.ImageParams {
            // Both colors come from theme attributes of the item's context, so they follow the
            // theme active when the holder is created.
            val borderColor = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_image_border)
            val placeholderColor = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_content_placeholder_icon)
            return VKImageController.ImageParams(
                squircleCurvature = 3.9,
                borderWidth = borderWidth,
                borderColor = borderColor,
                placeholder = SquircleColorDrawable(color = placeholderColor)
            )
        }

    }

    private companion object {
        /**
         * Companion values are computed once and shared by all inner holders.
         */
        val appIconSize = Screen.dp(56)
        val borderWidth = Screen.dpFloat(0.5f)
    }

}
