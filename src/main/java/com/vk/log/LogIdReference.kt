package com.vk.log

/**
 * Reference to the id function of the logger <br/><br/>
 * Ссылка на функцию id логировщика
 */
internal class LogIdReference internal constructor(private val receiver: L) : (String) -> String {

    /**
     * Same forwarding as the other reference; calls id on the captured receiver.
     */
    override fun invoke(value: String): String = receiver.id(value)
}
