/*
 * Creates a new SystemContactsBackuperImpl on each create call. Its prefs and work scheduler come
 * from Locator and its configuration from ConfigurationRepository, and nothing is cached between
 * calls.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.utils.Locator

class SystemContactsBackuperFactoryImpl(private val context: Context) :
    SystemContactsBackuperFactory {
    override fun create(): SystemContactsBackuper {
        return SystemContactsBackuperImpl(
            Locator.locate(context, ContactsBackupPrefs::class.java),
            Locator.locate(context, WorkScheduler::class.java),
            ConfigurationRepository.from(context)
        )
    }
}
