package ru.pelraro.ui.fragments.mailbox

/**
 * Origins of a search query, each paired with a string alias.
 */
enum class QuerySource(val alias: String) {
    USER("keyboard_enter"),
    HISTORY("history"),
    MAIL_SUGGESTION("suggest_mail"),
    PEOPLE_SUGGESTION("suggest_people")
}
