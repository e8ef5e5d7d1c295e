/*
 * Carries weather display fields, all as strings: degrees, city, image, link, description.
 */
package ru.pelraro.search.portalwidget.domain

data class WeatherData(
    val degrees: String,
    val city: String,
    val image: String,
    val url: String,
    val description: String
)
