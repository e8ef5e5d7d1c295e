/*
 * Raised with a monitor's name, pointing the caller to addMonitor.
 */
package ru.pelraro.appmetricstracker.api

class MonitorNotFoundException(monitorName: String) : IllegalArgumentException(
    "Monitor \"$monitorName\" not registered. Please register it through tracker.addMonitor(yourMonitor)"
)
