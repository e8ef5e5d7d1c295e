/*
 * Lists the mail-message columns that offline search reads. Each constant carries its column name
 * and flags for returning a snippet, full-text search, grep and returning the value.
 * MailSearchDtoMapper looks up row values by fieldName. THEME and SNIPPET pass the three search
 * flags in constructor order, so returnSnippet, useFts and useGrep are all true for them.
 */
package ru.pelraro.portal.kit.search.offline.mapping

internal enum class MailMessageField(val fieldName: String, val returnSnippet: Boolean = false,
                                     val useFts: Boolean = false, val useGrep: Boolean = false,
                                     val returnValue: Boolean = true) {
    ID("_id"),
    ACCOUNT("account", useFts = true),
    FOLDER("mFolder"),
    DATE("date"),
    THEME("theme", true, true, true),
    SEND_DATE("send_date"),
    SNIPPET("snippet", true, true, true),
    SNOOZE_DATE("snooze_date"),
    PRIORITY("priority"),
    THREAD("mail_thread_id"),
    ATTACHMENTS_COUNT("attachments_count"),
    CATEGORY("transaction_category", useFts = true),
    IS_UNREAD("is_new"),
    IS_FLAGGED("is_flagged"),
    IS_REPLY("is_replied"),
    IS_FORWARD("is_forwarded"),
    HAS_ATTACH("has_attach"),
    IS_NEWSLETTER("is_newsletter"),
    META("meta_mail_payments"),
    FROM("from_full"),
    TO("to_full"),
    IS_BIMI_MSG("is_bimi_msg"),
    IS_BIMI_IMPORTANT_MSG("is_bimi_important_msg"),
    IS_OFFICIAL("is_official"),
    IS_OFFICIAL_NEWSLETTER("is_official_newsletter"),

    /**
     * These index columns enable FTS and grep but not snippets, while returnValue keeps its
     * default of true.
     */
    FROM_INDEX("from_full_index", useFts = true, useGrep = true),
    TO_INDEX("to_full_index", useFts = true, useGrep = true),
    THEME_INDEX("theme_index", useFts = true, useGrep = true),
}
