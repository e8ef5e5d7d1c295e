/*
 * Data class wrapping one upload user string, compared and copied by value.
 */
package ru.pelraro.cloud.upload

data class FlowDataUser(val uploadUser: String)
