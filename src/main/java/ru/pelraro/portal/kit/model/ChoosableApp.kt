/*
 * App entry whose isChosen is mutable while all other fields are read-only.
 */
package ru.pelraro.portal.kit.model

data class ChoosableApp(
    val appId: String,
    val appNameRes: Int,
    val chooserIconRes: Int,
    val isPermanent: Boolean,
    var isChosen: Boolean
)
