/*
 * Immutable snapshot of accessibility display settings: screen reader, text scale and weight,
 * contrast and color correction.
 */
package ru.pelraro.ui.utils

data class InclusiveSettings(
    val isScreenReaderOn: Boolean,
    val textScale: Float,
    val textWeight: Int,
    val isContrast: Boolean,
    val isTextContrast: Boolean,
    val isColorCorrection: Boolean
)
