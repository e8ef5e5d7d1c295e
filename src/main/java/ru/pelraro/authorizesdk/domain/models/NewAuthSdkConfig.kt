/*
 * An immutable value holding four Boolean flags, compared and copied by value as a data class.
 */
package ru.pelraro.authorizesdk.domain.models

data class NewAuthSdkConfig(
    val isEnabled: Boolean,
    val isNativeGoogleSignInSdkEnabled: Boolean,
    val isServiceChooserFragmentSdkEnabled: Boolean,
    val isVkMainLoginScreenFragmentSdkEnabled: Boolean
)
