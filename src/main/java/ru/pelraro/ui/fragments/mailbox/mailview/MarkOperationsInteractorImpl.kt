/*
 * Applies a mark operation by requesting access, then building an editor over the injected data
 * manager that runs the mark.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker

class MarkOperationsInteractorImpl(private val dataManager: DataManager) : MarkOperationsInteractor {

    override fun performMarkOperation(accessor: InteractorAccessInvoker, editorFactory: EditorFactory, markOperation: MarkOperation) {
        // The editor is built inside the access lambda so that it receives that access callback.
        accessor.requestAccess {
            editorFactory.edit(dataManager)
                    .withAccessCallBack(it)
                    .mark(markOperation)
        }
    }
}
