/*
 * State error carrying the segment that has no banners.
 */
package ru.pelraro.ads.model.error

class NoBannersException(val segment: String) : IllegalStateException()
