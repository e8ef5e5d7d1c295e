/*
 * Copies into toUri each query parameter of fromUri that has a non-empty first value and is
 * missing from toUri. For example, toUri ?x=1 with fromUri ?x=2&y=3&z= gives ?x=1&y=3.
 */
package ru.pelraro.webcomponent.utils

import android.net.Uri
import android.text.TextUtils

object UriUtils {

    @JvmStatic
    fun mergeQueryParameters(toUri: Uri, fromUri: Uri): Uri {
        val builder = toUri.buildUpon()
        val fromParamNames = fromUri.queryParameterNames
        val toParamNames = toUri.queryParameterNames
        for (paramName in fromParamNames) {
            val paramValue = fromUri.getQueryParameter(paramName)
            if (!TextUtils.isEmpty(paramValue) && !toParamNames.contains(paramName)) {
                builder.appendQueryParameter(paramName, paramValue)
            }
        }
        return builder.build()
    }

}
