package com.vk.superapp.core.vendor

import android.content.Context
import java.util.concurrent.Executor

/**
 * Интерфейс провайдера идентификатора устройства.
 */
interface SuperappDeviceIdProvider {

    /**
     * Получает идентификатор устройства.
     *
     * @return device_id или null, если недоступен
     */
    fun getDeviceId(): String?

    /**
     * Возвращает ключ для статистики.
     */
    fun getStatsKey(): String

    /**
     * Инициализирует провайдер.
     *
     * @param context Context для инициализации
     * @param executor Executor для выполнения задач
     */
    fun init(context: Context, executor: Executor)
}
