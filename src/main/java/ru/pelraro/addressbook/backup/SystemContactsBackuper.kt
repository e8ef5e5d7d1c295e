package ru.pelraro.addressbook.backup

/**
 * Contract for controlling the system contacts backup and reading its settings.
 */
interface SystemContactsBackuper {
    fun isBackupEnabled(): Boolean

    fun getBackupPeriod(): Int

    fun performBackup()

    fun cancelBackup()

    fun reschedule()
}
