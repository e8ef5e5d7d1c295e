/*
 * Folder kinds, each keyed by a string type value.
 */
package ru.pelraro.logic.content

enum class FolderType(val type: String) {
    DEFAULT("user"),
    HEADER("header"),
    INBOX("inbox"),
    TO_MYSELF("tomyself"),
    DRAFTS("drafts"),
    ARCHIVE("archive"),
    OUTBOX("outbox"),
    SPAM("spam"),
    TRASH("trash"),
    CHILD_TRASH("child_trash"),
    SENT("sent");
    companion object {
        @JvmStatic
        fun getFolderEnum(type: String) = fromType(type)
        /**
         * Matching is exact and case-sensitive; any unmatched string, such as "Inbox", falls back
         * to DEFAULT, whose own string is "user".
         */
        fun fromType(type: String): FolderType {
            values().forEach {
                if (it.type == type) return it
            }
            return DEFAULT
        }
    }
}
