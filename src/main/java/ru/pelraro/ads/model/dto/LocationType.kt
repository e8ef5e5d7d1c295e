package ru.pelraro.ads.model.dto

/**
 * Possible delivery locations for ad.
 */
internal enum class LocationType {

    /**
     * Constant names are lowercase on purpose, because each constant's name is the text it
     * reports.
     */
    folder,

    msg_body,

    message,

    messagebelow,

    send,

    splash,

    read,
}
