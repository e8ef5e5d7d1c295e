/*
 * Bundles a preserveType flag with a FolderValidator as ads load settings.
 */
package ru.pelraro.ads.model.source

data class AdsLoadSettings(
    val preserveType: Boolean,
    val folderValidator: FolderValidator
)
