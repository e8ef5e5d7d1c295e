/*
 * Applies one message's colored-tag change to the local database and then records it for sync, by
 * chaining commands that each start only after the one before succeeds. The init block queues the
 * tag read. Its result is diffed against the requested tags, which fills the insert and remove
 * lists and the sync info that later commands share. Next come the remove, then the insert
 * (skipped in removal mode), then the pending-reference insert. Once that reference is stored, a
 * COLORED_TAG sync action is queued under the profile login.
 */
package ru.pelraro.data.cmd.database.coloredtags

import android.content.Context
import org.json.JSONException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.InsertSyncActionToDb
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.sync.ColoredTagsSyncParams
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ExecutorSelector

class ColoredTagsChangedCommandGroup(private val context : Context,
                                     mailboxContext : MailboxContext,
                                     private val syncParams : ColoredTagsSyncParams) : CommandGroup() {
    private val login: String = mailboxContext.profile.login
    /**
     * Filled only by updateChangedTags, before the remove and insert commands are built with these
     * same list objects.
     */
    private val tagsToInsert = mutableListOf<String>()
    private val tagsToRemove = mutableListOf<String>()
    /**
     * Its changedTags text is set in updateChangedTags; the pending-reference command stores this
     * object.
     */
    private val syncInfo = ColoredTagsSyncInfo(syncParams.msgId)
    init {
        addCommand(GetMessageTagsCommand(context, syncParams.msgId))
    }

    /**
     * Turns the stored labels and the sync params into the remove and insert lists plus a quoted
     * tag list. A null label throws at the `!!`.
     */
    private fun updateChangedTags(tags : Collection<ColoredLabels>) {
        val listTags = tags.map { it.label!! }.toMutableSet()
        val changedTags = mutableListOf<String>()
        // Removal mode uses only the first requested tag. With stored {a,b} and tag a, the remove
        // list is [a] and changedTags is ["b"], the tags that remain.
        if (syncParams.isRemoved) {
            val removeTag = syncParams.tags.first()
            tags.forEach { tag ->
                if (tag.label == removeTag) {
                    tagsToRemove.add(tag.label!!)
                } else {
                    changedTags.add("\"" + tag.label + "\"")
                }
            }
        } else {
            // Each requested tag found in the set is dropped from it; one that is missing must be
            // inserted. Whatever is left in the set was not requested and gets removed. With
            // stored {a,b} and requested [b,c], the insert list is [c], the remove list is [a] and
            // changedTags is ["b", "c"].
            syncParams.tags.forEach { tag ->
                if (!listTags.remove(tag)) {
                    tagsToInsert.add(tag)
                }
                changedTags.add("\"" + tag + "\"")
            }
            tagsToRemove.addAll(listTags)
        }
        // The Kotlin list's toString gives the bracketed, comma-separated form, such as ["b",
        // "c"].
        syncInfo.changedTags = changedTags.toString()
    }

    /**
     * Runs the action only for a successful CommonResponse. Any other result adds no command, so
     * the chain stops there.
     */
    private fun runOnSuccess(command: Command<*, *>, action: (command: AsyncDbHandler.CommonResponse<*, *>) -> Unit) {
        val result = command.result
        if (result is AsyncDbHandler.CommonResponse<*, *>) {
            if (result.isSuccess) {
                action(result)
            }
        }
    }

    @Throws(JSONException::class)
    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        // The base class runs the command first; each branch then reads its result and appends the
        // next step.
        val res = super.onExecuteCommand(command, selector)
        when (command) {
            is GetMessageTagsCommand -> runOnSuccess(command) {
                updateChangedTags(it.items as Collection<MessageLabel>)
                addCommand(RemoveColoredTagCommand(context, syncParams.msgId, tagsToRemove))
            }
            is RemoveColoredTagCommand -> runOnSuccess(command) {
                // Removal mode has nothing to insert, so it goes straight to the pending
                // reference.
                if (syncParams.isRemoved) {
                    addPendingReferenceCommand()
                } else {
                    addInsertTagsCommand()
                }
            }
            is InsertColoredTagsCommand -> runOnSuccess(command) {
                addPendingReferenceCommand()
            }
            is InsertSyncReferenceInfoCommand -> {
                if ( res is AsyncDbHandler.CommonResponse<*, *>) {
                    // A sync action is queued only when the reference row was written, and it
                    // takes its id from the stored sync info.
                    if (res.count > 0) {
                        val info = res.item as ColoredTagsSyncInfo
                        val inserParams = InsertSyncActionToDb.Params(
                                SyncActionType.COLORED_TAG, info.getId(), login)
                        addCommand(InsertSyncActionToDb(context, inserParams))
                    }
                }
            }
        }
        return res
    }

    private fun addInsertTagsCommand() {
        addCommand(InsertColoredTagsCommand(context, syncParams.msgId, tagsToInsert))
    }

    private fun addPendingReferenceCommand() {
        addCommand(PendingReferenceCmdFactory.createInsertCommand(context, syncInfo))
    }
}
