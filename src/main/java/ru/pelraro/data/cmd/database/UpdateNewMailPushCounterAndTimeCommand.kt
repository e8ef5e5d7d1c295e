/*
 * For one profile, finds the stored new-mail pushes whose message_id is in the given list. It
 * stamps each with the new request time, raises its executed counter by one and saves every row
 * separately. The result is the sum of the row counts from those updates, so it is 0 when nothing
 * matched.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.util.push.NewMailPush

class UpdateNewMailPushCounterAndTimeCommand(context: Context, params: Params) :
        DatabaseCommandBase<UpdateNewMailPushCounterAndTimeCommand.Params, NewMailPush, Int>(
                context, NewMailPush::class.java, params) {
    override fun execute3(dao: Dao<NewMailPush, Int>): CommonResponse<NewMailPush, Int> {
        return CommonResponse(dao.queryBuilder()
                .where()
                .eq("profile_id", params.login).and()
                .`in`("message_id", params.msgIds)
                .query()
                .map { push ->
                    push.lastRequestedTime = params.newTime
                    push.requestExecutedCount++
                    dao.update(push)
                }
                .sum())
    }

    data class Params(val login: String, val msgIds: Iterable<String>, val newTime: Long)
}
