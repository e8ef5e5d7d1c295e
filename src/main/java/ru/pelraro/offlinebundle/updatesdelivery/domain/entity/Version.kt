/*
 * A two-part version held as strings, where toString joins them with a dot, so "2" and "5" give
 * "2.5".
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.entity

data class Version(
    val major: String,
    val minor: String
) {
    override fun toString(): String {
        return "$major.$minor"
    }
}
