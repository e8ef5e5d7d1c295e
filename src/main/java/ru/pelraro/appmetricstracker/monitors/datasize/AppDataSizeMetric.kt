/*
 * Defines a serializable metric holding named byte sizes of app storage, written under the type
 * name app_data_size with its map in the field size_in_bytes. Its Serializer converts to and from
 * a JSON string through an instance named serializer, resolving the AppDataSizeMetric serializer
 * from that instance's serializersModule by reified type.
 */
package ru.pelraro.appmetricstracker.monitors.datasize

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

import kotlin.reflect.typeOf

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@SerialName("app_data_size")
@Serializable
data class AppDataSizeMetric(
    @SerialName("size_in_bytes")
    val appDataSizes: Map<String, Long>
) : AppMetric {

    object Serializer : AppMetricSerializer<AppDataSizeMetric>() {

        override val key: String = "app_data_size"

        override fun serialize(metric: AppDataSizeMetric): String {
            val serializer = serializer
            return serializer.encodeToString(
                serializer.serializersModule.serializer(typeOf<AppDataSizeMetric>()),
                metric
            )
        }

        override fun deserialize(json: String): AppDataSizeMetric {
            val serializer = serializer
            // The module lookup by KType returns a serializer typed to Any?, so the decoded value
            // must be cast back to AppDataSizeMetric.
            return serializer.decodeFromString(
                serializer.serializersModule.serializer(typeOf<AppDataSizeMetric>()),
                json
            ) as AppDataSizeMetric
        }
    }
}
