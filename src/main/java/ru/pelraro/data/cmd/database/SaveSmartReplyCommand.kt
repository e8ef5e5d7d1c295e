/*
 * Inserts each given smart reply as a new row and returns the sum of the row counts reported by
 * dao.create, which is 0 for empty input.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.entities.SmartReply

class SaveSmartReplyCommand(context: Context, smartReplies: Iterable<SmartReply>) :
    DatabaseCommandBase<Iterable<SmartReply>, SmartReply, Int>(context, SmartReply::class.java, smartReplies.map { it.copy() }) {

    override fun execute3(dao: Dao<SmartReply, Int>): CommonResponse<SmartReply, Int> {
        return CommonResponse(params.map {reply ->
            dao.create(reply)
        }.sum())
    }

}
