package ru.pelraro.util.push

/**
 * Maps the portal's app ids to the push server's application types and back.
 */
interface AppAdapterPusherApplicationConverter {
    fun convertFromAppId(appId: String): PusherApplicationType?

    fun convertToAppId(type: PusherApplicationType): String?
}
