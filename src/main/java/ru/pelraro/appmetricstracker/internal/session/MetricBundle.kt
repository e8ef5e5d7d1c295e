/*
 * Declares an internal MetricBundle type with a nested Write class that has no members.
 */
package ru.pelraro.appmetricstracker.internal.session

internal class MetricBundle {

    class Write {

    }
}
