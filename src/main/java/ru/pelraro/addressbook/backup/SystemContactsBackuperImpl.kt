/*
 * Turns periodic contact export on and off by recording an enabled flag in ContactsBackupPrefs and
 * by enqueuing or cancelling a repeating, network-constrained SystemContactsBackupWorker job under
 * one fixed unique id. performBackup enqueues with KEEP, so a job already scheduled under that id
 * is left as it is. reschedule does nothing unless the flag is set, and otherwise enqueues with
 * REPLACE so that a changed period from configuration takes effect. Every request that is built
 * also stores the period it used, and getBackupPeriod reports that value back.
 */
package ru.pelraro.addressbook.backup

import java.util.concurrent.TimeUnit
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "SystemContactsBackuper")
class SystemContactsBackuperImpl(
        private val prefs: ContactsBackupPrefs,
        private val workScheduler: WorkScheduler,
        private val configRepo: ConfigurationRepository
) : SystemContactsBackuper {


    companion object {
        private val log = Log.getLog(SystemContactsBackuperImpl::class.java)
        private const val WORKER_ID = "SystemContactUploadWorkerUniqueId"
        private const val SCHEDULE_DELAY = 10L
    }

    private fun buildWorkRequest(rule: WorkRequest.ExistingWorkRule): WorkRequest {
        val period = configRepo.getConfiguration().getContactsExportConfig().getPeriodHours()
        // The period is saved before the request is built, so getBackupPeriod returns the interval
        // of the last built request rather than whatever the configuration holds now.
        prefs.setLastBackupPeriod(period)
        log.d("Schedule contact export worker with period: $period hours")
        // The period is read in hours, so a configured 24 gives a 24-hour repeat interval; the
        // initial delay is SCHEDULE_DELAY seconds.
        return WorkRequest.Builder(SystemContactsBackupWorker::class.java, WORKER_ID)
                .setInitialDelay(SCHEDULE_DELAY, TimeUnit.SECONDS)
                .setRule(rule)
                .setRepeatInterval(period.toLong(), TimeUnit.HOURS)
                .setConstraints(WorkRequest.Constraints.NETWORK)
                .build()
    }

    override fun cancelBackup() {
        log.d("Contact export turning off")
        // Clearing the flag as well as cancelling the work means a later reschedule call will not
        // enqueue the job again.
        prefs.setContactExportEnabled(false)
        workScheduler.cancelWork(WORKER_ID)
    }

    override fun performBackup() {
        log.d("Contact export turning on")
        prefs.setContactExportEnabled(true)
        workScheduler.enqueue(buildWorkRequest(WorkRequest.ExistingWorkRule.KEEP))
    }

    override fun reschedule() {
        if (prefs.isContactExportEnabled()) {
            log.d("Contact export reschedule")
            workScheduler.enqueue(buildWorkRequest(WorkRequest.ExistingWorkRule.REPLACE))
        }
    }

    override fun isBackupEnabled() = prefs.isContactExportEnabled()

    override fun getBackupPeriod() = prefs.getLastBackupPeriod()
}
