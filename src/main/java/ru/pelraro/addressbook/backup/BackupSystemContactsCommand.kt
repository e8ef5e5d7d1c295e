/*
 * Backs up the device address book to a server as a composite command, uploading only when the
 * contacts differ from a snapshot stored in a local database. Each step runs as a child command
 * through executeCommand. First the snapshot is read and mapped to domain contacts, then the
 * system contacts are loaded. Last, the contacts are mapped to server contacts and uploaded
 * together with the device id. Empty, oversized and unchanged address books end with success and
 * no upload, and every path reports its outcome and a contact count to analytics.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import ru.pelraro.addressbook.backup.database.DomainAndDatabaseContactMapper
import ru.pelraro.addressbook.backup.database.GetContactsFromDbCommand
import ru.pelraro.addressbook.backup.database.SaveContactsToDbCommand
import ru.pelraro.addressbook.backup.server.DomainAndServerContactMapper
import ru.pelraro.addressbook.backup.server.UploadContactsToServerCommand
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.deviceinfo.DeviceId
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.CompositeCommand
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.systemaddressbook.model.Contact
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "UploadSystemContactsCommand")
class BackupSystemContactsCommand(
    private val context: Context
) : CompositeCommand<Result<Unit, Unit>>() {

    /**
     * Runs the backup pipeline in order: read the stored snapshot, read the system address book,
     * skip if nothing changed, then upload and, once uploaded, save the snapshot locally. Every
     * exit reports exactly one analytics result.
     */
    override fun onExecuteCommands(): Result<Unit, Unit> {
        // Fetched once so that each exit path below reports through the same analytics instance.
        val analytics = MailAppDependencies.analytics(context)
        log.d("Start system contacts backup.")
        analytics.contactExportStarted()

        // A null or unsuccessful result stops the run with ERROR_DATABASE before the system book
        // is read. A null item list counts as an empty snapshot, so any non-empty address book
        // then differs by size and is uploaded.
        val dbContacts = executeCommand(GetContactsFromDbCommand(context)).run {
            if (this == null || !isSuccess) {
                log.e("System contact's database backup fetching failed.")
                analytics.contactExportAttemptionResult(AnalyticsResult.ERROR_DATABASE, 0)
                return Result.failure()
            }
            items?.map(DomainAndDatabaseContactMapper::toDomain).orEmpty()
        }
        // Any result other than Success, null included, falls to the else branch and stops the run
        // with ERROR_SYSTEM. An empty list still counts as Success here and is handled by the next
        // check.
        val contacts = when (val result = executeCommand(GetContactsFromSystemCommand(context))) {
            is Result.Success -> result.value
            else -> {
                log.e("Actual addressbook fetching failed.")
                analytics.contactExportAttemptionResult(AnalyticsResult.ERROR_SYSTEM, 0)
                return Result.failure()
            }
        }
        // An empty address book ends with success and leaves the stored snapshot as it is.
        if (contacts.isEmpty()) {
            log.d("There is no contacts. Doing nothing.")
            analytics.contactExportAttemptionResult(AnalyticsResult.NO_CONTACTS, 0)
            return Result.success()
        }
        // The limit is strict: 1000 contacts go on to the next step, while 1001 are skipped with
        // success and the real count is reported.
        if (contacts.size > 1000) {
            log.d("More than 1000 are in addressbook, skipping...")
            analytics.contactExportAttemptionResult(AnalyticsResult.OVERSIZED, contacts.size)
            return Result.success()
        }
        if (areSame(dbContacts, contacts)) {
            log.d("Contacts are the same. Doing nothing.")
            analytics.contactExportAttemptionResult(AnalyticsResult.SAME, contacts.size)
            return Result.success()
        }
        // Entities are built from the same list that is uploaded, so the snapshot saved later
        // matches what was sent.
        val entities = contacts.map(DomainAndDatabaseContactMapper::toEntity)

        log.d("Start uploading to server")
        val params = UploadContactsToServerCommand.Params(
            DeviceId().getDeviceId(context),
            contacts.map(DomainAndServerContactMapper::toServerContact),
            context
        )
        // This value goes to the upload command as shouldStripDomain, and its effect lies inside
        // that command.
        val shouldStripDomain = MigrateToPostUtils.isMigrationFlag27(context)
        val status = executeCommand(UploadContactsToServerCommand(context, params, shouldStripDomain))
        // Only CommandStatus.OK counts as uploaded. Any other status reports ERROR_SERVER with the
        // contact count and fails the command.
        return if (status is CommandStatus.OK) {
            // The snapshot is saved only after a successful upload (its result is not checked), so
            // a failed upload leaves the old snapshot and the next run uploads the contacts again.
            log.d("Saving contact to database")
            executeCommand(SaveContactsToDbCommand(context, entities))
            analytics.contactExportAttemptionResult(AnalyticsResult.SUCCESS, contacts.size)
            Result.success()
        } else {
            analytics.contactExportAttemptionResult(AnalyticsResult.ERROR_SERVER, contacts.size)
            Result.failure()
        }
    }

    // Compares both lists regardless of their order.
    private fun areSame(oldList: List<Contact>, newList: List<Contact>): Boolean {
        // This check is needed first because zip stops at the shorter list, so lists of unequal
        // size would otherwise compare only a prefix.
        if (oldList.size != newList.size) return false
        // Sorting both lists by bookId lets zip pair contacts by position, and the pairs are
        // compared with Contact's equals. For example, old [b2, b1] and new [b1, b2] both sort to
        // [b1, b2], so the lists count as the same.
        val oldListSorted = oldList.sortedBy(Contact::bookId)
        val newListSorted = newList.sortedBy(Contact::bookId)
        return oldListSorted.zip(newListSorted).all {
            it.first == it.second
        }
    }

    /**
     * Labels passed as the first argument of contactExportAttemptionResult, with one sent per exit
     * path of onExecuteCommands.
     */
    private object AnalyticsResult {
        const val ERROR_DATABASE = "error_db"
        const val ERROR_SYSTEM = "error_system"
        const val NO_CONTACTS = "no_contacts"
        const val OVERSIZED = "oversized"
        const val SAME = "same"
        const val SUCCESS = "success"
        const val ERROR_SERVER = "error_server"
    }

    companion object {
        /**
         * A single logger shared by all instances, which writes under the tag set in LogConfig.
         */
        private val log = Log.getLog(BackupSystemContactsCommand::class.java)
    }
}
