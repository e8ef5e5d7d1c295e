package ru.pelraro.vkpnshostsdk

/**
 * Account access the push host SDK may ask the app for; nothing by default.
 */
interface VkpnsAuthProvider {
    fun getAccessToken(): String? = null
}
