/*
 * Matches a uri when its authority equals the subclass's authority exactly, case included.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri

abstract class BaseRouterComponent : RouterComponent {

    override fun matches(uri: Uri): Boolean {
        return uri.authority == authority
    }

    protected abstract val authority: String
}
