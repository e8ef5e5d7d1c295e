/*
 * Argument error for malformed data, keeping the message and the affected segment.
 */
package ru.pelraro.ads.model.error

class WrongFormatException(message: String, val segment: String) : IllegalArgumentException(message)
