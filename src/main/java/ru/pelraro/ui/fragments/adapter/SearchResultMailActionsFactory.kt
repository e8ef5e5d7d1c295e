/*
 * Builds the click listeners for one mail's quick-action buttons in search results. Each listener
 * passes the mail id, folder id and the factory itself to a private companion handler. The handler
 * logs the request, opens a dialog on the factory's FragmentManager and reports a
 * QuickActionInfoFactory label to analytics, except for archive, disable and options. Spam,
 * no-spam, archive, move and trash go through SearchResultAction.start, while read and flag
 * changes open a MarkCompleteDialog directly. The disable and options buttons only log that they
 * are unavailable.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditOperationContextImpl
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.FolderMatcher
import ru.pelraro.ui.dialogs.MarkCompleteDialog
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.quickactions.QuickActionInfoFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SearchResultMailActionsFactory")
class SearchResultMailActionsFactory(private val fragmentManager: FragmentManager,
                                     private val context: Context) : MailsActionsFactory {

    /**
     * Listeners capture this because the handlers sit in the companion and can reach
     * fragmentManager and context only through the factory passed in.
     */
    override fun createMoveAction(mailId: String, currentFolderId: Long): View.OnClickListener =
        View.OnClickListener { onMoveToFolderClicked(mailId, currentFolderId, this, it) }

    override fun createDisableAction(mailId: String): View.OnClickListener = View.OnClickListener { onDisableClicked(it) }

    override fun createMarkAction(markMethod: MarkOperation, mailId: String): View.OnClickListener =
            View.OnClickListener { onReadClicked(mailId, this, markMethod, it) }

    override fun createAlternativeMarkAction(markMethod: MarkOperation, mailId: String): View.OnClickListener =
            View.OnClickListener { onFlagClicked(mailId, this, markMethod, it) }

    override fun createTrashAction(mailId: String, currentFolderId: Long): View.OnClickListener =
            View.OnClickListener { onDeleteOrTrashClicked(currentFolderId, this, mailId, it) }

    override fun createOptionAction(mailId: String): View.OnClickListener = View.OnClickListener { onOptionsClicked(it) }

    override fun createArchiveAction(mailId: String, currentFolderId: Long): View.OnClickListener =
            View.OnClickListener { onArchiveClicked(mailId, currentFolderId, this, it) }

    override fun createNoSpamAction(mailId: String): View.OnClickListener =
            View.OnClickListener { onMoveFromSpamClicked(mailId, this, it) }

    override fun createSpamAction(mailId: String): View.OnClickListener =
            View.OnClickListener { onSpamClicked(mailId, this, it) }

    /**
     * Used when the mail is already in trash; both this and moveToTrash report the same trash()
     * label.
     */
    private fun delete(mailId: String) {
        LOGGER.i("Deletion requested for $mailId")
        SearchResultAction.Delete(mailId).start(fragmentManager)
        sendQuickActionAnalytics(QuickActionInfoFactory(context).createLeelooProvider().trash().action)
    }

    private fun moveToTrash(mailId: String, currentFolderId: Long) {
        LOGGER.i("Movement to bin requested for $mailId")
        SearchResultAction.MoveToTrash(mailId, currentFolderId).start(fragmentManager)
        sendQuickActionAnalytics(QuickActionInfoFactory(context).createLeelooProvider().trash().action)
    }

    /**
     * A null label sends no event; any other label goes unchanged to onQuickActionClick.
     */
    private fun sendQuickActionAnalytics(analyticsLabel: String?) {
        analyticsLabel?.let {
            MailAppDependencies.analytics(context).onQuickActionClick(it)
        }
    }

    /**
     * Mirrors SearchResultAction.createEditorFactory, which is protected there and so cannot be
     * called here; each mark dialog gets a new edit context.
     */
    private fun createEditorFactory(mailId: String) = EditorFactory.MailsEditorFactory(mailId, EditOperationContextImpl())

    companion object {

        private val LOGGER = Log.getLog(SearchResultMailActionsFactory::class.java)

        // As in the other SearchResultAction handlers, the dialog is started first and analytics
        // is sent afterwards.
        private fun onSpamClicked(mailId: String, factory: SearchResultMailActionsFactory, v: View) {
            LOGGER.i("Move to spam requested for $mailId")
            SearchResultAction.Spam(mailId).start(factory.fragmentManager)
            factory.sendQuickActionAnalytics(
                    QuickActionInfoFactory(factory.context).createLeelooProvider().spam().action)
        }

        // Chooses by the folder the mail is shown from. If FolderMatcher reports that folder as
        // trash, the mail goes through Delete; otherwise it goes through MoveToTrash, which keeps
        // currentFolderId for its dialog.
        private fun onDeleteOrTrashClicked(currentFolderId: Long, factory: SearchResultMailActionsFactory, mailId: String, v: View) {
            if (FolderMatcher.isTrash(currentFolderId)) {
                factory.delete(mailId)
            } else {
                factory.moveToTrash(mailId, currentFolderId)
            }
        }

        // Unlike the other handlers that open a dialog, this one sends no quick-action analytics
        // label.
        private fun onArchiveClicked(mailId: String, currentFolderId: Long, factory: SearchResultMailActionsFactory, v: View) {
            LOGGER.i("Archiving requested for $mailId")
            SearchResultAction.Archive(mailId, currentFolderId).start(factory.fragmentManager)
        }

        // The label is chosen by comparing nameForLogger. An operation whose name equals
        // FLAG_SET's reports flagSet, and any other operation reports unflag.
        private fun onFlagClicked(mailId: String, factory: SearchResultMailActionsFactory, markMethod: MarkOperation, v: View) {
            LOGGER.i("Flag action requested for $mailId")
            val markCompleteDialog = MarkCompleteDialog.newInstance(factory.createEditorFactory(mailId), markMethod)
            // Mark dialogs use their own tag, separate from the one SearchResultAction.start uses,
            // and are also committed while allowing state loss.
            factory.fragmentManager.beginTransaction().add(markCompleteDialog, "SearchResultActionDialogTag").commitAllowingStateLoss()
            factory.sendQuickActionAnalytics((if (markMethod.nameForLogger == MarkOperation.FLAG_SET.nameForLogger)
                QuickActionInfoFactory(factory.context).createLeelooProvider().flagSet()
            else
                QuickActionInfoFactory(factory.context).createLeelooProvider().unflag()
                    ).action)
        }

        private fun onMoveToFolderClicked(mailId: String, currentFolderId: Long, factory: SearchResultMailActionsFactory, v: View) {
            LOGGER.i("Move to folder requested for $mailId")
            SearchResultAction.MoveToFolder(mailId, currentFolderId).start(factory.fragmentManager)
            factory.sendQuickActionAnalytics(
                    QuickActionInfoFactory(factory.context).createLeelooProvider().move().action)
        }

        private fun onMoveFromSpamClicked(mailId: String, factory: SearchResultMailActionsFactory, v: View) {
            LOGGER.i("Move from spam requested for $mailId")
            SearchResultAction.UnSpam(mailId).start(factory.fragmentManager)
            factory.sendQuickActionAnalytics(
                    QuickActionInfoFactory(factory.context).createLeelooProvider().noSpam().action)
        }

        private fun onReadClicked(mailId: String, factory: SearchResultMailActionsFactory, markMethod: MarkOperation, v: View) {
            LOGGER.i("Read action requested for $mailId")
            val markCompleteDialog = MarkCompleteDialog.newInstance(factory.createEditorFactory(mailId), markMethod)
            factory.fragmentManager.beginTransaction().add(markCompleteDialog, "SearchResultActionDialogTag").commitAllowingStateLoss()
            // Only an operation whose nameForLogger equals UNREAD_UNSET's reports markRead; any
            // other reports markUnread, so FLAG_SET passed here would be logged as markUnread.
            factory.sendQuickActionAnalytics((if (markMethod.nameForLogger == MarkOperation.UNREAD_UNSET.nameForLogger)
                QuickActionInfoFactory(factory.context).createLeelooProvider().markRead()
            else
                QuickActionInfoFactory(factory.context).createLeelooProvider().markUnread()
                    ).action
            )
        }

        // Both stubs ignore the view and leave the mail untouched, so these buttons change
        // nothing.
        private fun onDisableClicked(v: View) {
            LOGGER.i("Disable action not available for SearchResultMailActionsFactory")
        }

        private fun onOptionsClicked(v: View) {
            LOGGER.i("Options action not available for SearchResultMailActionsFactory")
        }
    }
}
