/*
 * Declares the CalendarTools type with no members.
 */
package ru.pelraro.calendar.api.tools

interface CalendarTools
