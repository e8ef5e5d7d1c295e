/*
 * Empties the MailEntityReference table. The delete builder has no WHERE clause, so every row is
 * removed, and the number deleted is returned in a CommonResponse.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.logic.content.MailEntityReference
import java.sql.SQLException

class CleanReferenceTableCommand(context: Context) :
        DatabaseCommandBase<Class<MailEntityReference>, MailEntityReference, Int>(context, MailEntityReference::class.java, MailEntityReference::class.java) {

    @Throws(SQLException::class)
    public override fun execute3(dao: Dao<MailEntityReference, Int>): CommonResponse<MailEntityReference, Int> {
        return CommonResponse(dao.deleteBuilder().delete())
    }

}
