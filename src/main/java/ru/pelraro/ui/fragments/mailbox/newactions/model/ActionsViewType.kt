/*
 * Two presentation modes for action entries: list or grid.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.model

enum class ActionsViewType {
    LIST, GRID
}
