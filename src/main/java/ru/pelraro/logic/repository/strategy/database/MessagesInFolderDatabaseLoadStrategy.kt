/*
 * Database load strategy for the messages of one folder, keyed by folder id. It wraps the params
 * in a LoadMails command and lists the mail message directory and item content types plus the
 * folder content type.
 */
package ru.pelraro.logic.repository.strategy.database

import android.content.Context
import ru.pelraro.data.cmd.database.LoadMails
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.mailbox.cmd.Command

internal class MessagesInFolderDatabaseLoadStrategy(private val context: Context) :
    DatabaseLoadStrategy<Long> {

    override fun createCommand(params: LoadMailsParams<Long>): Command<*, *> =
        LoadMails(context, params)

    override fun getContentTypes(): Array<String> =
        arrayOf<String>(
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_message",
            MailBoxFolder.CONTENT_TYPE
        )
}
