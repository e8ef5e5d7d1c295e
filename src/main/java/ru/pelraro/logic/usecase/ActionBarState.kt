/*
 * Holds the open folder id, which may be null, and the selection count.
 */
package ru.pelraro.logic.usecase

data class ActionBarState(val folderId : Long?, val selectionCount: Int)
