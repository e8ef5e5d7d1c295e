/*
 * Turns edit-mode commands into ActionDialog events by setting actionDialogFlow's value, and
 * offers helpers that look up selected items in the current list by string id. markThreads and
 * markWithAgreement first inject non-empty meta-thread lists into the EditorFactory.
 * markMessageWithoutDialog emits no dialog and marks through the DataManager inside the accessor's
 * requestAccess callback. Every lookup helper matches items by class and by their id rendered as a
 * string, so ids absent from the list are skipped, except in getFolderIds, which leaves a zero in
 * their place.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.InteractorAccessor

class EditModeDelegate(private val configuration: Configuration,
                       private val actionDialogFlow: MutableEventFlow<ActionDialog>,
                       private val accessor: InteractorAccessor,
                       private val dataManager: DataManager) {

    /**
     * Read from configuration on each access rather than cached, and it decides which trash dialog
     * markThreads emits.
     */
    val isMetaThreadsEnabled: Boolean
        get() = configuration.isMetaThreadsEnabled()

    fun delete(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        // Each dialog method replaces the flow's value with a new event that carries the editor
        // and undo text; the collector of the flow handles the actual action.
        actionDialogFlow.value = ActionDialog.Delete(editorFactory, undoStringProvider)
    }

    fun moveToTrash(folderId: Long, editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        actionDialogFlow.value = ActionDialog.MoveToTrash(folderId, editorFactory, undoStringProvider)
    }

    fun moveToTrashWithMetathreads(editorFactory: EditorFactory) {
        actionDialogFlow.value = ActionDialog.MoveToTrashWithMetathreads(editorFactory)
    }

    fun moveToFolder(folderId: Long, editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        actionDialogFlow.value = ActionDialog.MoveToFolder(folderId, editorFactory, undoStringProvider)
    }

    /**
     * Despite its name, this always ends in a trash dialog: MoveToTrashWithMetathreads if meta
     * threads are disabled in configuration but the factory holds some, otherwise MoveToTrash with
     * the folder and undo text.
     */
    fun markThreads(metaThreads: List<MetaThread>, folderId: Long, editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        // An empty list leaves any earlier injection on the factory as it was.
        if (!metaThreads.isEmpty()) {
            editorFactory.setMetaThreadsInjection(metaThreads)
        }
        if (!isMetaThreadsEnabled && editorFactory.hasMetaThreads()) {
            moveToTrashWithMetathreads(editorFactory)
        } else {
            moveToTrash(folderId, editorFactory, undoStringProvider)
        }
    }

    fun markWithAgreement(method: MarkOperation, editorFactory: EditorFactory, metaThreads: List<MetaThread>) {
        if (!metaThreads.isEmpty()) {
            editorFactory.setMetaThreadsInjection(metaThreads)
        }
        actionDialogFlow.value = ActionDialog.MarkWithAgreement(method, editorFactory)
    }

    fun markUnspam(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        actionDialogFlow.value = ActionDialog.MarkUnspam(editorFactory, undoStringProvider)
    }

    fun markSpam(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider) {
        actionDialogFlow.value = ActionDialog.MarkSpam(editorFactory, undoStringProvider)
    }

    fun markMessageWithoutDialog(editorFactory: EditorFactory, markOperation: MarkOperation, metaThreads: List<MetaThread>) {
        // The injection and the mark both run inside the requestAccess lambda, and its argument is
        // handed to the editor through withAccessCallBack.
        accessor.requestAccess {
            if (!metaThreads.isEmpty()) {
                editorFactory.setMetaThreadsInjection(metaThreads)
            }
            editorFactory.edit(dataManager).withAccessCallBack(it).mark(markOperation)
        }
    }

    fun moveToArchive(editorFactory: EditorFactory, undoStringProvider: UndoStringProvider, folderId: Long) {
        actionDialogFlow.value = ActionDialog.MoveToArchive(folderId, editorFactory, undoStringProvider)
    }

    /**
     * Because the loop breaks on the first true value, the result is true exactly when any
     * selected MailItem is a newsletter, and false for an empty selection.
     */
    fun hasNewsletterItems(ids: List<String>, mailItems: List<MailListItem<*>>): Boolean {
        var hasNewsletter = false
        val items = filterItems(MailItem::class.java, ids, mailItems)
        for (item in items) {
            hasNewsletter = item.isNewsletter
            if (hasNewsletter) {
                break
            }
        }
        return hasNewsletter
    }

    /**
     * The result follows the order of mailItems, not of ids, and holds each matching
     * representation's mailThread.id.
     */
    fun getThreadIds(ids: List<String>, mailItems: List<MailListItem<*>>): List<String> {
        val metaThreadIds = ArrayList<String>()
        val mailThreadRepresentations = filterItems<MailThreadRepresentation>(MailThreadRepresentation::class.java, ids, mailItems)
        mailThreadRepresentations.forEach { mailThreadRepresentation -> metaThreadIds.add(mailThreadRepresentation.mailThread.id) }
        return metaThreadIds
    }

    /**
     * Walks mailItems, so the output keeps list order and includes a duplicate id if the list has
     * one; the cast is guarded by isAssignableFrom. For example, ids ["5"] and items with ids 5
     * and 7 give only item 5.
     */
    fun <R> filterItems(clazz: Class<R>, ids: List<String>, mailItems: List<MailListItem<*>>): List<R> {
        val result = ArrayList<R>()

        for (item in mailItems) {
            // Appending "" to toString() yields the same text, so any id type is compared as its
            // string form, for example 42L becomes "42".
            if (clazz.isAssignableFrom(item.javaClass) && ids.contains(item.id.toString() + "")) {
                result.add(item as R)
            }
        }
        return result
    }

    /**
     * Scans the whole list for each call and returns the first match, or null when none exists.
     */
    fun <R> findItem(clazz: Class<R>, id: String, items: List<MailListItem<*>>): R? {
        val item = filterItems(clazz, listOf(id), items)
        return if (!item.isEmpty()) item[0] else null
    }

    fun getFolderIdsOfItems(ids: List<String>, mailItems: List<MailListItem<*>>): LongArray {
        val folderIds = ArrayList<Long>()
        for (item in filterItems(MailItem::class.java, ids, mailItems)) {
            folderIds.add(item.folderId)
        }
        // Copies the boxed list into a primitive array whose length equals the number of matching
        // MailItems.
        val folderIdsArray = LongArray(folderIds.size)
        for (i in folderIdsArray.indices) {
            folderIdsArray[i] = folderIds[i]
        }
        return folderIdsArray
    }

    fun <R> filterIdsByClass(clazz: Class<R>, ids: List<String>, mailItems: List<MailListItem<*>>): List<String> {
        val result = ArrayList<String>()

        for (item in mailItems) {
            if (clazz.isAssignableFrom(item.javaClass) && ids.contains(item.id.toString() + "")) {
                result.add(item.id.toString() + "")
            }
        }
        return result
    }

    /**
     * Follows the order of ids, unlike filterItems, and skips ids with no MailMessage; it never
     * returns null despite its type.
     */
    fun getMessageIds(ids: List<String>, items: List<MailListItem<*>>): List<String>? {
        val messageIds = ArrayList<String>(ids.size)
        for (id in ids) {
            val message = findItem<MailMessage>(MailMessage::class.java, id, items)
            if (message != null) {
                messageIds.add(message.id)
            }
        }
        return messageIds
    }

    fun getFolderIds(messagesIds: List<String>, items: List<MailListItem<*>>): LongArray? {
        // Sized to the input, so an id with no MailItem keeps the default 0 and positions stay
        // aligned: ids ["1","9"] with only item 1 in folder 3 give [3, 0].
        val folderIds = LongArray(messagesIds.size)
        for (i in messagesIds.indices) {
            val item = findItem(MailItem::class.java, messagesIds[i], items)
            if (item != null) {
                folderIds[i] = item.folderId
            }
        }
        return folderIds
    }

    /**
     * Same test as hasNewsletterItems, but in the order of messagesIds, and it returns as soon as
     * a newsletter is found.
     */
    fun hasNewsletter(messagesIds: List<String>, items: List<MailListItem<*>>): Boolean {
        for (messageId in messagesIds) {
            val `object` = findItem(MailItem::class.java, messageId, items)
            if (`object` != null && `object`.isNewsletter) {
                return true
            }
        }
        return false
    }
}
