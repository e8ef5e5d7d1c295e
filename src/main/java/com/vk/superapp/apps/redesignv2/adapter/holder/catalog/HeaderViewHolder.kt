package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import android.widget.TextView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisibleOrGone
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenSection
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.WebActionHandler

/** A section's title and subtitle; a tap opens the section's own page when it has one. */
sealed class HeaderViewHolder(
    container: ViewGroup,
    handler: WebActionHandler
) : VKAppsCatalogSectionViewHolder<CatalogItem.Header>(android.R.layout.simple_list_item_2, container) {

    private val titleView = view<TextView>(android.R.id.text1)
    private val subtitleView = view<TextView>(android.R.id.text2)

    init {
        itemView.setOnClickListenerWithLock {
            val header = getItem()
            header.sectionId?.let { sectionId ->
                handler.handleAction(
                    WebActionOpenSection(sectionId, null, null, "open_section"),
                    header.header.title.title,
                    header.trackCode,
                    null
                )
            }
        }
    }

    override fun onBind(item: CatalogItem.Header) {
        titleView.text = item.header.title.title
        val subtitle = item.header.subtitle?.title
        subtitleView.text = subtitle
        subtitleView.setVisibleOrGone(!subtitle.isNullOrEmpty())
    }

    class Regular(container: ViewGroup, handler: WebActionHandler) : HeaderViewHolder(container, handler)
}
