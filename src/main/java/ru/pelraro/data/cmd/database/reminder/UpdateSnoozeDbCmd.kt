/*
 * Sets a new snooze date on one message of an account, then brings its thread's snooze date in
 * line. It returns the message's previous snooze date.
 */
package ru.pelraro.data.cmd.database.reminder

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread

class UpdateSnoozeDbCmd(context: Context, params: Params) :
        DatabaseCommandBase<UpdateSnoozeDbCmd.Params, MailMessage, String>(context, MailMessage::class.java, params) {

    override fun execute3(dao: Dao<MailMessage, String>): AsyncDbHandler.CommonResponse<MailMessage, String> {
        val mail = dao.queryBuilder().where()
                .eq("_id", params.messageId).and()
                .eq("account", params.accountName)
                .queryForFirst()
        // The response value is the old snooze date, or -1 when no message with that id exists in
        // the account. For example, moving a snooze from 100 to 200 returns 100.
        val oldSnoozeDate = if (mail != null) {
            val oldSnoozeDate = mail.snoozeDate
            mail.snoozeDate = params.snoozeDate
            // The message is saved before the thread is recomputed, because the thread takes the
            // latest snooze date among its messages and must see the new value.
            dao.update(mail)
            // A message with a null or blank thread id skips the thread update.
            mail.mailThreadId?.takeIf { !it.isBlank() }?.let {
                propagateSnoozeDate(it)
            }
            oldSnoozeDate
        } else {
            -1L
        }
        return AsyncDbHandler.CommonResponse<MailMessage, String>(oldSnoozeDate)

    }

    data class Params(val accountName: String, val messageId: String, val snoozeDate: Long)

    private fun propagateSnoozeDate(threadId: String): Int {
        /**
         * A new updater is built on each call from this command's message and thread DAOs.
         */
        return SnoozeDateUpdater(params.accountName, getDao2(MailMessage::class.java), getDao2(MailThread::class.java))
                .updateThreadSnoozeDate(threadId)
    }
}
