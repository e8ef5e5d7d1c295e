/*
 * Contract for exporting collected debug logs, reporting success as a Boolean.
 */
package ru.pelraro.ui.auth.universal.logscollector

interface LoginLogsInteractor {
    suspend fun saveLogs(): Boolean
}
