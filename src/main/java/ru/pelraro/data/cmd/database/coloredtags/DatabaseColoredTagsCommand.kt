/*
 * Base for commands that change the labels of one message, whose id is the command's params. The
 * subclasses use its lookups: the message itself, the thread representation the message belongs
 * to, and whether any message of a thread still carries a given label.
 */
package ru.pelraro.data.cmd.database.coloredtags

import android.content.Context
import java.sql.SQLException
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MessageLabel

abstract class DatabaseColoredTagsCommand(context: Context, msgId: String) :
                DatabaseCommandBase<String, MessageLabel, Boolean>(context, MessageLabel::class.java, msgId) {

    private val mailMessageDao = getDao<MailMessage, Any>(MailMessage::class.java)

    @Throws(SQLException::class)
    fun findMailMessage(): MailMessage? {
        return mailMessageDao.queryBuilder().where().eq("_id", params).queryForFirst()
    }

    @Throws(SQLException::class)
    fun findMailThreadRepresentation(mailThreadId: String?, folder: Long): MailThreadRepresentation? {
        val queryBuilder = getDao<MailThreadRepresentation, Any>(MailThreadRepresentation::class.java).queryBuilder()
        if (mailThreadId == null) {
            queryBuilder.where().eq("last", params)
        } else {
            val mailThreadDao = getDao<MailThread, Any>(MailThread::class.java)
            val innerQueryBuilder = mailThreadDao.queryBuilder()
            innerQueryBuilder.where().eq("_id", mailThreadId)
            queryBuilder.join("mail_thread", "id", innerQueryBuilder)
                    .where()
                    .eq("folder_id", folder)
        }
        return queryBuilder.queryForFirst()
    }

    @Throws(SQLException::class)
    fun hasLabelInThread(mailThreadId: String, tag: String): Boolean {
        val queryBuilder = mailMessageDao.queryBuilder()
        queryBuilder.where().eq("mail_thread_id", mailThreadId)
        return getDao<MessageLabel, Any>(MessageLabel::class.java).queryBuilder()
                .join("message", "id", queryBuilder)
                .where()
                .eq("label", tag)
                .queryForFirst() != null
    }
}
