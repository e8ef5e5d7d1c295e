/*
 * Defines a prefetcher state that prefetches smart replies for its mailbox. Opening a folder, a
 * message or a mailbox replaces it with MailListInFolderState for the given mailbox, and a
 * completed prefetch finishes the state. The companion reads the configuration to tell whether
 * single-message smart-reply pushes are available.
 */
package ru.pelraro.logic.prefetch

import android.content.Context
import android.os.Build
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.PushConfigurationType
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch
import ru.pelraro.logic.cmd.prefetch.PrefetchSmartReplyCmd
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.prefetch.StateContainer.Mode
import ru.pelraro.util.push.NotificationUpdater
import ru.pelraro.utils.TimeUtils

class SmartReplyState(
    stateContainer: StateContainer,
    dataManager: CommonDataManager,
    mailboxContext: MailboxContext
) : PrefetcherState(stateContainer, dataManager, mailboxContext) {
    override fun createPrefetch(): OrdinaryPrefetch? {
        return buildPrefetchCommand()
    }

    override fun openFolder(mailboxContext: MailboxContext, mode: Mode) {
        openMailList(mailboxContext, mode)
    }

    /**
     * The message id and the mode are passed along but not used; the result is the same state
     * replacement as opening a folder.
     */
    override fun openMessage(mailboxContext: MailboxContext, messageId: Long, mode: Mode) {
        openFolderList(mailboxContext, messageId, mode)
    }

    /**
     * Completion routes through onMailboxSwitched, which finishes this state for the given
     * mailbox.
     */
    override fun onPrefetchComplete(mailboxContext: MailboxContext) {
        onMailboxSwitched(mailboxContext)
    }

    override fun onMailboxOpened(mailboxContext: MailboxContext, mode: Mode) {
        openMailListInMode(mailboxContext, mode)
    }

    /**
     * Each call creates a new command bound to the application context, this state's mailbox and
     * the current time.
     */
    fun buildPrefetchCommand(): OrdinaryPrefetch? {
        return PrefetchSmartReplyCmd(
            dataManager.getApplicationContext(),
            mailboxContext,
            TimeUtils.Time()
        )
    }

    fun openMailList(context: MailboxContext, mode: Mode) {
        replaceState(MailListInFolderState(stateContainer, dataManager, context))
    }

    fun openFolderList(mailboxContext: MailboxContext, folderId: Long, mode: Mode) {
        replaceState(MailListInFolderState(stateContainer, dataManager, mailboxContext))
    }

    fun onMailboxSwitched(mailboxContext: MailboxContext) {
        finish(mailboxContext)
    }

    fun openMailListInMode(mailboxContext: MailboxContext, mode: Mode) {
        replaceState(MailListInFolderState(stateContainer, dataManager, mailboxContext))
    }

    companion object {
        @JvmStatic
        fun isSmartReplyEnabled(context: Context): Boolean {
            val configuration = ConfigurationRepository.from(context).configuration
            return configuration.notificationSmartReplies.hasSingleMessageReplyPush(configuration.pushConfigurationTypes)
        }

        fun Configuration.NotificationSmartReplies.hasSingleMessageReplyPush(pushButtonTypes: List<PushConfigurationType>): Boolean {
            // Requires smart replies to be enabled, API 28 (P) or higher, and a SINGLE_MESSAGE
            // push type whose buttons include REPLY. Example: enabled on API 28 with
            // [SINGLE_MESSAGE: REPLY] → true. With no SINGLE_MESSAGE type → false.
            return isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && pushButtonTypes.filter { it.type == NotificationUpdater.PushMessageType.SINGLE_MESSAGE }
                .let { messagePushes ->
                    messagePushes.isNotEmpty() && messagePushes.any { it.buttons.contains(NotificationUpdater.PushAction.REPLY) }
                }
        }
    }
}
