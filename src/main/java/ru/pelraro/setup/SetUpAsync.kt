package ru.pelraro.setup

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.pelraro.MailApplication

/**
 * Base for set-up steps whose work may leave the main thread: setUp hands setUpAsync to a shared
 * background thread, so start-up goes on without waiting for it.
 */
abstract class SetUpAsync : SetUp {

    override fun setUp(app: MailApplication) {
        executor.execute { setUpAsync(app) }
    }

    abstract fun setUpAsync(app: MailApplication)

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
