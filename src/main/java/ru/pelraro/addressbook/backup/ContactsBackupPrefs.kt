/*
 * Contract for persisting whether contact export is enabled and the last backup period.
 */
package ru.pelraro.addressbook.backup

interface ContactsBackupPrefs {
    fun isContactExportEnabled(): Boolean
    fun setContactExportEnabled(value: Boolean)
    fun setLastBackupPeriod(value: Int)
    fun getLastBackupPeriod(): Int
}
