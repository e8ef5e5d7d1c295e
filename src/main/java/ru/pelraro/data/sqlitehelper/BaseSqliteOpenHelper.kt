/*
 * Abstract helper that passes the database name, cursor factory and version unchanged to
 * MailOrmLiteSqliteOpenHelper, adding only a class-level logger configured for verbose level under
 * the BaseSqliteOpenHelper tag.
 */
package ru.pelraro.data.sqlitehelper

import android.content.Context
import org.sqlite.database.sqlite.SQLiteDatabase
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "BaseSqliteOpenHelper")
abstract class BaseSqliteOpenHelper(
    context: Context,
    databaseName: String,
    factory: SQLiteDatabase.CursorFactory?,
    databaseVersion:Int)
    : MailOrmLiteSqliteOpenHelper(context, databaseName, factory, databaseVersion)
{
    companion object{
        private val log61 = Log.getLog(BaseSqliteOpenHelper::class.java)
    }
}
