/*
 * Inserts a copy of the given Address and responds with the result of the DAO's create call.
 */
package ru.pelraro.data.cmd.database.taxi

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import java.sql.SQLException

class SaveAddressCommand(context: Context, params: Address)
    : DatabaseCommandBase<Address, Address, Int>(
        context,
        Address::class.java,
        params
    ) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<Address, Int>): AsyncDbHandler.CommonResponse<Address, Int> {
        // dao.create returns a row count rather than an entity, so the response is built from that
        // number; the generated id is set on the copy.
        val address = dao.create(params.copy())
        return AsyncDbHandler.CommonResponse(address)
    }

}
