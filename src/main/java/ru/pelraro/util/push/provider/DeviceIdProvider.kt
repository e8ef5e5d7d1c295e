/*
 * Supplies three non-null device identifier strings: general, SDK and Android.
 */
package ru.pelraro.util.push.provider

interface DeviceIdProvider {

    fun getDeviceId(): String
    /** @return device_id_sdk */
    fun getSdkDeviceId(): String
    /** @return device_id_android */
    fun getAndroidId(): String
}
