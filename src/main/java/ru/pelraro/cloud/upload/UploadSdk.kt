/*
 * Offers a shared UploadSdk whose setters and logUser do nothing, while getDefaultSettings returns
 * both switches off.
 */
package ru.pelraro.cloud.upload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UploadSdk {
    companion object {
        /**
         * Created once when the companion initializes; despite its name it is a property, not a
         * function.
         */
        val getInstance = UploadSdk()
    }

    /**
     * Each call creates a new MutableStateFlow holding one fixed value, so a collector gets that
     * value once and then suspends without completing.
     */
    fun getUserFlow(): Flow<FlowDataUser> = MutableStateFlow(FlowDataUser(""))
    
    fun logUser(it: String) {}
    fun setCredentials(it: String, it2: String) {}
    fun getDefaultSettings(): SettingsStub = SettingsStub(false, false)
    fun setWifiOnly(it: Boolean) {}
    fun setAutoUploadEnabled(it: Boolean) {}
}
