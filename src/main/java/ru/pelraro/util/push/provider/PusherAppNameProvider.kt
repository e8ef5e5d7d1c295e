package ru.pelraro.util.push.provider

import ru.pelraro.util.push.PusherApplicationType

/**
 * Провайдер имени приложения для Pusher
 */
interface PusherAppNameProvider {

    /**
     * Возвращает имя приложения для отправки в Pusher.
     *
     * @param app для какого сервиса формируется
     * @return имя приложения для отправки в Pusher
     */
    fun getPusherAppName(app: PusherApplicationType, provider: PushInfoProvider): String
}
