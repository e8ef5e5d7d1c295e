/*
 * Immutable holder for one mail search hit: display strings, unread, flagged and attachment state,
 * timestamps, position fields, and an optional transactionCategory and meta, either of which may
 * be null.
 */
package ru.pelraro.portal.app.adapter.search

data class MailSearchResult(
        val id: String,
        val title: String,
        val subtitle: String,
        val message: String,
        val folder: String,
        val highlightedText: String,
        val date: String,
        val timestamp: Long,
        val image: String,
        val posInBlock: Int,
        val blockPosition: Int,
        val isSuggest: Boolean,
        val isUnread: Boolean,
        val isFlagged: Boolean,
        val hasAttach: Boolean,
        val hasDivider: Boolean,
        val sendDate: Long,
        val snoozeDate: Long,
        val transactionCategory: String?,
        val meta: List<String>?
)
