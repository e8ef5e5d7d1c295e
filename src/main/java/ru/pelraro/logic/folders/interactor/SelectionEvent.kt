/*
 * Signals to select or unselect every item; the search interactor publishes these through
 * selectionEvents.
 */
package ru.pelraro.logic.folders.interactor

enum class SelectionEvent {
    SELECT_ALL,
    UNSELECT_ALL
}
