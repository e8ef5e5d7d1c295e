/*
 * Database load strategy for the messages of one thread, keyed by a thread id string. Params go to
 * a LoadThreadMessages command. Its content types are those of the folder-message strategy plus
 * the message label directory type.
 */
package ru.pelraro.logic.repository.strategy.database

import android.content.Context
import ru.pelraro.data.cmd.database.LoadThreadMessages
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.mailbox.cmd.Command

internal class MessagesInThreadDatabaseLoadStrategy(private val context: Context) :
    DatabaseLoadStrategy<String> {

    override fun createCommand(params: LoadMailsParams<String>): Command<*, *> =
        LoadThreadMessages(context, params)

    override fun getContentTypes(): Array<String> =
        arrayOf<String>(
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_message",
            MailBoxFolder.CONTENT_TYPE,
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label"
        )
}
