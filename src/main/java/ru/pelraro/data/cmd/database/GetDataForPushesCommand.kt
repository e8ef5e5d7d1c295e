/*
 * Gathers the data needed to show a notification for each push in a batch of new-mail pushes for
 * one account. execute3 loads the folders the pushes refer to and builds one map of smart replies
 * per message for the whole batch. It then pairs each push with its folder, its replies and a
 * smart-reply stage flag. The resulting list of Entity.NotificationData is wrapped as the response
 * obj. selectCodeExecutor puts the command on the single "DATABASE" executor.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.config.PushConfigurationType
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.SmartReply
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.push.Entity
import ru.pelraro.util.push.NewMailPush
import ru.pelraro.util.push.NotificationActionSupplier
import ru.pelraro.util.push.NotificationUpdater

class GetDataForPushesCommand(private val pushTypes: List<PushConfigurationType>,
                              context: Context,
                              params: Params) :
    DatabaseCommandBase<GetDataForPushesCommand.Params, MailBoxFolder, Long>(context, MailBoxFolder::class.java, params) {

    /**
     * The single account name filters the folder, smart reply and message content queries.
     */
    data class Params(val pushes: List<NewMailPush>, val account: String)

    override fun execute3(dao: Dao<MailBoxFolder, Long>): AsyncDbHandler.CommonResponse<MailBoxFolder, Long> {
        val folders = findFoldersForPushes(dao)
        /**
         * The smart reply map is built once, before the per-push mapping, so all replies are
         * fetched with one query rather than one query per push.
         */
        val data = buildNotificationData(params.pushes, folders, buildSmartReplyMap())
        // UpdatePushesCommand reads the notification data from obj.
        return AsyncDbHandler.CommonResponse<MailBoxFolder, Long>(data as Any)
    }

    private fun findFoldersForPushes(dao: Dao<MailBoxFolder, Long>): List<MailBoxFolder> {
        // Duplicate folder ids can be passed as they are, because the IN clause still matches each
        // folder row once.
        val folderIds = params.pushes.map { it.folderId }

        return dao.queryBuilder().where()
            .`in`("_id", folderIds)
            .and().eq("account", params.account)
            .query()
    }

    private fun buildNotificationData(pushes: List<NewMailPush>, folders: List<MailBoxFolder>, msgIdToSmartReplies: Map<String, List<SmartReply>>): List<Entity.NotificationData> {
        return pushes.map { push ->
            val replies = msgIdToSmartReplies[push.messageId] ?: emptyList()
            // Message content is queried only for pushes that have replies, and each such push
            // adds one query.
            val isSmartReplyStage = replies.isNotEmpty() && isSmartReplyStage(push.messageId)
            // A push whose folder is not among the loaded folders still gets its notification
            // data, with a null folder.
            val folder = findFolderForPush(push, folders)
            Entity.NotificationData(folder, push, replies, isSmartReplyStage, push.mailCategory)
        }
    }

    private fun findFolderForPush(push: NewMailPush, folders: List<MailBoxFolder>): MailBoxFolder? {
        // Both the account and the id must match. For example, a push with folderId 5 and
        // profileId a matches only folder 5 whose accountName is a.
        return folders.firstOrNull { it.accountName == push.profileId && it.id == push.folderId }
    }

    private fun buildSmartReplyMap(): Map<String, List<SmartReply>> {
        // Replies are looked up only for pushes whose buttons include REPLY and that have no reply
        // selected yet. Every other push gets an empty list in buildNotificationData.
        val pushesWithReply = params.pushes.filter { needSmartReplyForPush(it) }
        val idsForMsgWithoutReply = pushesWithReply.filter { !it.isReplySelected }.map { it.messageId }

        val smartReplies = getDao<SmartReply, Any>(SmartReply::class.java).queryBuilder()
            .apply {
                where().eq("account", params.account).and().`in`("message_id", idsForMsgWithoutReply)
            }.query()

        val msgIdToSmartReplies = mutableMapOf<String, MutableList<SmartReply>>()
        // Groups replies by messageId and keeps query order within each group. For example,
        // replies r1(m1), r2(m2), r3(m1) give m1 -> [r1, r3] and m2 -> [r2].
        smartReplies.forEach { reply -> msgIdToSmartReplies.getOrPut(reply.messageId) { mutableListOf<SmartReply>() }.add(reply) }
        return msgIdToSmartReplies
    }

    private fun needSmartReplyForPush(newMailPush: NewMailPush): Boolean {
        // The buttons depend on the push's mail category and on the push types given to the
        // constructor.
        val actions = NotificationActionSupplier.getButtons(newMailPush.mailCategory, pushTypes) { it.buttons }
        return actions.contains(NotificationUpdater.PushAction.REPLY)
    }

    private fun isSmartReplyStage(messageId: String): Boolean {
        val mailContent = getDao<MailMessageContent, Any>(MailMessageContent::class.java).queryBuilder().where()
            .eq("account", params.account).and().eq("_id", messageId).queryForFirst()
        // A missing content row counts as not being in the smart-reply stage.
        return mailContent?.isSmartReplyStage == true
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor = executorSelector
        .getSingleCommandExecutor("DATABASE")
}
