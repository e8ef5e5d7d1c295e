/*
 * Starts mailbox message actions for one host fragment, either by building and executing an
 * operation or by showing a dialog. Operation methods fill a builder with the editor factory, the
 * undo text provider, an undo listener from a new UndoListenerListMessagesFabric, the fragment and
 * a RequestCode, then call execute. Dialog methods create a ResultReceiverDialog, bind it to the
 * fragment under its RequestCode and add it to the activity's fragment manager. Every path reaches
 * that manager through requireActivity, so the fragment must be attached to an activity whenever
 * any method runs.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fly.app.mail.R

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.impl.MarkNoSpamOperation
import ru.pelraro.logic.content.impl.MoveArchiveOperation
import ru.pelraro.logic.content.impl.MoveTrashOperation
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.FolderSelectDialog
import ru.pelraro.ui.dialogs.MarkWithMetaThreadsDialog
import ru.pelraro.ui.dialogs.MoveCompleteDialogAbstractFactory
import ru.pelraro.ui.dialogs.MoveWithMetaThreadsDialog
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.dialogs.UndoListenerListMessagesFabric
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog

/**
 * moveDialogFactory is passed only on the trash removal, trash move and folder selection paths;
 * the archive and no-spam builders never receive it.
 */
class ActionLauncher(private val fragment: Fragment, private val moveDialogFactory: MoveCompleteDialogAbstractFactory) {

    companion object;

    /**
     * The same RequestCode serves as the target fragment code and the builder's request code; the
     * undo listener is requested for folder id -1L, passed as is.
     */
    fun showRemoveFromTrashDialog(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        val requestCode = RequestCode.REMOVE_FROM_TRASH_DIALOG
        RemoveFromTrashOperation.Builder()
                .setTargetFragment(fragment, requestCode)
                .setEditorFactory(editorFactory)
                .setUndoStringProvider(undoStringProvider)
                .setUndoPreparedListener(createUndoListenerFabric().getForFolder(-1L))
                .setRequestCode(requestCode)
                .setMoveDialogFactory(moveDialogFactory)
                .setFragmentManager(activityFragmentManager)
                .build().execute()
    }

    /**
     * No undo provider or listener is set on this path; the dialog gets a localized title and is
     * added under the tag MarkOperation, by which the fragment manager can find it again.
     */
    fun showMarkOperationDialog(method: MarkOperation, editorFactory: EditorFactory) {
        val dialog: ResultReceiverDialog = MarkWithMetaThreadsDialog.newInstance(
                fragment.getString(R.string.mark_with_metathreads),
                editorFactory, method)
        dialog.setTargetFragmentWithCode(fragment, RequestCode.MARK_WITH_META_THREADS)
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost that the added dialog can be lost if the activity is later restored
        // from that saved state.
        activityFragmentManager.beginTransaction().add(dialog, "MarkOperation").commitAllowingStateLoss()
    }

    /**
     * The undo listener comes from getNotSpamListener rather than from a folder-specific lookup.
     */
    fun showNoSpamDialog(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        val requestCode = RequestCode.NO_SPAM_DIALOG
        MarkNoSpamOperation.Builder()
                .setEditorFactory(editorFactory)
                .setUndoStringProvider(undoStringProvider)
                .setUndoPreparedListener(createUndoListenerFabric().getNotSpamListener())
                .setTargetFragment(fragment, requestCode)
                .setRequestCode(requestCode)
                .setFragmentManager(activityFragmentManager)
                .build().execute()
    }

    fun showMarkSpamDialog(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        // The confirmation dialog receives its undo listener up front, built for the literal
        // folder id 950L.
        val undoPreparedListener = createUndoListenerFabric().getForFolder(950L)
        val dialog: ResultReceiverDialog = ConfirmMarkSpamDialog.createDialog(editorFactory, undoStringProvider, undoPreparedListener)
        dialog.setTargetFragmentWithCode(fragment, RequestCode.SPAM_DIALOG)
        activityFragmentManager.beginTransaction().add(dialog, "MarkSpam").commitAllowingStateLoss()
    }

    /**
     * The resolved folder id drives both the move target and the undo listener, so undo is bound
     * to the same folder the messages are moved to.
     */
    fun showArchiveDialog(folderId: Long, editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        val archiveFolderId = FolderGrantsManager.getArchiveFolderIdForFolder(folderId, 500010L)
        val undoPreparedListener = createUndoListenerFabric().getForFolder(archiveFolderId)
        val requestCode = RequestCode.ARCHIVE_MAIL_DIALOG
        MoveArchiveOperation.Builder()
                .setFolderId(archiveFolderId)
                .setUndoStringProvider(undoStringProvider)
                .setUndoPreparedListener(undoPreparedListener)
                .setEditorFactory(editorFactory)
                .setTargetFragment(fragment, requestCode)
                .setFragmentManager(activityFragmentManager)
                .setRequestCode(requestCode)
                .build().execute()
    }

    /**
     * The dialog receives the whole undo fabric rather than a single listener, along with the move
     * dialog factory, the owner of the current folder and the folder id itself.
     */
    fun showMoveToFolderDialog(folderId: Long, editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        val dialog: ResultReceiverDialog = FolderSelectDialog.createDialog(
                R.string.action_move_to_folder, editorFactory, createUndoListenerFabric(),
                undoStringProvider, moveDialogFactory, FolderGrantsManager.getFolderOwner(folderId), folderId, 500014L)
        dialog.setTargetFragmentWithCode(fragment, RequestCode.MOVE_DIALOG)
        activityFragmentManager.beginTransaction().add(dialog, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss()
    }

    fun showRemoveDialog(folderId: Long, editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        // The trash target is resolved from the current folder, with MailBoxFolder.trashFolderId()
        // as the second argument; the result feeds both the move and the undo listener.
        val trashFolderId = FolderGrantsManager.getTrashFolderId(folderId, MailBoxFolder.trashFolderId())
        val undoPreparedListener = createUndoListenerFabric().getForFolder(trashFolderId)
        MoveTrashOperation.Builder()
                .setFolderId(trashFolderId)
                .setUndoStringProvider(undoStringProvider)
                .setUndoPreparedListener(undoPreparedListener)
                .setEditorFactory(editorFactory)
                .setTargetFragment(fragment, RequestCode.REMOVE_DIALOG)
                .setFragmentManager(activityFragmentManager)
                .setRequestCode(RequestCode.REMOVE_DIALOG)
                .setMoveDialogFactory(moveDialogFactory)
                .build().execute()
    }

    /**
     * Unlike the other methods, this one passes MailBoxFolder.trashFolderId() straight to the
     * dialog instead of resolving a folder through FolderGrantsManager.
     */
    fun showMoveWithMetaThreadsDialog(editorFactory: EditorFactory) {
        val dialog: ResultReceiverDialog = MoveWithMetaThreadsDialog.newInstance(
                fragment.getString(R.string.move_with_metathreads),
                editorFactory,
                MailBoxFolder.trashFolderId())
        dialog.setTargetFragmentWithCode(fragment, RequestCode.MOVE_WITH_META_THREADS)
        activityFragmentManager.beginTransaction().add(dialog, "MoveOperation").commitAllowingStateLoss()
    }

    /**
     * A new instance is created on every call; this class caches nothing between actions.
     */
    private fun createUndoListenerFabric() = UndoListenerListMessagesFabric()

    /**
     * Because this is a getter, the manager is looked up again on each access; requireActivity
     * throws IllegalStateException when the fragment has no activity.
     */
    private val activityFragmentManager: FragmentManager
        get() = fragment.requireActivity().supportFragmentManager
}
