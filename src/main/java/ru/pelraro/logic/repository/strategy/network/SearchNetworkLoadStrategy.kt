/*
 * Runs a mailbox search against the server and copies its outcome back into the caller's
 * MailboxSearch. createSyncCommand only builds the search command and sends no request analytics
 * event. onSyncFinished inspects the command's result status afterwards.
 */
package ru.pelraro.logic.repository.strategy.network

import android.content.Context
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.cmd.CheckNewBase
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.SearchResultAnalytic
import ru.pelraro.logic.sync.SyncCommandBuilder
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor

class SearchNetworkLoadStrategy(private val context: Context,
                                private val dataManager: CommonDataManager) : NetworkLoadStrategy<MailboxSearch> {

    override fun createSyncCommand(params: LoadMailsParams<MailboxSearch>,
                                   requestInitiator: RequestInitiator,
                                   isRefresh: Boolean): SyncMailItemsCommand<*, *, *> {
        return SyncCommandBuilder.from(context)
                .withRequestInitiator(requestInitiator)
                .createSearchCommand(params)
    }

    override fun onSyncFinished(params: LoadMailsParams<MailboxSearch>, cmd: Command<*, *>, isRefresh: Boolean) {
        // Only an OK result is read. Its data is cast to the check-new holder, and the first
        // container's serverItemsCount is written onto the MailboxSearch held in params.
        if (cmd.result is CommandStatus.OK<*>) {
            val holder = (cmd.result as CommandStatus.OK<*>).data as CheckNewBase.ResultCheckNewHolder<*, MailboxSearch>
            val mailbox = holder.containers[0] as MailboxSearch
            params.containerId.setServerItemsCount(mailbox.serverItemsCount)
            SearchResultAnalytic(mailbox).sendResultAnalytics(context)
        }
        // These two steps run for every status, failures included, so the server search trace
        // stops and the URI is notified even when no count was copied.
        PerformanceMonitor.getInstance(context).searchServerTrace.stop()
        dataManager.notifyResourceChanged(MailMessage.getContentUri(params.account))
    }
}
