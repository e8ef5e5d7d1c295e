/*
 * Data class pairing two auto-upload switches; UploadSdk.getDefaultSettings builds it with both
 * false.
 */
package ru.pelraro.cloud.upload

data class SettingsStub(
    val autoUploadWifiOnly: Boolean,
    val autoUploadEnabled: Boolean
)
