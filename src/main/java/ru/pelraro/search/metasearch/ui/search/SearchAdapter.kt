/*
 * Provides the search results list adapter by giving the shared BaseAdapter a DiffUtil callback
 * for the SearchResultUi variants. The view holder provider goes straight to BaseAdapter, and the
 * callback keeps no state. DiffUtil first asks areItemsTheSame whether an old item and a new item
 * are the same row. Here that needs the same variant and, for most variants, one matching key
 * field. Only for such pairs does DiffUtil ask areContentsTheSame, and a false answer marks the
 * row as changed rather than removed and reinserted.
 */
package ru.pelraro.search.metasearch.ui.search

import androidx.recyclerview.widget.DiffUtil
import ru.pelraro.search.common.ui.recycler.adapter.BaseAdapter
import ru.pelraro.search.common.ui.recycler.adapter.ViewHolderProvider

/**
 * The provider is not stored here; it is handed to BaseAdapter together with a new callback
 * instance.
 */
class SearchAdapter(
    holderProvider: ViewHolderProvider
) : BaseAdapter<SearchResultUi>(DiffUtilItemCallback(), holderProvider) {

    private class DiffUtilItemCallback : DiffUtil.ItemCallback<SearchResultUi>() {

        override fun areItemsTheSame(oldItem: SearchResultUi, newItem: SearchResultUi): Boolean {
            // This when is the return expression and has no else branch, so it must cover every
            // SearchResultUi subtype, and adding a subtype stops compilation until a branch is
            // added here. A new item of a different variant is never the same row.
            return when (oldItem) {
                is SearchResultUi.History -> {
                    if (newItem is SearchResultUi.History) {
                        // For example, two History items with query "cat" are one row even if
                        // their other fields differ, and those differences then count as a content
                        // change.
                        oldItem.query == newItem.query
                    } else {
                        false
                    }
                }
                is SearchResultUi.AutoCompleteSuggests -> {
                    if (newItem is SearchResultUi.AutoCompleteSuggests) {
                        // The whole suggests value is the key, so any change in it turns the row
                        // into a removal plus an insertion instead of an update.
                        oldItem.suggests == newItem.suggests
                    } else {
                        false
                    }
                }
                is SearchResultUi.TextSuggest -> {
                    if (newItem is SearchResultUi.TextSuggest) {
                        oldItem.text == newItem.text
                    } else {
                        false
                    }
                }
                is SearchResultUi.HeaderSuggests -> {
                    if (newItem is SearchResultUi.HeaderSuggests) {
                        oldItem.text == newItem.text
                    } else {
                        false
                    }
                }
                is SearchResultUi.Contact -> {
                    if (newItem is SearchResultUi.Contact) {
                        // Contact, MailLetter and SerpSite rows are all keyed by id.
                        oldItem.id == newItem.id
                    } else {
                        false
                    }
                }
                is SearchResultUi.MailLetter -> {
                    if (newItem is SearchResultUi.MailLetter) {
                        oldItem.id == newItem.id
                    } else {
                        false
                    }
                }
                is SearchResultUi.SerpSite -> {
                    if (newItem is SearchResultUi.SerpSite) {
                        oldItem.id == newItem.id
                    } else {
                        false
                    }
                }
                is SearchResultUi.Verticals -> {
                    if (newItem is SearchResultUi.Verticals) {
                        oldItem.verticals == newItem.verticals
                    } else {
                        false
                    }
                }
                // MailFilters, PagingLoading and Divider are matched as single values, so any two
                // items of the same kind are one row.
                SearchResultUi.MailFilters -> {
                    newItem is SearchResultUi.MailFilters
                }
                is SearchResultUi.HeaderResult -> {
                    if (newItem is SearchResultUi.HeaderResult) {
                        oldItem.text == newItem.text
                    } else {
                        false
                    }
                }
                is SearchResultUi.SearchButton -> {
                    // Only the type is checked, so a changed button text is seen as a content
                    // change of the same row.
                    newItem is SearchResultUi.SearchButton
                }
                is SearchResultUi.NoLettersAndContacts -> {
                    if (newItem is SearchResultUi.NoLettersAndContacts) {
                        oldItem.text == newItem.text
                    } else {
                        false
                    }
                }
                is SearchResultUi.Spellchecker -> {
                    if (newItem is SearchResultUi.Spellchecker) {
                        oldItem.origin == newItem.origin
                    } else {
                        false
                    }
                }
                SearchResultUi.PagingLoading -> {
                    newItem is SearchResultUi.PagingLoading
                }
                is SearchResultUi.CloudFile -> {
                    if (newItem is SearchResultUi.CloudFile) {
                        oldItem.sizeBytes == newItem.sizeBytes
                    } else {
                        false
                    }
                }
                SearchResultUi.Divider -> {
                    newItem is SearchResultUi.Divider
                }
            }
        }

        override fun areContentsTheSame(oldItem: SearchResultUi, newItem: SearchResultUi): Boolean {
            // Equality over the whole item decides whether a matched row must be rebound.
            return oldItem == newItem
        }
    }
}
