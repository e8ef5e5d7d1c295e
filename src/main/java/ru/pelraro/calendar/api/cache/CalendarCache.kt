/*
 * Declares the cache interface that CalendarSharedPrefCache implements, with no members.
 */
package ru.pelraro.calendar.api.cache

interface CalendarCache
