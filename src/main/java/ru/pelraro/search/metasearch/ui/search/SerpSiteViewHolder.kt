/*
 * Binds one site search result into a list row, with the factory inflating the layout and passing
 * in the click callback. bind refills every view from the item each time the row is shown. The
 * favicon bytes and the image URL are loaded through Glide only when present, and their views are
 * hidden otherwise. A time label, if there is one, becomes a highlighted chip placed before the
 * parsed content text. A click reports the item with its current adapter position.
 */
package ru.pelraro.search.metasearch.ui.search

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.HighlightTextCoordinates
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemSerpSiteBinding

internal class SerpSiteViewHolder(
    itemView: View,
    private val onSiteClickListener: (SearchResultUi.SerpSite, Int) -> Unit,
) : SearchViewHolder<SearchResultUi.SerpSite>(itemView) {

    private val binding: SuperappsearchItemSerpSiteBinding =
        SuperappsearchItemSerpSiteBinding.bind(itemView)

    override fun bind(item: SearchResultUi.SerpSite) {
        // The listener is set again on each bind so it holds the item now shown, and
        // adapterPosition is read when the click happens rather than when the row is bound.
        binding.root.setOnClickListener { onSiteClickListener.invoke(item, adapterPosition) }

        // Visibility is reset on each bind so a recycled row does not keep showing a favicon when
        // this item has none.
        binding.favicon.isVisible = item.faviconBytes != null
        item.faviconBytes?.toByteArray()?.let { icon ->
            Glide
                .with(itemView.context)
                .load(icon)
                .into(binding.favicon)
        }

        binding.icon.isVisible = item.imageUrl != null
        item.imageUrl?.let { icon ->
            Glide
                .with(itemView.context)
                .load(icon)
                .transform(
                    CenterCrop(),
                    RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.b)),
                )
                .into(binding.icon)
        }

        binding.domain.text = item.url

        binding.menuIcon.isVisible = item.isVerified

        binding.url.text = item.title.parseHtml()

        binding.title.isVisible = item.content.isNotBlank()
        val contentText = item.content.parseHtml()
        binding.title.text = item.timeLabel?.let {
            // The label gets one space on each side and the whole padded string is highlighted, so
            // for a label "2h" the range runs from 0 to 4 and covers " 2h ". One more space then
            // separates it from the content.
            SpannableStringBuilder(
                " $it "
                    .applyHighlights(listOf(HighlightTextCoordinates(0, it.length + 2)), false, false)
            ).append(" ")
                .append(contentText)
        } ?: contentText
    }

    class Factory(
        private val onSiteClickListener: (SearchResultUi.SerpSite, Int) -> Unit,
    ) : BaseViewHolderFactory<SearchResultUi.SerpSite>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.SerpSite> {
            return SerpSiteViewHolder(parent.inflate(R.layout.m), onSiteClickListener)
        }
    }
}
