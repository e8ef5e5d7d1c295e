package ru.pelraro.search.metasearch.data.datasource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import org.json.JSONObject
import ru.pelraro.search.metasearch.data.api.SearchApi
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.model.TokenData

/**
 * Exchanges the account token for a cloud token. The answer carries the token and its lifetime in
 * seconds.
 */
class AuthRemoteDataSource(
    private val urlsBuilder: UrlsBuilder,
    private val api: SearchApi,
) {

    suspend fun fetchCloudToken(token: String): TokenData = withContext(Dispatchers.IO) {
        val body = FormBody.Builder().add("token", token).build()
        val json = JSONObject(api.post(urlsBuilder.cloudTokenUrl(), body))
        TokenData(
            token = json.getString("token"),
            expirationTimeMillis = System.currentTimeMillis() + json.optLong("expires_in") * 1000L
        )
    }
}
