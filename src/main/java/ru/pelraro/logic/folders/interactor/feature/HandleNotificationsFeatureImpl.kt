/*
 * Clears notifications for a list container, doing all the work inside a callback from the
 * interactor accessor. A visitor seeded with the current profile login and folder id turns the
 * list params into notification params. An access check then runs with a folder resolver bound to
 * the same callback holder. Only after that is the notification handler called.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.FolderResolveException
import ru.pelraro.logic.content.impl.PendingAccessChecker
import ru.pelraro.logic.folders.AccessCheckerFactory
import ru.pelraro.logic.folders.interactor.BuildClearNotificationParamsVisitor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.log.Log
import ru.pelraro.util.push.NotificationHandler

class HandleNotificationsFeatureImpl(
    private val accessor: InteractorAccessor,
    private val dataManager: DataManager,
    private val accessCheckerFactory: AccessCheckerFactory,
    private val notificationHandler: NotificationHandler,
    private val log: Log,
) : HandleNotificationsFeature {

    override fun clearContainerNotifications(itemsListParams: ItemsListParams<*>) {
        accessor.requestAccess { accessCallBackHolder ->
            val mailboxContext = dataManager.mailboxContext
            val notificationParams =
                itemsListParams.accept(
                    BuildClearNotificationParamsVisitor(
                        mailboxContext.profile.login,
                        mailboxContext.folderId,
                    )
                )
            // The visitor yields null for containers it cannot map, and in that case nothing is
            // checked or cleared.
            if (notificationParams == null) {
                log.w("Unable to clear notifications, not supported for ${itemsListParams.container}")
                return@requestAccess
            }
            // The check comes before the clear call, so an exception from it skips the clearing.
            accessCheckerFactory
                .createAccessChecker(dataManager.mailboxContext, FolderResolverImpl(dataManager, accessCallBackHolder))
                .checkAccess()
            notificationHandler.clearNotification(notificationParams)
        }
    }

    private class FolderResolverImpl(
        private val dataManager: DataManager,
        private val accessCallBackHolder: AccessCallBackHolder,
    ) : PendingAccessChecker.FolderResolver {

        /**
         * Looks up the folder through the folders manager using the callback holder. A missing
         * folder becomes a FolderResolveException carrying the id instead of a null result.
         */
        @Throws(FolderResolveException::class)
        override fun resolveFolder(id: Long): MailBoxFolder =
            dataManager
                .foldersManager
                .getFolderById(accessCallBackHolder, id) ?: throw FolderResolveException(id)
    }

}
