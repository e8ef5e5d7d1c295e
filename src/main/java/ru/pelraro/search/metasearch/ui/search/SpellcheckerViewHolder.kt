/*
 * Builds a spellchecker row whose text depends on the correction type. AUTO and SUGGEST show a
 * title and a button, while MIX shows a title and a separate origin line but no button. Each piece
 * of text is a fixed prefix string followed by the parsed HTML text, coloured in full with a
 * highlight colour. bind sets all three views on every call and hides the button when it has no
 * text and the origin line when it is null. Clicks go to the listener as a button press, a title
 * press or a dismissal.
 */
package ru.pelraro.search.metasearch.ui.search

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.common.extension.getString
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.SearchResult.Spellchecker.Type
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemSpellcheckerBinding

class SpellcheckerViewHolder(
    itemView: View,
    private val onSpellcheckerClickListener: OnSpellcheckerClickListener,
) : SearchViewHolder<SearchResultUi.Spellchecker>(itemView) {

    private val binding: SuperappsearchItemSpellcheckerBinding =
        SuperappsearchItemSpellcheckerBinding.bind(itemView)

    /**
     * The span covers the whole parsed text, from 0 to its length. With INCLUSIVE_EXCLUSIVE, text
     * inserted at the start would take the colour but text appended at the end would not.
     */
    private fun buildHighlightedText(text: String): CharSequence {
        return SpannableString(text.parseHtml()).apply {
            val length = length
            val foregroundColorHighlight = itemView.context.getColorCompat(R.color.l)
            setSpan(
                ForegroundColorSpan(foregroundColorHighlight),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The exhaustive when gives a string resource id only for AUTO and SUGGEST. MIX yields null,
     * which skips the lookup and leads bind to hide the button.
     */
    private fun getButtonText(spellchecker: SearchResultUi.Spellchecker): String? =
        when (spellchecker.type) {
            Type.AUTO -> R.string.A
            Type.SUGGEST -> R.string.E
            Type.MIX -> null
        }?.let {
            itemView.context.getString(it)
        }

    /**
     * AUTO highlights the original text, while SUGGEST and MIX highlight the corrected text, each
     * after its own prefix and a single space.
     */
    private fun buildTitle(spellchecker: SearchResultUi.Spellchecker): CharSequence {
        return when (spellchecker.type) {
            Type.AUTO -> SpannableStringBuilder(getString(R.string.z))
                .append(" ")
                .append(buildHighlightedText(spellchecker.originHighlighted))
            Type.SUGGEST -> SpannableStringBuilder(getString(R.string.D))
                .append(" ")
                .append(buildHighlightedText(spellchecker.fixedHighlighted))
            Type.MIX -> SpannableStringBuilder(getString(R.string.B))
                .append(" ")
                .append(buildHighlightedText(spellchecker.fixedHighlighted))
        }
    }

    /**
     * Only MIX gets a second line with the original text. The other types return null, so bind
     * hides that view.
     */
    private fun buildOriginText(spellchecker: SearchResultUi.Spellchecker): CharSequence? {
        return if (spellchecker.type == Type.MIX) {
            SpannableStringBuilder(getString(R.string.C))
                .append(" ")
                .append(buildHighlightedText(spellchecker.originHighlighted))
        } else {
            null
        }
    }

    override fun bind(item: SearchResultUi.Spellchecker) {
        binding.secondSuggestion.text = buildTitle(item)

        getButtonText(item).also { text ->
            binding.thirdSuggestion.text = text
            binding.thirdSuggestion.isVisible = text != null
            binding.thirdSuggestion.setOnClickListener {
                onSpellcheckerClickListener.onSpellcheckerClick(isButtonClicked = true)
            }
            binding.secondSuggestion.setOnClickListener {
                onSpellcheckerClickListener.onSpellcheckerClick(isButtonClicked = false)
            }
        }

        buildOriginText(item).also { text ->
            binding.firstSuggestion.text = text
            binding.firstSuggestion.setOnClickListener {
                onSpellcheckerClickListener.onSpellcheckerDismiss()
            }
            binding.firstSuggestion.isGone = text == null
        }
    }

    class Factory(
        private val onSpellcheckerClickListener: OnSpellcheckerClickListener,
    ) : BaseViewHolderFactory<SearchResultUi.Spellchecker>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.Spellchecker> {
            return SpellcheckerViewHolder(parent.inflate(R.layout.o), onSpellcheckerClickListener)
        }
    }
}
