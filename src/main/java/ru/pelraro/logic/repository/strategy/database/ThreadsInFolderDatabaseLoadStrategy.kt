/*
 * Database load strategy for the thread list of one folder, keyed by folder id. Params go to a
 * LoadThreadRepresentations command, and it lists the thread representation directory and item
 * content types plus the folder content type.
 */
package ru.pelraro.logic.repository.strategy.database

import android.content.Context
import ru.pelraro.data.cmd.database.LoadThreadRepresentations
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.mailbox.cmd.Command

internal class ThreadsInFolderDatabaseLoadStrategy(private val context: Context) :
    DatabaseLoadStrategy<Long> {

    override fun createCommand(params: LoadMailsParams<Long>): Command<*, *> =
        LoadThreadRepresentations(context, params)

    override fun getContentTypes(): Array<String> =
        arrayOf<String>(
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_thread_representation",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread_representation",
            MailBoxFolder.CONTENT_TYPE
        )
}
