/*
 * Loads every local notification filter row with no condition, so params is passed as null, and
 * returns the full list in a CommonResponse.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.LocalNotificationFilter

class GetAllSenderFiltersDbCmd(context: Context) :
        DatabaseCommandBase<LoadLocalNotificationFiltersDbCmd.Params, LocalNotificationFilter, Int>(
                context,
                LocalNotificationFilter::class.java,
                null) {

    override fun execute3(dao: Dao<LocalNotificationFilter, Int>): AsyncDbHandler.CommonResponse<LocalNotificationFilter, Int> {
        val rules = dao.queryBuilder().query()
        return AsyncDbHandler.CommonResponse(rules)
    }
}
