package com.vk.log

import java.util.concurrent.ExecutorService

/**
 * Executor service provider <br/><br/>
 * Провайдер сервиса исполнителей
 */
internal object ExecutorServiceProvider : () -> ExecutorService {

    /**
     * Reads settings on each call, so a replaced provider takes effect immediately.
     */
    override fun invoke(): ExecutorService = L.settings.executorServiceProvider.invoke()
}
