/*
 * Binds a text suggestion row, putting the suggestion text with its highlight ranges into the
 * subtitle. An extra group is shown only when the item carries rich data, and an exhaustive when
 * over RichData picks what the title shows. A click reports the item with its adapter position.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.RichData
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemSimpleBinding

class TextSuggestViewHolder(
    itemView: View,
    private val onTextSuggestClickListener: (SearchResultUi.TextSuggest, Int) -> Unit,
) : SearchViewHolder<SearchResultUi.TextSuggest>(itemView) {

    private val binding: SuperappsearchItemSimpleBinding =
        SuperappsearchItemSimpleBinding.bind(itemView)

    override fun bind(item: SearchResultUi.TextSuggest) {
        itemView.setOnClickListener { onTextSuggestClickListener(item, adapterPosition) }

        val richData = item.richData
        binding.subtitle.text = item.text.applyHighlights(item.highlightedText, true)

        binding.group.isVisible = richData != null
        // The icon is visible only for weather, so the other rows hide any icon left over from a
        // recycled weather row.
        binding.icon.isVisible = richData is RichData.Weather
        binding.title.text = when (richData) {
            is RichData.Weather -> {
                Glide.with(itemView.context).load(richData.iconUrl).into(binding.icon)
                richData.temperature
            }
            is RichData.Converter -> "${richData.value} ${richData.text} ${richData.source}"
            is RichData.Answer -> richData.answer
            // With no rich data the group is hidden, but the text is still cleared so a recycled
            // row keeps no stale text.
            null -> ""
        }
    }

    class Factory(
        private val onTextSuggestClickListener: (SearchResultUi.TextSuggest, Int) -> Unit,
    ) : BaseViewHolderFactory<SearchResultUi.TextSuggest>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.TextSuggest> {
            return TextSuggestViewHolder(parent.inflate(R.layout.n), onTextSuggestClickListener)
        }
    }
}
