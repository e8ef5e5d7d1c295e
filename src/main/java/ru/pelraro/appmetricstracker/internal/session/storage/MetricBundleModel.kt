/*
 * Closed hierarchy of metric bundle kinds, with Write as its only case.
 */
package ru.pelraro.appmetricstracker.internal.session.storage

internal sealed class MetricBundleModel {
    class Write : MetricBundleModel()
}
