/*
 * Renders one autocomplete row as a group of chips, one per suggestion, and reports chip taps
 * through the callback that its Factory passes in. Each bind rebuilds the chip group from scratch,
 * so the chips always match the item currently bound.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import ru.pelraro.search.common.extension.dipView
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemSuggestsComplBinding

internal class AutoCompleteSuggestsViewHolder(
    itemView: View,
    private val onAutoCompleteSuggestClickListener: (SearchResultUi.AutoCompleteSuggests.Data, suggestsPosition: Int, autoCompletePosition: Int) -> Unit
) : SearchViewHolder<SearchResultUi.AutoCompleteSuggests>(itemView) {

    private val binding: SuperappsearchItemSuggestsComplBinding = SuperappsearchItemSuggestsComplBinding.bind(itemView)

    override fun bind(item: SearchResultUi.AutoCompleteSuggests) {
        with(binding.chipGroup) {
            // Holders are reused by the RecyclerView, so without this clear the chips from an
            // earlier bind would stay in front of the new ones.
            removeAllViews()
            item.suggests.forEachIndexed { position, data ->
                val chip = Chip(itemView.context, null, R.style.SuperappsearchSuggestChip).apply {
                    // Rounds the chip's corners by 8 dp, converted to pixels through dipView, on
                    // top of the shape from the chip style.
                    shapeAppearanceModel = shapeAppearanceModel.withCornerSize(dipView(8).toFloat())
                    text = data.textToDisplay
                    isCloseIconVisible = false
                    setTextColor(itemView.context.getColorCompat(R.color.superappsearch_suggest_chip_text))
                    setChipBackgroundColorResource(R.color.superappsearch_suggest_chip_background)
                    setOnClickListener {
                        // adapterPosition is read when the chip is tapped rather than at bind
                        // time, so it gives the row's current place in the list. position is the
                        // chip's index within item.suggests, so the third chip reports 2.
                        onAutoCompleteSuggestClickListener.invoke(data, adapterPosition, position)
                    }
                }
                addView(chip)
            }
        }
    }

    /**
     * Every holder built by this factory shares the same click callback.
     */
    class Factory(
        private val onAutoCompleteSuggestClickListener: (SearchResultUi.AutoCompleteSuggests.Data, suggestsPosition: Int, autoCompletePosition: Int) -> Unit
    ) : BaseViewHolderFactory<SearchResultUi.AutoCompleteSuggests>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.AutoCompleteSuggests> =
            AutoCompleteSuggestsViewHolder(
                inflate(parent, R.layout.superappsearch_item_suggests_compl),
                onAutoCompleteSuggestClickListener
            )
    }
}
