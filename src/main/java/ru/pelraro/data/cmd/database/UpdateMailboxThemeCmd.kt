/*
 * Writes a theme string into the theme column of the MailboxProfile row whose _id equals the given
 * mailbox account, and returns the number of updated rows. The theme is handed to the base as
 * params, and that is the value the update uses. The theme field here only feeds the log line.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.util.log.Log

/**
 * Update mailbox theme profile command
 */
class UpdateMailboxThemeCmd(applicationContext: Context, mailboxContext: String, theme: String) : DatabaseCommandBase<String, MailboxProfile, Int>(applicationContext, MailboxProfile::class.java, theme) {

    companion object {
        private val log = Log.getLog(UpdateMailboxThemeCmd::class.java)
    }

    private val appContext: Context = applicationContext
    private val account: String = mailboxContext
    private val theme: String = theme

    override fun execute3(dao: Dao<MailboxProfile, Int>): CommonResponse<MailboxProfile, Int> {
        val updateBuilder = dao.updateBuilder()
        updateBuilder.updateColumnValue("theme", params)
                .where().eq("_id", account)
        log.d("update theme for account - $account with theme value - $theme")
        // update() returns 0 when no profile has that _id.
        return CommonResponse(updateBuilder.update())
    }
}
