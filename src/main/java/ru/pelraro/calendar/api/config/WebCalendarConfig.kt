/*
 * Declares WebCalendarConfig, a class with no constructor parameters or members.
 */
package ru.pelraro.calendar.api.config

class WebCalendarConfig
