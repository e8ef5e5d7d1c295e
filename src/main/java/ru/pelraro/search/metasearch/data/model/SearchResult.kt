/*
 * Defines the closed set of immutable result kinds a search can return. Because the class is
 * sealed, a `when` over SearchResult can cover every subclass without an else branch. Each
 * subclass is a data class, so equals, hashCode and copy are built from its constructor fields.
 * The nested enums and Correspondent are only used inside their owning result.
 */
package ru.pelraro.search.metasearch.data.model

/**
 * Результаты поиска.
 *
 * @property History          История.
 * @property AutoCompleteSuggest   Автодополнение.
 * @property TextSuggest        Текстовая подсказка.
 * @property Contact          Контакт
 * @property MailLetter        Письмо.
 * @property SerpSite        Результат поиска по сайтам.
 * @property Spellchecker Спеллчекер
 */
sealed class SearchResult {

    /**
     * Equality includes isBeingDeleted, so a copy with that flag changed is not equal to the
     * original entry.
     */
    data class History(
        val query: String,
        val isDeletable: Boolean,
        val isBeingDeleted: Boolean,
        val type: Type
    ) : SearchResult() {

        enum class Type {
            FROM,
            TO,
            SIMPLE
        }
    }

    /**
     * Keeping two strings lets the shown text differ from what is put into the query.
     */
    data class AutoCompleteSuggest(
        val textToDisplay: String,
        val textToInsert: String
    ) : SearchResult()

    /**
     * richData is null for a suggestion with plain text only.
     */
    data class TextSuggest(
            val text: String,
            val richData: RichData?
    ) : SearchResult()

    data class Contact(
        val id: String,
        val name: String,
        val email: String
    ) : SearchResult()

    /**
     * All three dates are Long milliseconds; threadId, transactionCategory and meta may be null,
     * while both correspondent lists are non-null and may be empty.
     */
    data class MailLetter(
        val id: String,
        val folderId: Int,
        val folderName: String,
        val subject: String,
        val dateMillis: Long,
        val sendDateMillis: Long,
        val snoozeDateMillis: Long,
        val snippet: String,
        val priority: Int,
        val threadId: String?,
        val attachmentsCount: Int,
        val transactionCategory: String?,
        val isUnread: Boolean,
        val isFlagged: Boolean,
        val isReply: Boolean,
        val isForward: Boolean,
        val hasAttach: Boolean,
        val isNewsletter: Boolean,
        val isBimiMsg: Boolean,
        val isBimiImportantMsg: Boolean,
        val isOfficial: Boolean,
        val isOfficialNewsletter: Boolean,
        val meta: List<String>?,
        val correspondentsFrom: List<Correspondent>,
        val correspondentsTo: List<Correspondent>
    ) : SearchResult() {

        data class Correspondent(
            val name: String,
            val email: String
        )
    }

    /**
     * imageUrl and publicationTimestamp are nullable, so a site may have no image or no
     * publication time.
     */
    data class SerpSite(
            val id: String,
            val title: String,
            val url: String,
            val content: String,
            val navigationLink: String,
            val favicon: String,
            val imageUrl: String?,
            val isVerified: Boolean,
            val publicationTimestamp: Long?
    ) : SearchResult()

    data class Spellchecker(
            val fixed: String,
            val fixedHighlighted: String,
            val origin: String,
            val originHighlighted: String,
            val isAutoFixed: Boolean,
            val type: Type
    ) : SearchResult() {

        /** True when the query was corrected on its own, so results also stand for the fixed text. */
        fun isNeeded(): Boolean = isAutoFixed

        /**
         * Returns fixed whatever isAutoFixed and type hold; the highlighted forms are not used
         * here.
         */
        fun correctedQuery(): String = fixed

        enum class Type {
            AUTO,
            SUGGEST,
            MIX
        }
    }

    /**
     * updTimestamp and thumbnail are nullable; sizeBytes is a plain Long.
     */
    data class CloudFile(
            val name: String,
            val path: String,
            val isDirective: Boolean,
            val sizeBytes: Long,
            val updTimestamp: Long?,
            val isFavorite: Boolean,
            val thumbnail: String?
    ) : SearchResult()
}
