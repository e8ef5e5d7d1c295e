package com.vk.log

/**
 * An object is to check whether the logger writes to a file or not <br/><br/>
 * Объект для проверки производится ли в данный момент записи в лог в файл или нет
 */
internal class LoggingToFileCondition(private val forced: Boolean) : () -> Boolean {
    /**
     * When forced is true, file logging is reported regardless of the logger's current state.
     */
    override fun invoke(): Boolean = forced || L.isLoggingToFile()
}
