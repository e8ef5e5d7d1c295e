package ru.pelraro.util.log

/**
 * No-op logger; every level discards the message and throwable.
 */
class EmptyLogger: Logger {

    override fun info(message: String, throwable: Throwable?) {
        // here is nothing to do
    }

    override fun error(message: String, throwable: Throwable?) {
        // here is nothing to do
    }

    override fun warn(message: String, throwable: Throwable?) {
        // here is nothing to do
    }

    override fun verbose(message: String, throwable: Throwable?) {
        // here is nothing to do
    }

    override fun debug(message: String, throwable: Throwable?) {
        // here is nothing to do
    }

    /**
     * Child loggers are silent too; the tag is ignored.
     */
    override fun createLogger(tag: String): Logger = EmptyLogger()
}
