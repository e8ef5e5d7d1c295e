package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase

/** A stats store kept in SQLite; create makes its tables in an empty database. */
interface DatabaseStorage {
    fun create(db: SQLiteDatabase)
}

/** Drops every table of the database, leaving the system ones. */
internal fun dropAll(db: SQLiteDatabase) {
    val tables = db.rawQuery(
        "SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name != ?",
        arrayOf("table", "sqlite_%", "android_metadata")
    ).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }
    tables.forEach { db.execSQL("DROP TABLE IF EXISTS \"$it\"") }
}
