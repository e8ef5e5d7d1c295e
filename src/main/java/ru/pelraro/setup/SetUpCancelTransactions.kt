package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler

/**
 * Money transfers the user cancelled while offline are sent to the server once a network is there.
 */
class SetUpCancelTransactions : SetUp {

    override fun setUp(application: MailApplication) {
        application.locator.locate(WorkScheduler::class.java).enqueue(
            WorkRequest.Builder(SyncCancelledTransactionsWorker::class.java, WORK_NAME)
                .setRule(WorkRequest.ExistingWorkRule.KEEP)
                .setConstraints(WorkRequest.Constraints.NETWORK)
                .build()
        )
    }

    private companion object {
        const val WORK_NAME = "cancel_transactions"
    }
}
