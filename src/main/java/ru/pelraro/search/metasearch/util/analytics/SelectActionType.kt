/*
 * Lists mail actions, each holding the lowercase action string in actionName, which matches its
 * constant's name.
 */
package ru.pelraro.search.metasearch.util.analytics

/**
 * Тип действия с письмом.
 */
enum class SelectActionType(val actionName: String) {
    READ("read"),
    UNREAD("unread"),
    FLAG("flag"),
    UNFLAG("unflag"),
    MOVE("move"),
    SPAM("spam"),
    DELETE("delete"),
    ARCHIVE("archive"),
    UNSPAM("unspam")
}
