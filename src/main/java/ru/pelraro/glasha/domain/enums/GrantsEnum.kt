/*
 * Maps the grant code strings a folder can carry onto enum constants, so callers parse codes with
 * fromValue instead of comparing strings. Any code not listed resolves to OTHER, so parsing never
 * throws.
 */
package ru.pelraro.glasha.domain.enums

enum class GrantsEnum(val value: String) {

    OTHER(""), READ("read"), REPLY("reply"), FORWARD("forward"),
    REDIRECT_INSIDE("redirect_inside"), REDIRECT_EVERYWHERE("redirect_everywhere"),
    FORWARD_AS_ATTACHMENT("forward_as_attachment"),
    WRITE("write"), MOVE("move"), REMOVE("remove"),  REMOVE_FOLDER("remove_folder"),
    REMOVE_FILTER("remove_filter"), DOWNLOAD("download"), CREATE_EVENT("create_event"),
    CREATE_TOPLVL_FOLDERS("create_toplvl_flds"), MARK_AS_IMPORTANT("mark_as_important"),
    RECEIPT_CONFIRMATION("receipt_confirmation"), SEARCH("search"),
    EDIT_FOLDER("edit_folder"), MOVE_TO_SPAM("move_to_spam"), MOVE_TO_ARCHIVE("move_to_archive"),
    PRINT("print"), VIEW_ATTACHMENT("view_attachment"),
    ADD_SUBFOLDER("add_subfolder"), ADD_FILTER("add_filter"),EDIT_FILTER("edit_filter"),
    ACCEPT_MEETING("accept_meeting"), REFUSE_MEETING("refuse_meeting"), MAYBE_MEETING("maybe_meeting");


    companion object {
        /**
         * Built once when the companion object loads, keyed by each constant's code string, so a
         * lookup is a hash hit rather than a scan of values().
         */
        private val map = values().associateBy(GrantsEnum::value)
        fun fromValue(type: String): GrantsEnum = map[type] ?: OTHER
    }
}
