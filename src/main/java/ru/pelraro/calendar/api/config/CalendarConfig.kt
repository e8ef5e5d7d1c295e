/*
 * Holds the GraphQL API URL; the default lets instances be built without arguments.
 */
package ru.pelraro.calendar.api.config

data class CalendarConfig(val graphQlApiUrl: String = "")
