/*
 * Deletes messages of one account and folder whose mail_thread_id is set but has no matching
 * mail_thread row, and returns the deleted count. Messages with a null thread id are kept.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import java.sql.SQLException

class CleanMessagesAfterMerge protected constructor() :
        DatabaseCommandBase<CleanMessagesAfterMerge.Params, MailMessage, String>(null, null, null) {

    data class Params(val account: String, val folderId: Long)

    @Throws(SQLException::class)
    public override fun execute3(dao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        val threadQueryBuilder = getDao2<MailThread, Any>(MailThread::class.java).queryBuilder()
        /**
         * The raw text becomes "mail_thread_id = mail_thread._id", which ties the NOT EXISTS
         * subquery to each message's thread id; a message with thread id 7 is deleted only when no
         * thread has _id 7.
         */
        threadQueryBuilder.where().raw("%s = %s.%s".format(
                "mail_thread_id", "mail_thread", "_id"))
        val updateBuilder = dao.deleteBuilder()
        updateBuilder.where().eq("account", params.account).and().eq("mFolder", params.folderId)
            .and().isNotNull("mail_thread_id").and()
                .not().exists(threadQueryBuilder)
        return AsyncDbHandler.CommonResponse(updateBuilder.delete())
    }
}
