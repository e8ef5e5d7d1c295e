package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase

/**
 * При обновлении БД старые данные не важны,
 * можно удалить и создать базу с нуля
 */
internal class DatabaseRecreateAction(private val storage: DatabaseStorage) : (SQLiteDatabase) -> Unit {
    /**
     * Order matters: tables are dropped first so create() starts from an empty schema, which
     * discards every stored row.
     */
    override fun invoke(db: SQLiteDatabase) {
        dropAll(db)
        storage.create(db)
    }
}
