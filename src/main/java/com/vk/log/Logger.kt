package com.vk.log

/**
 * Abstract logger <br/><br/>
 * Логировщик
 */
interface Logger {

    /**
     * Logging the request <br/><br/>
     * Логирование запроса
     * @param msg main message <br/><br/>
     *            основное сообщение
     */
    fun log(msg: String) {}

    /**
     * Logging the request <br/><br/>
     * Логирование запроса
     * @param e error (throwable object) <br/><br/>
     *          ошибка (объект исключения)
     * @param msg main message <br/><br/>
     *            основное сообщение
     */
    fun logError(e: Throwable, msg: String) {}

    /**
     * EMPTY inherits the no-op defaults, so it silently ignores every message and error.
     */
    companion object {

        /**
         * Empty logger <br/><br/>
         * Пустой логировщик
         */
        val EMPTY: Logger = object : Logger {}
    }
}
