/*
 * Builds the background commands that check for new mail: a message-loading command and a prefetch
 * check over a set of folder ids. Each command is added only when its condition holds, so the
 * returned list can be empty. Both commands come from SyncCommandBuilder and are tagged with the
 * background request initiator.
 */
package ru.pelraro.logic.prefetch

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.sync.SyncCommandBuilder
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.utils.Locator

class CheckNewCommandBuilder(
    private val context: Context,
    private val mailboxContext: MailboxContext
) {
    fun buildDefaultCommands(): List<Command<*, *>> {
        // The default parameters target folder 0, the same id that syncFolderIds adds for the
        // inbox.
        val params = LoadMailsParams<Long>(
            mailboxContext,
            CommonDataManager.getInstance(context),
            /* folderId = */ 0L, /* startFrom = */ 0, /* limit = */ 60
        )
        return buildCommands(params)
    }

    fun buildCommands(params: LoadMailsParams<Long>): List<Command<*, *>> {
        val result: MutableList<Command<*, *>> = ArrayList()
        // The message command is skipped when the imapContext feature is missing.
        if (!isBackgroundSyncDisabled) {
            result.add(
                SyncCommandBuilder.from(context)
                    .withRequestInitiator(RequestInitiator.BACKGROUND)
                    .createMessagesCommand(params)
            )
        }
        // The prefetch check is added only when at least one folder id was collected.
        val folderIds = syncFolderIds
        if (folderIds.isNotEmpty()) {
            result.add(
                SyncCommandBuilder.from(context)
                    .withRequestInitiator(RequestInitiator.BACKGROUND)
                    .createPrefetchCheckCommand(mailboxContext, folderIds)
            )
        }
        return result
    }

    private val syncFolderIds: Set<Long>
        private get() {
            // LinkedHashSet to keep ids order and exclude duplicates
            val result = LinkedHashSet<Long>()
            // The configured additional folders come first, and inbox id 0 is appended after them.
            // If 0 is already among them, it keeps its earlier position. Example: additional [5,
            // 0] with thread preference on → {5, 0}.
            val portal = Locator.from(context)
                .locate(ConfigurationRepository::class.java).configuration
            if (portal.isAdditionalFoldersEnabled) {
                result.addAll(portal.getAdditionalFolderIds())
            }
            if (shouldAddInbox()) {
                result.add(0L)
            }
            return result
        }

    /**
     * The inbox is included only when the thread preference is on.
     */
    private fun shouldAddInbox(): Boolean {
        return CommonDataManager.getInstance(context).isThreadPreference()
    }

    /**
     * Re-evaluated on every access from the current imapContext feature.
     */
    private val isBackgroundSyncDisabled: Boolean
        private get() {
            val dataManager = CommonDataManager.getInstance(context)
            return !dataManager.hasFeature(MailFeature.imapContext)
        }
}
