/*
 * Room database of social and phone entities for contacts, exposing three DAOs through one lazily
 * built, process-wide instance. getInstance uses double-checked locking on the class object. The
 * volatile field makes a built instance visible to other threads, and the second null check inside
 * the lock stops two racing callers from each building a database.
 */
package ru.pelraro.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.pelraro.data.dao.PhoneDao
import ru.pelraro.data.dao.RoomContactDao
import ru.pelraro.data.dao.SocialDao
import ru.pelraro.data.entity.PhoneEntity
import ru.pelraro.data.entity.SocialEntity

@Database(entities = [SocialEntity::class, PhoneEntity::class],
    version = DbConstants.CONTACTS_ROOM_DB_VERSION, exportSchema = false)
abstract class ContactsRoomDb : RoomDatabase() {

    abstract fun getRoomContactDao(): RoomContactDao
    abstract fun getPhoneDao(): PhoneDao
    abstract fun getSocialDao(): SocialDao

    companion object {

        @Volatile
        private var instance: ContactsRoomDb? = null
            private set

        private fun buildDatabase(context: Context) {
            instance = Room.databaseBuilder(context, ContactsRoomDb::class.java, "mail_contacts_v2.db")
                    .build()
        }

        fun getInstance(context: Context): ContactsRoomDb {
            if (instance == null) {
                synchronized(ContactsRoomDb::class.java) {
                    if (instance == null) {
                        buildDatabase(context)
                    }
                }
            }
            // buildDatabase always assigns instance before this point, so the non-null assertion
            // holds.
            return instance!!
        }
    }
}
