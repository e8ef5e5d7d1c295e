/*
 * Creates an UndoStringProvider for a given item count.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.ui.fragments.mailbox.UndoStringProvider

internal interface UndoStringProviderCreator {
	fun createUndoStringProvider(count: Int): UndoStringProvider
}
