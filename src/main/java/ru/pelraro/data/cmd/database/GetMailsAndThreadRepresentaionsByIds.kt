/*
 * Loads, for one account, the mail messages with the given ids and the thread representations of
 * the given threads, and returns them as one list with messages first. Representations are matched
 * through a sub-query on the thread table, and they are narrowed to folders only when a folder
 * list is supplied.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailItem

class GetMailsAndThreadRepresentaionsByIds(
    context: Context,
    params: Params
) : DatabaseCommandBase<GetMailsAndThreadRepresentaionsByIds.Params, MailMessage, Int>(context, MailMessage::class.java, params) {

    /**
     * Filters messages by account and by id; the rows come back typed as MailMessage and are
     * returned as MailItem entries.
     */
    private fun loadMessages(): List<MailItem<*>> {
        val messages = getDao<MailMessage, Any>(MailMessage::class.java).queryBuilder()
            .where()
            .eq("account", params.account)
            .and()
            .`in`("_id", params.mailIds)
            .query()
        return messages
    }

    private fun loadThreadRepresentations(): List<MailItem<*>> {
        // Sub-query selecting the ids of the requested threads
        val threadIds = getDao<MailThread, Any>(MailThread::class.java).queryBuilder()
        threadIds.selectColumns("id")
            .where()
            .`in`("_id", params.threadIds)
            .and()
            .eq("account", params.account)

        val query = getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).queryBuilder()
            .where()
            .`in`("mail_thread", threadIds)
        // An empty folder list means no folder filter, so representations from every folder of
        // those threads are returned.
        if (params.folderIds.isNotEmpty()) {
            query.and().`in`("folder_id", params.folderIds)
        }
        return query.query()
    }

    override fun execute3(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        // Plus keeps the order: all messages, then all representations.
        val list = loadMessages() + loadThreadRepresentations()
        // Messages and thread representations are mixed, so the list travels in obj.
        return AsyncDbHandler.CommonResponse<MailMessage, Int>(list as Any)
    }

    data class Params(
        val account: String,
        val folderIds: List<Long>,
        val mailIds: List<String>,
        val threadIds: List<String>
    )

}
