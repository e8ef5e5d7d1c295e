/*
 * Runs the OrmLite-to-Room contact copy as a WorkManager job, then sets the migration-completed
 * flag in the default shared preferences and logs it. The flag is written only after
 * migrateContacts returns, so if the copy throws, doWork ends without setting the flag or
 * returning success.
 */
package ru.pelraro.data.migration.room

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "FromOrmLiteToRoomWorker")
class FromOrmLiteToRoomWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        private val log = Log.getLog(FromOrmLiteToRoomWorker::class.java)
    }

    override fun doWork(): Result {
        FromOrmLiteToRoom(applicationContext).migrateContacts()
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putBoolean("key_is_contacts_migration_to_room_completed", true)
            .apply()
        log.i("Migration contacts from orm lite to room is completed")
        return Result.success()
    }
}
