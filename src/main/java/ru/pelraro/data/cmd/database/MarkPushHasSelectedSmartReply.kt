/*
 * Marks stored NewMailPush rows for one message and profile as having a selected smart reply and
 * returns how many rows changed.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.util.push.NewMailPush

class MarkPushHasSelectedSmartReply(
        context: Context,
        params: Params
) : DatabaseCommandBase<MarkPushHasSelectedSmartReply.Params, NewMailPush, Int>(context, NewMailPush::class.java, params) {

    override fun execute3(dao: Dao<NewMailPush, Int>): AsyncDbHandler.CommonResponse<NewMailPush, Int> {
        val updateBuilder = dao.updateBuilder()
        // Both message_id and profile_id must match. login is typed Any and is passed as is as the
        // profile_id value. No match yields a response with count 0.
        updateBuilder.where()
                .eq("message_id", params.msgId)
                .and().eq("profile_id", params.login)
        updateBuilder.updateColumnValue("reply_selected", true)
        return AsyncDbHandler.CommonResponse(updateBuilder.update())
    }

    data class Params(val login: Any, val msgId: String)
}
