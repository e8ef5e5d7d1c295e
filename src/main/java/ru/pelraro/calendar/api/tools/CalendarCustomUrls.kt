/*
 * Declares the CalendarCustomUrls type with no members.
 */
package ru.pelraro.calendar.api.tools

interface CalendarCustomUrls
