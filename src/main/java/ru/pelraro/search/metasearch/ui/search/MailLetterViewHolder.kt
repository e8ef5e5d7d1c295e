/*
 * Binds one mail-letter search result: avatar, sender and body with highlights, folder, date with
 * attachment and flag icons, an unread marker and a selection divider. Click and long-click
 * handling goes to listener objects that get this holder and the item on every bind. The Factory
 * builds each holder with shared controllers and a shared click listener and leaves both listener
 * parameters at their defaults.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemMailBinding
import ru.pelraro.search.metasearch.ui.DefaultOnMailViewHolderClickListener
import ru.pelraro.search.metasearch.ui.DefaultOnMailViewHolderLongClickListener
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.VerticalController

/**
 * Default arguments are evaluated per construction, so each holder gets its own pair of listener
 * objects unless the caller passes some in.
 */
class MailLetterViewHolder(
    itemView: View,
    private val mailMultiselectController: MailMultiselectController,
    private val verticalController: VerticalController,
    onClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener,
    private val clickListener: DefaultOnMailViewHolderClickListener = DefaultOnMailViewHolderClickListener(
        mailMultiselectController = mailMultiselectController,
        verticalController = verticalController,
        onClickListener = onClickListener
    ),
    private val longClickListener: DefaultOnMailViewHolderLongClickListener = DefaultOnMailViewHolderLongClickListener(
        mailMultiselectController = mailMultiselectController,
        verticalController = verticalController
    )
) : SearchViewHolder<SearchResultUi.MailLetter>(itemView) {

    val binding = SuperappsearchItemMailBinding.bind(itemView)

    override fun bind(item: SearchResultUi.MailLetter) {
        // Rebinding on each bind keeps the listeners working on the item this recycled holder now
        // shows.
        clickListener.bind(this, item)
        longClickListener.bind(this, item)

        loadCircleImage(item.image, binding.avatar)
        // Only the start drawable is set. Passing 0 clears it, so a recycled row drops the unread
        // marker when it shows a read letter.
        binding.footer.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.isUnread) R.drawable.O else 0,
            0, 0, 0
        )
        binding.footer.text = item.title
        binding.body.text = item.subtitle.applyHighlights(item.highlightedText, false)
        // The container is hidden only when the item is not a suggestion and its subtitle is empty
        // or blank.
        binding.container.isVisible = item.isSuggest || item.subtitle.isNotBlank()
        binding.title.text = item.folder
        binding.title.isVisible = item.folder.isNotBlank()
        binding.date.text = item.date
        // The attachment icon goes in the start slot and the flag icon in the end slot, and 0
        // clears each slot.
        binding.date.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.hasAttach) R.drawable.M else 0,
            0,
            if (item.isFlagged) R.drawable.N else 0,
            0
        )
        binding.sender.maxLines = if (item.isSuggest) 1 else 2
        binding.sender.text = item.message.applyHighlights(item.highlightedText, false)
        binding.snippet.isVisible = item.isSuggest
        binding.topDivider.isVisible = item.hasDivider

        // Without multiselect the bottom divider is INVISIBLE, not GONE, so it still takes up its
        // space. Otherwise its background follows the item's isSelected flag.
        if (!mailMultiselectController.canSelectLetters()) {
            binding.bottomDivider.visibility = View.INVISIBLE
        } else {
            binding.bottomDivider.isVisible = true
            binding.bottomDivider.setBackgroundResource(
                if (item.isSelected) R.drawable.a else R.drawable.b
            )
        }
    }

    class Factory(
        private val mailMultiselectController: MailMultiselectController,
        private val verticalController: VerticalController,
        private val onClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
    ) : BaseViewHolderFactory<SearchResultUi.MailLetter>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.MailLetter> {
            return MailLetterViewHolder(
                inflate(parent, R.layout.h),
                mailMultiselectController,
                verticalController,
                onClickListener
            )
        }
    }
}
