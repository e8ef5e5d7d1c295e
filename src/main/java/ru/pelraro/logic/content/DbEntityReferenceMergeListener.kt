/*
 * Turns database changes to mail entity references into merge events for an observable message
 * list. Each reference is resolved to a MailMessage, either through the loader for the given
 * account or from the in-memory entities list, and the result goes to the merger delegate as a
 * merge start, an insert or an update. All methods are meant for a worker thread, and
 * onMergeFinished only forwards the end of a merge to the delegate.
 */
package ru.pelraro.logic.content

import androidx.annotation.WorkerThread
import ru.pelraro.data.cmd.database.ObservableMessagesMergerDelegate
import ru.pelraro.data.cmd.database.action.LoadEntitiesInFolderFromReferencesDbAction
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "DbEntityReferenceMergeListener", logLevel = Level.D)
class DbEntityReferenceMergeListener(private val observableMessagesMergerDelegate: ObservableMessagesMergerDelegate, private val loader: LoadEntitiesInFolderFromReferencesDbAction, private val account: String, private val entities: List<MailListItem<*>>) : DbMergeListener<MailEntityReference> {
    @WorkerThread
    fun mergeNewElements(newElements: List<MailEntityReference>) {
        // All new references are resolved in one loader call, and the whole result is handed to
        // onMergeStarted; the references themselves are not passed on.
        var changedItems = loader.getMessagesFromReferences(account, newElements)
        observableMessagesMergerDelegate.onMergeStarted(changedItems)
    }

    @WorkerThread
    fun mergeElement(element: MailEntityReference, position: Int) {
        // Only MESSAGE and THREAD references are handled; any other entity type produces no event.
        if (element.entityType == MailEntityType.MESSAGE) {
            // A message is taken from the in-memory list only when the loader finds none for this
            // account; when the loader does find one, this method emits nothing.
            if (loader.findMessage(account, element.entityId) == null) {
                LOGGER.w("Message not found in DAO")
                // Every list item whose visitor returns a message is inserted at the same
                // position, so two matching items would yield two inserts.
                for (listItem in entities) {
                    val message = listItem.acceptVisitor(GetMailMessageItemVisitor(element))
                    if (message != null) {
                        observableMessagesMergerDelegate.onInserted(message, position)
                    }
                }
            }
        } else if (element.entityType == MailEntityType.THREAD) {
            // Threads are not looked up through the loader; the matching MailThread must already
            // be in the entities list, matched by its id.
            for (listItem in entities) {
                val thread = listItem.acceptVisitor(GetMailThreadVisitor(element))
                if (thread != null) {
                    val representations = thread.mailThreadRepresentations
                    if (representations != null) {
                        for (elem in representations) {
                            // The folder id is compared as text with the reference's container id,
                            // so folder 42 matches only a containerId of exactly "42"; each
                            // matching representation yields its own insert.
                            val str = elem.folderId
                            // Builds a message from the thread's representation in the referenced folder
                            if (str.toString() == element.containerId) {
                                val representItem = MailMessage().apply {
                                    from = elem.from
                                    to = elem.to
                                    accountName = (thread.accountName)
                                    // The built message takes the id of the representation's last
                                    // message, and the thread's id as mailThreadId.
                                    id = elem.lastMessageId
                                    mailThreadId = thread.id
                                    folderId = elem.folderId
                                    subject = elem.subject
                                    snippet = elem.snippet
                                    isUnread = elem.isUnread
                                    // A flagged count of 3, or any count above zero, marks the
                                    // message flagged; a count of 0 leaves it unflagged.
                                    isFlagged = elem.flaggedCount > 0
                                    priority = elem.priority
                                    mailPaymentsMeta = elem.mailPaymentsMeta
                                    eventICSMeta = elem.eventICSMeta
                                    eventMLMeta = elem.eventMLMeta
                                    // Labels are copied only when the representation holds exactly
                                    // one message; for any other count they are not set here.
                                    if (elem.messagesCount == 1) {
                                        // Inside apply, this is the message being built and id is
                                        // the last message id set above, so each label points at
                                        // the new message.
                                        labels = elem.labels.map { MessageLabel(it.label, this, id) }
                                    }

                                    goToActionMeta = elem.goToActionMeta
                                }
                                observableMessagesMergerDelegate.onInserted(representItem, position)
                            }
                        }
                    }
                }
            }
        }
    }

    @WorkerThread
    fun mergeUpdatedElement(element: MailEntityReference, old: MailEntityReference, position: Int) {
        // An update is emitted only when both the new and the old reference are messages and the
        // loader finds both; a missing message or a thread reference drops the update without any
        // event.
        if (element.entityType == MailEntityType.MESSAGE && old.entityType == MailEntityType.MESSAGE) {
            var message = loader.findMessage(account, element.entityId)
            var oldMessage = loader.findMessage(account, old.entityId)
            if (message != null && oldMessage != null) {
                observableMessagesMergerDelegate.onUpdated(message, oldMessage, position)
            }
        }
    }

    @WorkerThread
    fun onMergeFinished() {
        observableMessagesMergerDelegate.onMergeFinished()
    }

    companion object {
        private val LOGGER = Log.getLog(DbEntityReferenceMergeListener::class.java)
    }
}
