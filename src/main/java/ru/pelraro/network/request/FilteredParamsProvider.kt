/*
 * Contract for supplying allowed and extra request parameters and filtering a URI's query.
 */
package ru.pelraro.network.request

import android.net.Uri
import org.apache.http.NameValuePair

interface FilteredParamsProvider {
    fun getParams(login: String?): List<NameValuePair>
    fun getExtraParams(): List<NameValuePair>

    fun applyFilter(uriBuilder: Uri.Builder, login: String?)
}
