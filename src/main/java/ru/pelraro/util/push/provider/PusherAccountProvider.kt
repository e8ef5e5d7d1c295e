package ru.pelraro.util.push.provider

import ru.pelraro.util.push.PusherApplicationType

/**
 * Провайдер Pusher-аккаунта
 */
interface PusherAccountProvider {

    /**
     * Возвращает Pusher-аккаунт в виде логина(без домена) на почтовом сервисе
     * @param userIdentifier идентификатор пользователя
     * @param app тип приложения для которого требуется Pusher-аккаунт
     * @return pusher-аккаунт в виде строки
     */
    fun getAccount(userIdentifier: String, app: PusherApplicationType): String?
}
