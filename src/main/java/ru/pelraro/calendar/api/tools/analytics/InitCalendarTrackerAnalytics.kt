/*
 * Declares InitCalendarTrackerAnalytics, a no-argument class with no members.
 */
package ru.pelraro.calendar.api.tools.analytics

class InitCalendarTrackerAnalytics
