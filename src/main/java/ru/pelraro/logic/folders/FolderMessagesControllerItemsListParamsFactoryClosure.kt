/*
 * Turns the controller's folder lookup into a plain function from folder id to MailBoxFolder.
 */
package ru.pelraro.logic.folders

import ru.pelraro.data.entities.MailBoxFolder

internal class FolderMessagesControllerItemsListParamsFactoryClosure(
    private val controller: FolderMessagesController
): (Long) -> MailBoxFolder {
    override fun invoke(id: Long): MailBoxFolder {
        return controller.findFolder(id)
    }
}
