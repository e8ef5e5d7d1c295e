package ru.pelraro.util.push.provider

import java.io.IOException

/**
 * Провайдер для получения дополнительных параметров клиента
 */
interface ClientInfoProvider {

    /**
     * Необязательные параметры для клиента для передачи в сервис среди основных параметров
     * для Pusher-а.
     * Ключами в возвращаемой мапе должны быть названия параметров, а значениями
     * - их значения.
     */
    @get:Throws(IOException::class)
    val clientInfo: Map<String, String>
}
