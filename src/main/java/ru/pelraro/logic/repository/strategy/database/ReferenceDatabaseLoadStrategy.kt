/*
 * Database load strategy keyed by folder id that builds a LoadEntitiesCountInFolderCommand for the
 * folder and account. The attach previews configuration is fetched when the strategy is created,
 * and each command asks it whether this folder gets attachment data. Its content type list is the
 * widest among these strategies, covering folders, messages, thread representations, meta threads,
 * message content and labels.
 */
package ru.pelraro.logic.repository.strategy.database

import android.content.Context
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.database.LoadEntitiesCountInFolderCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.mailbox.cmd.Command

internal class ReferenceDatabaseLoadStrategy(private val context: Context) :
    DatabaseLoadStrategy<Long> {

    private val attachPreviewsConfig: Configuration.MailsListAttachPreviewsConfig = ConfigurationRepository
        .from(context).configuration.mailsListAttachPreviewsConfig

    override fun createCommand(params: LoadMailsParams<Long>): Command<*, *> {
        // The choice is made per call from the folder id, so one instance can serve folders both
        // with and without attachment previews.
        val isAttachPreviewEnabled = attachPreviewsConfig.isEnabledForFolder(params.containerId)
        // readableOnly is always false here; offset and limit pass straight through from the load
        // params.
        return LoadEntitiesCountInFolderCommand(
            context,
            LoadEntitiesCountInFolderCommand.Params(
                account = params.account, folderId = params.containerId, readableOnly = false,
                offset = params.offset, limit = params.limit,
                withAttachments = isAttachPreviewEnabled
            )
        )
    }

    override fun getContentTypes(): Array<String> =
        arrayOf<String>(
            MailBoxFolder.CONTENT_TYPE,
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_message",

            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_thread_representation",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread_representation",

            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.meta_threads",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.meta_threads",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message_content",
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_message_content",

            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.thread_label"
        )
}
