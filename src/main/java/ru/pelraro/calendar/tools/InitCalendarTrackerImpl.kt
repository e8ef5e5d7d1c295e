/*
 * Provides an InitCalendarTracker implementation that adds no members of its own.
 */
package ru.pelraro.calendar.tools

import ru.pelraro.calendar.api.tools.InitCalendarTracker

class InitCalendarTrackerImpl : InitCalendarTracker {}
