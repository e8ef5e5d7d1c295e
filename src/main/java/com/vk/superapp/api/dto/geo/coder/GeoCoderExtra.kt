package com.vk.superapp.api.dto.geo.coder

/**
 * Options of a geo coder request: how many places, in which language, and which extra fields of
 * each place to return (none asks for the server's default set).
 */
data class GeoCoderExtra(
    val limit: Int,
    val lang: String,
    val fields: List<Field> = emptyList()
) {
    /** A field name as the server spells it. */
    data class Field(val value: String)
}
