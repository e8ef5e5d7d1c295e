/*
 * Sealed base for screen places, whose location matches image tags in the theme config.
 */
package ru.pelraro.logic.design

sealed class Place(val location: String)
