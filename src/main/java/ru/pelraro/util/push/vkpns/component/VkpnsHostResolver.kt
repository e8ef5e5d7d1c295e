package ru.pelraro.util.push.vkpns.component

/**
 * Picks the app on the device that hosts VK push delivery.
 */
interface VkpnsHostResolver {

    /**
     * The host to register with, or null when none is known.
     */
    fun getPreferredHost(): Host?

    data class Host(val packageName: String, val pubKey: String?)
}
