/*
 * Single entry point through which every tracker starts or resumes timing.
 */
package ru.pelraro.timespent.tracker

interface TimeSpentSessionTracker {

    fun track()
}
