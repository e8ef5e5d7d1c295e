/*
 * Carries out bulk and selection actions on the loaded mail list: marking read, deleting,
 * archiving, marking spam or not spam, and moving to a folder. markAllRead and deleteAll work
 * inside accessor.requestAccess. They resolve the list's folder through a visitor, then either
 * hand a synced folder to the folders manager or build an editor from the ids of
 * loadItemsFeature.items. All other actions go through executeEditModeAction, which builds an
 * EditorFactory from the loaded items and the given ids and passes it to one EditModeDelegate
 * call. Undo text providers are sized by that factory's count.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.cmd.ReadMarkable
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.folders.interactor.EditorFactoryCreator
import ru.pelraro.logic.folders.interactor.GetFolderItemsListParamsVisitor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.UndoStringProviderCreator
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate
import ru.pelraro.util.log.Log

/**
 * Each action reads loadItemsFeature.items when it runs, so it sees whatever list is loaded at
 * that moment, not a snapshot taken at construction.
 */
internal class ItemsActionsFeatureImpl(private val loadItemsFeature: LoadItemsFeature<*>,
                              private val selectItemsFeature: SelectItemsFeature,
                              private val editorFactoryCreator: EditorFactoryCreator,
                              private val editModeDelegate: EditModeDelegate,
                              private val undoStringProviderCreator: UndoStringProviderCreator,
                              private val accessor: InteractorAccessor,
                              private val dataManager: DataManager,
                              private val log: Log) : ItemsActionsFeature {

    /**
     * With null params the method logs a warning and returns before any access request, so nothing
     * is marked and the selection stays as it was.
     */
    override fun markAllRead(editModeController: EditModeController, itemsListParams: ItemsListParams<*>?) {
        if (itemsListParams == null) {
            log.w("Unable to mark all read: no items list params")
            return
        }
        accessor.requestAccess { accessCallBack ->
            val foldersManager = dataManager.foldersManager
            val folder = itemsListParams.accept(GetFolderItemsListParamsVisitor(foldersManager, accessCallBack))
            // For a synced folder the per-item list is not used: the folder goes to the folders
            // manager, whose callback cancels the sync under the last sync token.
            if (folder != null && folder.isSynced) {
                log.i("Mark all read for the synced folder")
                foldersManager.createFolder(folder) { dataManager.cancelSync(dataManager.lastSyncToken) }
            } else {
                // Only items that implement ReadMarkable and report unread are kept. For example,
                // an unread A, a read B and a non-ReadMarkable C give just A's id.
                val unreadIds = loadItemsFeature.items
                        .asSequence()
                        .filter { it is ReadMarkable && it.isUnread }
                        .map { it.id.toString() }
                        .toCollection(arrayListOf())
                if (unreadIds.isNotEmpty()) {
                    // The editor covers only the unread ids and reuses the access callback already
                    // granted, so no second access request is made.
                    editModeController.createEditorFactory(unreadIds).edit(dataManager)
                            .withAccessCallBack(accessCallBack)
                            .mark(MarkOperation.UNREAD_UNSET)
                } else {
                    log.i("No unread items found, nothing to mark read")
                }
            }
            // Runs after either branch, even when nothing was unread, so the selection is always
            // cleared once access is granted.
            selectItemsFeature.unselectAll()
        }
    }

    /**
     * Unlike markAllRead, this never clears the selection afterwards.
     */
    override fun deleteAll(editModeController: EditModeController, itemsListParams: ItemsListParams<*>?) {
        if (itemsListParams == null) {
            log.w("Unable to delete all items: no items list params")
            return
        }
        accessor.requestAccess { accessCallBack ->
            val foldersManager = dataManager.foldersManager
            val folder = itemsListParams.accept(GetFolderItemsListParamsVisitor(foldersManager, accessCallBack))
            if (folder != null && folder.isSynced) {
                log.i("Delete all for the synced folder")
                foldersManager.clearFolder(folder) { dataManager.cancelSync(dataManager.lastSyncToken) }
                // Leaves only the access lambda, so the per-item move below is skipped for synced
                // folders.
                return@requestAccess
            }
            // Every loaded item is included, read or unread.
            val allIds = ArrayList<String>()
            for (item in loadItemsFeature.items) {
                allIds.add(item.id.toString())
            }
            if (allIds.isNotEmpty()) {
                // Deletion here is a move to the trash folder, with a folder access check on trash
                // applied before the move.
                editModeController.createEditorFactory(allIds).edit(dataManager)
                        .withAccessCallBack(accessCallBack)
                        .withFolderAccessCheck(MailBoxFolder.trashFolderId())
                        .moveToFolder(MailBoxFolder.trashFolderId())
            } else {
                log.i("No items found, nothing to delete")
            }
        }
    }

    /**
     * Builds the editor for a selection and hands it to editAction. Select-all mode needs access
     * and a resolved folder first, while plain selections run straight away.
     */
    fun executeEditModeAction(
        messagesIds: List<String>,
        isSelectAllFolderMode: Boolean,
        editAction: (EditorFactory) -> Unit
    ) {
        if (isSelectAllFolderMode) {
            // In select-all mode the editor works on the whole current folder
            accessor.requestAccess { accessCallBack ->
                dataManager.foldersManager.getFolderById(accessCallBack, dataManager.foldersManager.defaultFolderId)?.also { folder ->
                    val editorFactory = editorFactoryCreator.createEditorFactory(
                        loadItemsFeature.items,
                        messagesIds,
                        listOf(folder),
                        editModeDelegate
                    )

                    // Reached only when getFolderById returns a folder; on null the action is
                    // dropped without a log.
                    editAction(editorFactory)
                }
            }
        } else {
            // No access request is made here, and the empty folder list limits the editor to the
            // given ids and loaded items.
            val editorFactory = editorFactoryCreator.createEditorFactory(
                loadItemsFeature.items,
                messagesIds,
                emptyList(),
                editModeDelegate
            )

            editAction(editorFactory)
        }
    }

    /**
     * The same route as markMessageWithoutDialog; only the delegate call differs, and both pass
     * the editor and meta threads through unchanged.
     */
    override fun markWithAgreement(
        method: MarkOperation,
        ids: List<String>,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean
    ) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            editModeDelegate.markWithAgreement(method, it, metaThreads)
        }
    }

    override fun markMessageWithoutDialog(
        ids: List<String>,
        markOperation: MarkOperation,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean
    ) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            editModeDelegate.markMessageWithoutDialog(it, markOperation, metaThreads)
        }
    }

    override fun archive(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            // The undo provider is sized by it.count, the editor factory's count, so a factory
            // counting 3 yields undo text for 3.
            editModeDelegate.moveToArchive(it, undoStringProviderCreator.createUndoStringProvider(it.count), folderId)
        }
    }

    override fun delete(ids: List<String>, isSelectAllFolderMode: Boolean) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            editModeDelegate.delete(it, undoStringProviderCreator.createUndoStringProvider(it.count))
        }
    }

    override fun markSpam(ids: List<String>, isSelectAllFolderMode: Boolean) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            editModeDelegate.markSpam(it, undoStringProviderCreator.createUndoStringProvider(it.count))
        }
    }

    override fun markUnspam(ids: List<String>, isSelectAllFolderMode: Boolean) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            editModeDelegate.markUnspam(it, undoStringProviderCreator.createUndoStringProvider(it.count))
        }
    }

    override fun moveToBin(
        metaThreads: List<MetaThread>,
        folderId: Long,
        ids: List<String>,
        isSelectAllFolderMode: Boolean
    ) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            // Moving to the bin goes through markThreads with the meta threads and target folder
            // id rather than through delete.
            editModeDelegate.markThreads(metaThreads, folderId, it, undoStringProviderCreator.createUndoStringProvider(it.count))
        }
    }

    override fun moveToFolder(folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean) {
        executeEditModeAction(ids, isSelectAllFolderMode) {
            // Same pattern as archive: the folder id is passed through and the undo text is sized
            // by the editor's count.
            editModeDelegate.moveToFolder(folderId, it, undoStringProviderCreator.createUndoStringProvider(it.count))
        }
    }
}
