/*
 * Decides from an ads type name whether that type is allowed.
 */
package ru.pelraro.ads.model.source

interface FolderValidator {
    fun isAdsTypeAllowed(adsTypeName: String): Boolean
}
