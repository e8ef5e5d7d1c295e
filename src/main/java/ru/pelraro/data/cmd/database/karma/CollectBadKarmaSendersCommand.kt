/*
 * Gathers karma penalties for one account from trashed newsletters, once from single messages and
 * once from thread summaries. Each hit becomes a KarmaDegradation, and both lists are concatenated
 * into the response object.
 */
package ru.pelraro.data.cmd.database.karma

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation

class CollectBadKarmaSendersCommand(context: Context, account: String) :
        DatabaseCommandBase<String, MailMessage, String>(context, MailMessage::class.java, account) {

    /**
     * Both queries also require every bit of 16 to be set in the changes column, through a raw SQL
     * clause.
     */
    override fun execute3(dao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        // find new messages in trash folder
        val collectFromMessages = dao.queryBuilder()
                .where()
                .eq("account", params)
                .and()
                .eq("mFolder", MailBoxFolder.trashFolderId())
                .and()
                .eq("is_newsletter", true)
                .and()
                .eq("is_new", true)
                .and()
                .raw("changes & 16 == 16")
                .query()
                ?.map {
                    // A single message counts once, so its weight is fixed at 1.
                    KarmaDegradation(it.from, it.id, 1)
                } ?: listOf()

        // The account filter lives only in this thread query. The join applies it to the
        // representations below.
        val threadsBuilder = getDao<MailThread, Any>(MailThread::class.java).queryBuilder().apply {
            where().eq("account", params)
        }

        val collectFromThreads = getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).queryBuilder()
                .join(threadsBuilder)
                .where()
                .eq("folder_id", MailBoxFolder.trashFolderId())
                .and()
                .eq("is_newsletter", true)
                .and()
                .raw("changes & 16 == 16")
                .query()
                ?.map {
                    // Threads are weighted by unread count, so a trashed thread with 3 unread
                    // messages adds 3 under its last message id.
                    KarmaDegradation(it.from, it.lastMessageId, it.unreadCount)
                } ?: listOf()

        val dbResult = collectFromMessages + collectFromThreads
        // Handed over as the response object, where SaveKarmaEffectCmd reads the list.
        return AsyncDbHandler.CommonResponse<MailMessage, String>(dbResult as Any)
    }
}
