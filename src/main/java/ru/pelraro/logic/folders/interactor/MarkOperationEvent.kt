/*
 * Pairs a mark operation with the editor factory that carries it out; both fields can be
 * reassigned.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditorFactory

data class MarkOperationEvent(
    var method: MarkOperation,
    var editorFactory: EditorFactory
)
