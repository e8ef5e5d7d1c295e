/*
 * Exposes the current mail list state, possibly null, and whether a given State may be entered.
 */
package ru.pelraro.ui.fragments.mailbox

interface MailListStateManager {
    fun getState(): State?
    fun canTransitionTo(state: State): Boolean
    data class State(val type: Type, val screenId: Int = 0) {
        enum class Type {
            EMPTY,
            WAIT_FOR_IMAP,
            MAIL_LIST,
            CONNECTION_ERROR,
        }
    }
}
