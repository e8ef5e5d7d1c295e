/*
 * Room entity for one stored metric: a type string and its parameters text.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AppMetricModel(
    @PrimaryKey val metricId: Long = 0,
    val type: String,
    val params: String,
)
