package ru.pelraro.search.offlinesearch

import com.j256.ormlite.android.AndroidConnectionSource
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * ORMLite connection source over a database opened through the SQLite bindings; the work goes to
 * the platform database the bindings wrap.
 */
class CustomSqliteConnectionSource(database: SQLiteDatabase) :
    AndroidConnectionSource(database.androidDatabase)
