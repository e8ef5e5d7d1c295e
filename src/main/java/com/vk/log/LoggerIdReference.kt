package com.vk.log

/**
 * Reference to the id function of the logger <br/><br/>
 * Ссылка на функцию id логировщика
 */
internal class LoggerIdReference internal constructor(private val receiver: L) : (String) -> String {

    /**
     * Forwards to id on the captured receiver instance, keeping that instance reachable.
     */
    override fun invoke(value: String): String = receiver.id(value)
}
