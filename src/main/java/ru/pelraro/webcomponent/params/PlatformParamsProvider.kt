/*
 * Contract for writing platform query parameters into a builder whose query is merged into the
 * page url.
 */
package ru.pelraro.webcomponent.params

import android.net.Uri

interface PlatformParamsProvider {

    fun addParams(url: Uri.Builder)

}
