/*
 * Receives a SessionInfo; implementations decide how it is sent.
 */
package ru.pelraro.appmetricstracker.api

import ru.pelraro.appmetricstracker.internal.session.SessionInfo

interface SessionMetricsSender {
    fun sendSessionMetrics(session: SessionInfo)
}
