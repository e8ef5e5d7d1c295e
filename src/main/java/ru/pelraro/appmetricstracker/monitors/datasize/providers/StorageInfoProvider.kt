package ru.pelraro.appmetricstracker.monitors.datasize.providers

/**
 * Provider of the app data size in the device storage
 */
interface StorageInfoProvider {

    /**
     * Provides info about application data size in the device storage
     *
     * @return extended information about app`s data size
     */
    fun getStorageInfo(): AppStorageInfo
}
