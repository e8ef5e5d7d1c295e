/*
 * Reports finished sessions to analytics, one call per page session and one per application
 * session, including whether the last save came from the periodic timer.
 */
package ru.pelraro.timespent.analytic

interface AnalyticSender {

    fun sendPageSession(
        pageName: String,
        applicationStartTimestamp: Long,
        startTimestamp: Long,
        logicalDuration: Long,
        launchTimeout: Long,
        sessionsCount: Int,
        sessionSavedByTimer: Boolean
    )

    fun sendApplicationSession(
        startTimestamp: Long,
        physicalDuration: Long,
        logicalDuration: Long,
        launchTimeout: Long,
        sessionsCount: Int,
        sessionSavedByTimer: Boolean
    )
}
