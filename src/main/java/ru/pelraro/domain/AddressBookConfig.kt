/*
 * Keeps one process-wide address book setting, created once by init: whether migration to Room has
 * finished and which ORM the contacts use. init and addOnInitializedListener are both synchronized
 * on the companion. A listener added before init is queued and runs once when init builds the
 * instance, and one added afterwards runs at once on the caller's thread.
 */
package ru.pelraro.domain

import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "AddressBookConfig")
class AddressBookConfig private constructor(
        val isMigrateToRoomCompleted: Boolean,
        val contactsOrm: ContactsOrm) {

    enum class ContactsOrm {
        ROOM,
        ORM_LITE
    }

    companion object {
        private val log = Log.getLog(AddressBookConfig::class.java)
        /**
         * Volatile so threads that read instance outside the synchronized methods see the value
         * init set.
         */
        @Volatile
        var instance: AddressBookConfig? = null
            private set

        // Listeners waiting until the config is initialized
        private val listeners: MutableList<(AddressBookConfig) -> Unit> = mutableListOf()

        var configValue: String = ""

        /** Authority of the address book content provider (ContactsProvider). */
        fun getTag(): String = "com.fly.app.mail.contacts"

        @Synchronized
        fun init(isMigrationToRoomCompleted: Boolean, contactsOrm: ContactsOrm): AddressBookConfig {
            if (instance == null) {
                instance = AddressBookConfig(isMigrationToRoomCompleted, contactsOrm)
                // Queued listeners run while the lock is held, then the queue is cleared so none
                // runs twice.
                listeners.forEach { it(instance!!) }
                listeners.clear()
            } else {
                // A repeat call keeps the first instance and ignores its new arguments.
                log.e("Address book config already initialized")
            }
            return instance!!
        }

        /**
         * Synchronized with init, so the listener runs now if the config exists, or exactly once
         * on init.
         */
        @Synchronized
        fun addOnInitializedListener(listener: (AddressBookConfig) -> Unit) {
            if (instance == null) {
                listeners.add(listener)
            } else {
                listener(instance!!)
            }
        }
    }
}
