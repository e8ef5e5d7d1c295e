/*
 * Splits request parameters into an allowed list and an extra list by name, using a whitelist that
 * defaults to a fixed set of names. The split is computed once at construction, and both lists are
 * served from it afterwards. getParams and applyFilter add a requester parameter holding a
 * checksum of a non-empty login. applyFilter also rewrites a URI builder's query so that only
 * whitelisted keys remain.
 */
package ru.pelraro.network.request

import android.net.Uri
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import ru.pelraro.utils.getQueryParameterMap
import java.util.zip.CRC32

/**
 * Example with the default whitelist: mp=1 and foo=2 give the allowed list [mp=1] and the extra
 * list [foo=2].
 */
class NecessaryParamsProvider @JvmOverloads constructor(
    requestGetParams: Collection<NameValuePair>,
    private val allowedGetParams: Collection<String> = defaultAllowedParams
) : FilteredParamsProvider {

    private val partitionedParams: Pair<List<NameValuePair>, List<NameValuePair>>

    init {
        val allowed = ArrayList<NameValuePair>()
        val unallowed = ArrayList<NameValuePair>()
        for (param in requestGetParams) {
            if (allowedGetParams.contains(param.name)) {
                allowed += param
            } else {
                unallowed += param
            }
        }

        partitionedParams = allowed to unallowed
    }

    /**
     * Merges the given params with the URI's non-empty query params and adds the default names to
     * the whitelist; duplicates in either list are kept as they are.
     */
    constructor(
        requestGetParams: Collection<NameValuePair>,
        requestUri: Uri,
        allowedGetParams: Collection<String>
    ) : this(
        requestGetParams + extractNonEmptyParams(requestUri),
        allowedGetParams + defaultAllowedParams
    )

    override fun getParams(login: String?): List<NameValuePair> {
        val allowedParams = partitionedParams.first
        val addParams = if (!login.isNullOrEmpty()) {
            listOf<NameValuePair>(BasicNameValuePair("requester", hashLogin(login)))
        } else {
            emptyList()
        }

        return allowedParams + addParams
    }

    override fun applyFilter(uriBuilder: Uri.Builder, login: String?) {
        // A snapshot of the query is taken first because the builder's query is cleared before the
        // kept pairs are appended back.
        val uri = uriBuilder.build()
        val queryParams = uri.getQueryParameterMap()
            .filter { (key,_) -> allowedGetParams.contains(key) }
        uriBuilder.clearQuery()
        queryParams.forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
        // A requester already kept from the query is left as is, so it is not appended a second
        // time.
        if (!queryParams.containsKey("requester") && !login.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("requester", hashLogin(login))
        }
    }

    override fun getExtraParams(): List<NameValuePair> {
        return partitionedParams.second
    }

    // The login is sent only as its CRC32 checksum
    private fun hashLogin(email: String): String {
        val checksum = CRC32()
        val bytes = email.toByteArray()
        checksum.update(bytes)
        return checksum.value.toString()
    }

    private companion object {
        @Deprecated("Don't use filter. Pass all parameters to ITU")
        private val defaultAllowedParams =
            listOf("mp", "mmp", "current", "ver", "reqmode", "act_mode", "requester")
        private fun extractNonEmptyParams(uri: Uri): List<NameValuePair> {
            return uri
                .getQueryParameterMap()
                .filter { (_,values) -> !values.isNullOrEmpty() }
                .map { (name,value) -> BasicNameValuePair(name, value) }
        }
    }
}
