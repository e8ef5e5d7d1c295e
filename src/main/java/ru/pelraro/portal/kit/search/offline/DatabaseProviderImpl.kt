/*
 * Gives the offline search its database access, reading both the connection source and the
 * database file path from the ORM helper that getHelper fetches again on every property read.
 */
package ru.pelraro.portal.kit.search.offline

import android.content.Context
import ru.pelraro.data.dao.OrmContentProvider
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper
import ru.pelraro.search.offline.configurator.DatabaseProvider
import ru.pelraro.search.offlinesearch.CustomSqliteConnectionSource

class DatabaseProviderImpl(private val context: Context) : DatabaseProvider {

    override val connectionSource: CustomSqliteConnectionSource
        get() = getHelper().connectionSource

    override val databaseName: String
        get() = context.getDatabasePath(getHelper().databaseName).path

    private fun getHelper(): MailOrmLiteSqliteOpenHelper =
            OrmContentProvider.getDataBaseHelper(context,
                    "com.fly.app.mail.content")
}
