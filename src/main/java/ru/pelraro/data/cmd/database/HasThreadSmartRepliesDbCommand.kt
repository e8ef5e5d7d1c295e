/*
 * Answers whether one thread of an account has smart replies by reading only its with_smart_reply
 * column. If no thread row matches the account and id, the response carries false, the same as for
 * a thread without them.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.entities.MailThread
import ru.pelraro.network.AccountAndIDParams

class HasThreadSmartRepliesDbCommand(context: Context, params: AccountAndIDParams<String>) : DatabaseCommandBase<AccountAndIDParams<String>, MailThread, String>(context, MailThread::class.java, params) {

    override fun execute3(dao: Dao<MailThread, String>): AsyncDbHandler.CommonResponse<MailThread, String> {
        return dao.queryBuilder()
            .selectColumns("with_smart_reply")
            .where()
            .eq("account", params.account)
            .and()
            .eq("_id", params.entityId)
            .queryForFirst()
            ?.hasSmartReply()
            ?.let { AsyncDbHandler.CommonResponse(it) }
            ?: AsyncDbHandler.CommonResponse(false)
    }

}
