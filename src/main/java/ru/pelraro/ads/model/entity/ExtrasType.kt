package ru.pelraro.ads.model.entity

/**
 * Format of the extras; anything unrecognised maps to UNSUPPORTED_FORMAT.
 */
enum class ExtrasType {

    NATIVE,

    NATIVE_WEB,

    PARALLAX,

    /**
     * Extras format which is not supported.
     */
    UNSUPPORTED_FORMAT;
}
