/*
 * Params provider that adds no query parameters to the builder.
 */
package ru.pelraro.webcomponent.params

import android.net.Uri

class EmptyPlatformParamsProvider: PlatformParamsProvider {

    override fun addParams(url: Uri.Builder) {

    }
}
