/*
 * Builds and recognises the app's universal links and extracts target Uris from links or Intents.
 */
package ru.pelraro.logic.universallink

import android.content.Intent
import android.net.Uri

interface UniversalLinkManager {
    fun getScheme(): String

    fun buildLink(linkQuery: String): Uri

    fun extractLink(deeplink: Uri): Uri?

    fun isOwnLink(uri: Uri?): Boolean

    fun extractLinkFromIntent(intent: Intent?): Uri?
}
