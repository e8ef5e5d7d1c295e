/*
 * Two-state load status parsed from a string.
 */
package com.vk.superapp.api.dto.app

enum class Status {
    WAITING,
    LOADED,
    ;

    companion object {
        fun fromString(string: String): Status {
            // Case-sensitive: "LOADED" or any other text yields WAITING.
            return if (string == "loaded") {
                LOADED
            } else {
                WAITING
            }
        }
    }
}
