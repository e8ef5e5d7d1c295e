package com.vk.log

/**
 * Additional file logger <br/><br/>
 * Дополнительный файловый логировщик.
 */
interface ExtraFileLogger {

    /**
     * Logging the request <br/><br/>
     * Логирование запроса
     * @param type log type <br/><br/>
     *             тип лога
     * @param msg main message <br/><br/>
     *            основное сообщение
     * @param ex throwable object <br/><br/>
     *           объект исключения
     * @param sync sync write <br/><br/>
     *             синхронная запись
     */
    fun log(type: L.LogType, msg: String, ex: Throwable? = null, sync: Boolean = false)

    /**
     * Releasing resources occupied by a logger <br/><br/>
     * Освобождение ресурсов, занимаемых логировщиком
     */
    fun release()
}
