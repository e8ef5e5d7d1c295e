package ru.pelraro.logic.addressbook

/**
 * Address book entry offered as a recipient; priority orders suggestions.
 */
interface Suggestion {
    val displayName: String
    val email: String
    val priority: Int
    val isEmailVisible: Boolean
}
