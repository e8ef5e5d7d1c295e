/*
 * Looks up the Address row matching both account and message id, the pair that the table keeps
 * unique.
 */
package ru.pelraro.data.cmd.database.taxi

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import java.sql.SQLException

class GetAddressCommand(context: Context, params: Params)
    : DatabaseCommandBase<GetAddressCommand.Params, Address, Int>(
        context,
        Address::class.java,
        params
    ) {
    @Throws(SQLException::class)
    override fun execute3(dao: Dao<Address, Int>): AsyncDbHandler.CommonResponse<Address, Int> {
        val builder = dao.queryBuilder().where()
            .eq("account", params.account)
            .and()
            .eq("msg_id", params.msgId)
        // queryForFirst gives null when nothing matches. The count passed along is 1 whether or
        // not a row was found.
        return AsyncDbHandler.CommonResponse(builder.queryForFirst(), 1)
    }

    data class Params(
        val account: String,
        val msgId: String
    )

}
