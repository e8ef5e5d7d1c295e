/*
 * Maps a folder message-list load onto the network in the same two steps as the other Long-keyed
 * folder strategy. The only difference is that it asks SyncCommandBuilder for
 * createMessagesCommand rather than the smart command. createSyncCommand records the request
 * analytics event before building the command, and onSyncFinished handles the follow-up once the
 * command has run.
 */
package ru.pelraro.logic.repository.strategy.network

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.StrategyEventEvaluator
import ru.pelraro.logic.sync.SyncCommandBuilder
import ru.pelraro.mailbox.cmd.Command

class MessagesInFolderNetworkLoadStrategy(private val context: Context,
                                          private val dataManager: CommonDataManager) : NetworkLoadStrategy<Long> {

    override fun createSyncCommand(params: LoadMailsParams<Long>,
                                   requestInitiator: RequestInitiator,
                                   isRefresh: Boolean): SyncMailItemsCommand<*, *, *> {
        MailAppDependencies.analytics(context)
                .sendMessageListEventAnalytics(StrategyEventEvaluator().buildRequestEvent(isRefresh))
        return SyncCommandBuilder.from(context)
                .withRequestInitiator(requestInitiator)
                .createMessagesCommand(params)
    }

    override fun onSyncFinished(params: LoadMailsParams<Long>,
                                cmd: Command<*, *>,
                                isRefresh: Boolean) {
        // On a refresh, prefetch the folder named by containerId. Otherwise, signal a change on
        // the account's MailMessage content URI so that observers of that URI are notified.
        if (isRefresh) {
            dataManager.prefetchFolder(params.containerId)
        } else {
            dataManager.notifyResourceChanged(MailMessage.getContentUri(params.account))
        }
    }
}
