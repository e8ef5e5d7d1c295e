/*
 * Kinds of new-item actions that both factories map to menu entries.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.model

enum class ActionType {
    CREATE_EMAIL,
    DICTATE_EMAIL,
    CREATE_CALL,
    CREATE_EVENT,
    CREATE_TASK,
    TO_MYSELF
}
