/*
 * Looks up an OrmLite DAO for an entity class from the helper for the configured database name,
 * returning null instead of throwing when the lookup fails with SQLException.
 */
package ru.pelraro.data.dao

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.database.DatabaseConfig
import java.sql.SQLException

object GlobalContentDaoProvider {
    @JvmStatic
    fun <T, ID> getDao(context: Context?, entityClass: Class<T>?): Dao<T, ID>? {
        var dao: Dao<T, ID>? = null
        try {
            val helper = OrmContentProvider.getDataBaseHelper(
                    context,
                    DatabaseConfig.getDatabaseName()
            )

            dao = helper.getDao(entityClass)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return dao
    }
}
