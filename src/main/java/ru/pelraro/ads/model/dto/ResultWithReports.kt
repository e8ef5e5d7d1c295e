package ru.pelraro.ads.model.dto

import ru.pelraro.ads.model.error.Reportable

/**
 * Result together with its reports.
 *
 * @property result the result.
 * @property reports reports collected for the result.
 */
data class ResultWithReports<T>(
    val result: T,
    val reports: Set<Reportable>,
)
