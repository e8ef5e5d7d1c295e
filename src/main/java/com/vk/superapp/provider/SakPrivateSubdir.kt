/*
 * Subfolders of the app cache; TEMP_UPLOADS is the one sharing allows.
 */
package com.vk.superapp.provider

internal enum class SakPrivateSubdir(val relativePath: String) {
    TEMP_UPLOADS("TempUploads")
}
