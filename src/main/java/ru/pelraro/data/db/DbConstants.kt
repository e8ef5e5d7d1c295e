package ru.pelraro.data.db

/**
 * Constants of the contacts Room database.
 */
object DbConstants {
    const val CONTACTS_ROOM_DB_VERSION = 1
}
