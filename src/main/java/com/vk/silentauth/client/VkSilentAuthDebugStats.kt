/*
 * Sends one debug statistics event summarizing a round of silent-auth provider results. The
 * payload holds the number of services, the total users they returned, a truncated error text for
 * each service, and the device id. It is serialized to JSON and sent through
 * DebugStatsEventBuilder.
 */
package com.vk.silentauth.client

import com.vk.silentauth.client.VkSilentAuthInfoProvider.SilentAuthResult
import com.vk.stat.sak.model.DebugStatsEventKey
import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.core.SuperappApiCore
import org.json.JSONObject

/**
 * Утилиты для аналитики.
 */
internal object VkSilentAuthDebugStats {

    /**
     * Отправить статистику по списку результата работ сервисов, предоставляющих данные для авторизации.
     */
    fun sendStatByResults(resultItems: List<SilentAuthResult>) {
        val servicesCount = resultItems.size
        // With an empty result list, both counts are 0 and the error text is empty.
        val usersCount = resultItems.sumOf { it.infoItems.size }
        // Стектрейс ошибки каждого сервиса, обрезанный до 200 символов
        val errorText = resultItems.joinToString(separator = "; ") { item ->
            val text = item.exception?.stackTraceToString().toString()
            // Items without an exception contribute the literal "null", because toString() is
            // applied to a null stack trace; a 500-character trace keeps its first 200.
            text.substring(0, minOf(text.length, 200))
        }

        val typeDebugStatsItem = SchemeStatSak.TypeDebugStatsItem(
            eventName = DebugStatsEventKey.SUPERAPPKIT_SILENT_AUTH.eventName,
            eventData = JSONObject()
                .put("services_count", servicesCount)
                .put("received_users_count", usersCount)
                .put("error_info", errorText)
                .put("device_id", SuperappApiCore.deviceId)
                .toString()
        )

        DebugStatsEventBuilder(item = typeDebugStatsItem).buildAndSend()
    }
}
