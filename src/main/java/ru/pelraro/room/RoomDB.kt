package ru.pelraro.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.pelraro.glasha.data.dao.FolderGrantsDao
import ru.pelraro.glasha.data.dao.UserGrantsDao
import ru.pelraro.glasha.domain.models.db.FolderGrantsDbDto
import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto

/**
 * Room database of shared-folder grants; RoomDB_Impl is its generated implementation.
 */
@Database(entities = [FolderGrantsDbDto::class, UserGrantsDbDto::class], version = 2, exportSchema = false)
abstract class RoomDB : RoomDatabase() {

    abstract fun getFolderGrantsDao(): FolderGrantsDao

    abstract fun getUserGrantsDao(): UserGrantsDao

    fun grantDao(): FolderGrantsDao = getFolderGrantsDao()

    fun grantAccountDao(): UserGrantsDao = getUserGrantsDao()

    companion object {
        @Volatile
        private var instance: RoomDB? = null

        @JvmStatic
        fun getInstance(context: Context): RoomDB {
            return instance ?: synchronized(RoomDB::class.java) {
                instance ?: Room.databaseBuilder(context.applicationContext, RoomDB::class.java, "mail_room_db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
