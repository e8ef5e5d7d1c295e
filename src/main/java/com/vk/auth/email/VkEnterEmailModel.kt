/*
 * Backs the email screen with server calls made with one access token. Availability checks and
 * creation results share one LRU cache keyed by username. A repeated check for a cached username
 * is answered without a request. A check made after creation returns the stored creation response.
 */
package com.vk.auth.email

import androidx.collection.LruCache
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class VkEnterEmailModel(private val accessToken: String) : VkEnterEmailContract.Model {

    /**
     * Holds at most 20 usernames; beyond that, the least recently used entry is evicted.
     */
    private val responseCache = LruCache<String, EmailCreationResponse>(20)

    private fun requestCanCreateEmail(emailUsername: String) : Single<EmailCreationResponse> {
        // checkSubCode runs before doOnSuccess, so a response it turns into an error is never
        // cached.
        return superappApi.email.canCreateEmail(emailUsername = emailUsername, accessToken = accessToken)
            .checkSubCode()
            .doOnSuccess { emailCreationResponse ->
                cacheCheckResponse(emailUsername, emailCreationResponse)
            }
    }

    override fun canCreteEmail(username: String): Single<EmailCreationResponse> {
        val cache = responseCache[username]
        return if (cache != null) {
            // The cached value is delivered on the main thread, so subscribers see the same thread
            // whether or not the value was cached.
            Single.just(cache).observeOn(AndroidSchedulers.mainThread())
        } else {
            requestCanCreateEmail(username)
        }
    }

    override fun createEmail(username: String, adsAcceptance: Boolean): Single<EmailCreationResponse> {
        // On success this result replaces any cached check for the username, so later
        // canCreteEmail calls return it with no request.
        return superappApi.email.createEmail(
            emailUsername = username,
            ads = adsAcceptance,
            accessToken = accessToken
        ).doOnSuccess { response ->
            cacheCreateResponse(username, response)
        }
    }

    private fun cacheCheckResponse(emailUsername: String, response: EmailCreationResponse) {
        responseCache.put(emailUsername, response)
    }

    private fun cacheCreateResponse(emailUsername: String, response: EmailCreationResponse) {
        responseCache.put(emailUsername, response)
    }

}
