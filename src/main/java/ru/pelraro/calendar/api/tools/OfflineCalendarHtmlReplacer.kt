/*
 * Declares the OfflineCalendarHtmlReplacer type with no members.
 */
package ru.pelraro.calendar.api.tools

interface OfflineCalendarHtmlReplacer
