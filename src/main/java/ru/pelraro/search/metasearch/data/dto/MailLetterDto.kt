/*
 * Defines the kotlinx.serialization model for one letter in a mail search response. A top-level
 * letter nests its flags, a highlighted body snippet, subject highlighting, sender and recipient
 * lists, and optional typed meta entries. Properties with default values may be missing from the
 * JSON and then take that default. Properties without defaults must be present, or decoding fails.
 */
package ru.pelraro.search.metasearch.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys id, subject, date, folder, flags, search_snippet, search_subject and correspondents are
 * required. send_date, snooze_date, priority and attachments_count fall back to 0 when absent, and
 * thread_id, transaction_category and meta fall back to null.
 */
@Serializable
data class MailLetterDto(
    @SerialName("id")
    val id: String,
    @SerialName("subject")
    val subject: String,
    @SerialName("date")
    val date: Long,
    @SerialName("send_date")
    val sendDate: Long = 0,
    @SerialName("snooze_date")
    val snoozeDate: Long = 0,
    @SerialName("priority")
    val priority: Int = 0,
    @SerialName("thread_id")
    val threadId: String? = null,
    @SerialName("transaction_category")
    val transactionCategory: String? = null,
    @SerialName("attachments_count")
    val attachmentsCount: Int = 0,
    @SerialName("folder")
    val folder: Int,
    @SerialName("flags")
    val flags: MailLetterFlags,
    @SerialName("search_snippet")
    val searchSnippet: SearchSnippet,
    // nullable, but the field itself must be present
    @SerialName("search_subject")
    val searchSubject: SearchSubject?,
    @SerialName("correspondents")
    val correspondents: Correspondents,
    @SerialName("meta")
    val meta: List<Meta>? = null
) {
    companion object

    /**
     * The first ten flags, from pinned through show_personal, have no default and must all be
     * present. The bimi and official flags may be omitted and then read as false.
     */
    @Serializable
    data class MailLetterFlags(
        @SerialName("pinned")
        val isPinned: Boolean,
        @SerialName("spf")
        val isSpf: Boolean,
        @SerialName("unread")
        val isUnread: Boolean,
        @SerialName("flagged")
        val isFlagged: Boolean,
        @SerialName("reply")
        val isReply: Boolean,
        @SerialName("forward")
        val isForward: Boolean,
        @SerialName("attach")
        val isAttach: Boolean,
        @SerialName("wasnt_sent")
        val wasNotSent: Boolean,
        @SerialName("newsletter")
        val isNewsletter: Boolean,
        @SerialName("show_personal")
        val isShowPersonal: Boolean,
        @SerialName("bimi_msg")
        val isBimiMsg: Boolean = false,
        @SerialName("bimi_important_msg")
        val isBimiImportantMsg: Boolean = false,
        @SerialName("official")
        val isOfficial: Boolean = false,
        @SerialName("official_newsletter")
        val isOfficialNewsletter: Boolean = false
    ) {
        companion object
    }

    /**
     * The JSON key "color" is read into highlight, a list of integer lists that is kept exactly as
     * received.
     */
    @Serializable
    data class SearchSnippet(
        @SerialName("value")
        val value: String,
        @SerialName("color")
        val highlight: List<List<Int>>
    ) {
        companion object
    }

    /**
     * Holds only the subject highlight, also read from the "color" key.
     */
    @Serializable
    data class SearchSubject(
        @SerialName("color")
        val highlight: List<List<Int>>
    ) {
        companion object
    }


    /**
     * Both from and to must be present, though either list may be empty.
     */
    @Serializable
    data class Correspondents(
        @SerialName("from")
        val from: List<Correspondent>,
        @SerialName("to")
        val to: List<Correspondent>
    ) {
        companion object
        @Serializable
        data class Correspondent(
            @SerialName("name")
            val name: String,
            @SerialName("email")
            val email: String
        )  {
            companion object
        }
    }

    @Serializable
    data class Meta(
        @SerialName("@type")
        val type: String
    )  {
        companion object
    }
}
