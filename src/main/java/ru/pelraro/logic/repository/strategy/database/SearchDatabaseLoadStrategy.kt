/*
 * Database load strategy for a mailbox search, run through SearchLocalCommand. After the load it
 * records the result count on the MailboxSearch and stops the local search performance trace. It
 * then calls notifyResourceChanged for the account's message content URI.
 */
package ru.pelraro.logic.repository.strategy.database

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.SearchLocalCommand
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor

internal class SearchDatabaseLoadStrategy(
    private val context: Context,
    private val dataManager: CommonDataManager
) :
    DatabaseLoadStrategy<MailboxSearch> {

    override fun createCommand(params: LoadMailsParams<MailboxSearch>): Command<*, *> =
        SearchLocalCommand(context, params)

    override fun getContentTypes(): Array<String> =
        arrayOf<String>(
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_message",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label"
        )

    override fun onLoadResult(params: LoadMailsParams<MailboxSearch>, result: Any) {
        (result as AsyncDbHandler.CommonResponse<*, *>).apply {
            if (!hasException()) {
                params.containerId.loadedItemsCount = count
            }
        }

        // Stopping the trace and sending the change notification both happen even when the
        // response holds an exception.
        PerformanceMonitor.getInstance(context).searchLocalTrace.stop()
        dataManager.notifyResourceChanged(MailMessage.getContentUri(params.account))
    }
}
