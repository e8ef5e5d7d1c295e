package ru.pelraro.ads

/**
 * Marker type with no members, resolved through the ad entry point.
 */
interface ImagePreLoader
