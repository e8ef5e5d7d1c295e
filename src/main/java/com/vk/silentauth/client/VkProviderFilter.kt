package com.vk.silentauth.client

/**
 * Позволяет использовать фильтр для сервисов авторизации.
 */
fun interface VkProviderFilter {

    /**
     * Проверить [hostPackage] баундовского сервиса для авторизации.
     *
     * true – можно создавать соединение с данным сервисом;
     * false — попытка создавать соединение будет проигнорирована.
     *
     */
    fun checkProvider(hostPackage: String): Boolean

    /**
     * DUMMY accepts every host package, so no connection attempt is ignored.
     */
    companion object {

        /**
         * Реализация [VkProviderFilter], для которой всегда успешно будет проверяние.
         */
        val DUMMY = VkProviderFilter { true }
    }
}
