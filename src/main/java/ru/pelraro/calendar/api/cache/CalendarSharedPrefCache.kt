/*
 * Provides the CalendarCache implementation through a no-argument class adding no members.
 */
package ru.pelraro.calendar.api.cache

class CalendarSharedPrefCache : CalendarCache
