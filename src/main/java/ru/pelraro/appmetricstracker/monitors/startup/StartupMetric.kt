/*
 * A serializable startup record holding elapsed time, screen name and data source, with a nested
 * serializer object that converts it to and from JSON text under the key app_startup.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer

@SerialName("app_startup")
@Serializable
data class StartupMetric(
    @SerialName("time_in_millis")
    val startUpTime: Long,
    val page: String,
    @SerialName("data_source")
    val dataSource: StartupDataSource,
): AppMetric {

    object Serializer: AppMetricSerializer<StartupMetric>() {
        override val key: String = "app_startup"
        override fun serialize(metric: StartupMetric): String {
            return serializer.encodeToString(metric)
        }
        override fun deserialize(json: String): StartupMetric {
            return serializer.decodeFromString(json)
        }
    }
}
