/*
 * Provides the WorkScheduler service as a WorkSchedulerImpl that wraps the WorkManager instance
 * obtained for the application, and the class is open so subclasses can replace it.
 */
package ru.pelraro.setup

import androidx.work.WorkManager
import ru.pelraro.MailApplication
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.internal.work.WorkSchedulerImpl

open class SetUpWorkScheduler : SetUpService<WorkScheduler>(WorkScheduler::class.java) {
    override fun createService(application: MailApplication): WorkScheduler {
        return WorkSchedulerImpl(WorkManager.getInstance(application))
    }
}
