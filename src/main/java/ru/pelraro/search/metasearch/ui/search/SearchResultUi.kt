/*
 * Models each row a search screen's list can show, as one sealed hierarchy. Most rows are
 * immutable data classes that compare by all their fields. HeaderSuggests compares by its text
 * alone, and the stateless rows are singleton objects. Nested enums carry per-row variants, and
 * VerticalType also holds a string resource id.
 */
package ru.pelraro.search.metasearch.ui.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.pelraro.search.common.ui.recycler.adapter.BaseListItemUi
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.HighlightTextCoordinates
import ru.pelraro.search.metasearch.data.model.RichData
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Being sealed, every direct subclass must sit in this package and module, so a when over
 * SearchResultUi can be exhaustive without an else branch.
 */
sealed class SearchResultUi : BaseListItemUi {

    data class History(
        val query: String,
        val isDeletable: Boolean,
        val isBeingDeleted: Boolean,
        val type: SearchResult.History.Type,
    ) : SearchResultUi()

    data class AutoCompleteSuggests(
        val suggests: List<Data>,
    ) : SearchResultUi() {
        data class Data(
            val textToDisplay: String,
            val textToInsert: String,
            val blockPosition: Int,
        )
    }

    data class TextSuggest(
        val text: String,
        val highlightedText: String,
        val richData: RichData?,
        val posInBlock: Int,
        val blockPosition: Int,
    ) : SearchResultUi()

    /**
     * The protected constructor means only a subclass can create this. The lateinit text must be
     * assigned before equals, hashCode or toString run, or they throw
     * UninitializedPropertyAccessException.
     */
    open class HeaderSuggests protected constructor() : SearchResultUi() {

        lateinit var text: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The check is against HeaderSuggests, not the exact class, so two different
            // subclasses with equal text count as equal.
            if (other !is HeaderSuggests) return false
            return text == other.text
        }

        /**
         * Hashes only text, matching equals, so equal headers land in the same hash bucket.
         */
        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "HeaderSuggests(text=$text)"
        }

    }

    data class Contact(
        val id: String,
        val name: String,
        val email: String,
        val image: String,
        val highlightedText: String,
        val posInBlock: Int,
        val blockPosition: Int,
        val type: Type,
        val isCallAvailable: Boolean,
    ) : SearchResultUi() {
        enum class Type {
            CONTACT_SUGGEST, EMAILS_FROM_SUGGEST, RESULT
        }
    }

    /**
     * As a data class, equality also includes letterData, so two rows match only if that model's
     * own equals agrees. showMenu defaults to false when omitted.
     */
    data class MailLetter(
        val id: String,
        val title: String,
        val subtitle: String,
        val message: String,
        val folder: String,
        val highlightedText: String,
        val date: String,
        val image: String,
        val posInBlock: Int,
        val blockPosition: Int,
        val isSuggest: Boolean,
        val isUnread: Boolean,
        val isFlagged: Boolean,
        val isSelected: Boolean,
        val hasAttach: Boolean,
        val hasDivider: Boolean,
        val letterData: SearchResult.MailLetter,
        val showMenu: Boolean = false,
    ) : SearchResultUi()

    data class SerpSite(
        val id: String,
        val title: String,
        val url: String,
        val content: String,
        val navigationLink: String,
        val faviconBytes: List<Byte>?,
        val imageUrl: String?,
        val isVerified: Boolean,
        val timeLabel: String?,
        val posInBlock: Int
    ) : SearchResultUi()

    data class Spellchecker(
        val fixedHighlighted: String,
        val origin: String,
        val originHighlighted: String,
        val type: SearchResult.Spellchecker.Type,
    ) : SearchResultUi()

    /**
     * Nothing here ensures that selectedVertical appears in verticals.
     */
    data class Verticals(
        val verticals: List<VerticalType>,
        val selectedVertical: VerticalType,
    ) : SearchResultUi() {
        /**
         * label is a string resource id, not text, and must be resolved through Android resources
         * before display.
         */
        enum class VerticalType(@StringRes val label: Int) {
            ALL(R.string.vertical_all),
            CONTACTS(R.string.vertical_contacts),
            MAIL(R.string.vertical_mail),
            CLOUD(R.string.vertical_cloud),
            SITES(R.string.vertical_sites),
        }
    }

    /**
     * A single shared instance, so every MailFilters row is the same object. Type is only nested
     * here and holds no state in it.
     */
    object MailFilters : SearchResultUi() {
        enum class Type {
            ALL,
            TO,
            FROM,
            SUBJECT,
            MORE,
        }
    }

    /**
     * This does not extend SearchResultUi, so it cannot be a row itself. It can only be held as
     * data.
     */
    data class QuickActionItem(
        val textToDisplay: String,
        val textToInsert: String,
        val blockPosition: Int,
    )

    data class HeaderResult(
        val text: String,
        val type: Type?,
    ) : SearchResultUi() {
        enum class Type {
            CONTACTS,
            MAIL,
            SITES,
            CLOUD,
        }
    }

    data class SearchButton(
        val text: String,
        val type: Type,
    ) : SearchResultUi() {
        enum class Type {
            MORE_LETTERS,
            ALL_SUGGEST,
        }
    }

    data class NoLettersAndContacts(
        val text: String,
        val boldTextCoordinates: HighlightTextCoordinates,
    ) : SearchResultUi()

    /**
     * As objects, PagingLoading and Divider are each equal only to themselves.
     */
    object PagingLoading : SearchResultUi()

    data class CloudFile(
        val name: String,
        val highlightedText: String,
        val path: String,
        val isDirective: Boolean,
        val sizeBytes: Long,
        val updTimestamp: Long?,
        val isFavorite: Boolean,
        val isSuggest: Boolean,
        val thumbnail: String?,
        @DrawableRes val defaultThumbnail: Int,
        val blockPos: Int,
        val posInBlock: Int,
    ) : SearchResultUi()

    object Divider : SearchResultUi()

}
