/*
 * Declares a single operation that applies a MarkOperation using the given access invoker and
 * editor factory.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker

interface MarkOperationsInteractor {
    fun performMarkOperation(accessor: InteractorAccessInvoker, editorFactory: EditorFactory, markOperation: MarkOperation)
}
