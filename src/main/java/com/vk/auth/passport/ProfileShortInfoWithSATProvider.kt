/*
 * Loads the short profile and validates the superapp token. When the API reports a token error, it
 * retries once with a forced token refresh. Each call that uses a token is wrapped so that such an
 * error also reports that token to the token manager as invalid. When no token is available,
 * profile info comes from the auth model instead.
 */
package com.vk.auth.passport

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkSuperappTokenManager
import com.vk.core.util.Optional
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import com.vk.superapp.bridges.getSuperappApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileShortInfoWithSATProvider : VkPassportContract.ProfileProvider {

    private val tokenManager: VkSuperappTokenManager = VkClientAuthLib.getSuperappTokenManager()

    /**
     * The first attempt uses the current token; on a SAT error, one retry forces a fresh token.
     * Other errors pass through unchanged.
     */
    override fun getProfileShortInfo(): Single<VkPassportContract.ProfileProviderData> {
        return loadProfileData(false)
                .onErrorResumeNext { if (it.isSATError()) loadProfileData(true) else Single.error(it) }
    }

    override fun validateSAT(data: VkPassportContract.ProfileProviderData)
            : Single<Pair<VkAuthValidateSuperappTokenResponse, VkPassportContract.ProfileProviderData>> {
        // With no token there is nothing to validate, so this fails at once.
        val superappToken = data.superappToken
                ?: return Single.error(IllegalStateException("SAT is null"))

        return withSatErrorHandling(getSuperappApi().auth.validateSuperappToken(superappToken), superappToken)
                .map { response -> Pair(response, data) }
                .onErrorResumeNext { throwable ->
                    if (throwable.isSATError()) {
                        loadProfileData(forceUpdate = true)
                                .flatMap {
                                    val newSuperappToken = it.superappToken
                                            ?: return@flatMap Single.error(throwable)
                                    return@flatMap withSatErrorHandling(getSuperappApi().auth.validateSuperappToken(newSuperappToken), newSuperappToken)
                                            .map { response -> Pair(response, it) }
                                }
                    } else {
                        Single.error(throwable)
                    }
                }
    }

    private fun loadSuperappToken(forceUpdate: Boolean): Single<Optional<String?>> {
        // The token manager is called lazily, on subscription; loadProfileData runs it on the io
        // scheduler.
        return Single.fromCallable { Optional.of(tokenManager.getSuperappToken(forceUpdate)) }
    }

    private fun loadProfileData(forceUpdate: Boolean): Single<VkPassportContract.ProfileProviderData> {
        return loadSuperappToken(forceUpdate = forceUpdate)
                .subscribeOn(Schedulers.io())
                .flatMap { optional ->
                    val superappToken = optional.value
                    // With no token, falls back to the auth model's user info, and the wrapped
                    // result carries a null token.
                    val profileInfo = if (superappToken != null) {
                        withSatErrorHandling(getSuperappApi().account.sendGetProfileShortInfo(superAppToken = superappToken), superappToken)
                    } else {
                        VkClientAuthLib.authModel.loadUserInfo()
                    }
                    profileInfo.map { profileInfo -> wrapProfileInfo(superappToken, profileInfo) }
                }
    }

    private fun <T : Any> withSatErrorHandling(single: Single<T>, superappToken: String): Single<T> {
        // This is a side effect only: the error still reaches the caller.
        return single.doOnError { error ->
            if (error.isSATError()) {
                tokenManager.onInvalidSuperappToken(superappToken)
            }
        }
    }

    private fun wrapProfileInfo(superappToken: String?, profileShortInfo: ProfileShortInfo): VkPassportContract.ProfileProviderData {
        return VkPassportContract.ProfileProviderData(profileData = profileShortInfo, superappToken = superappToken)
    }

    companion object {
        fun Throwable.isSATError(): Boolean {
            // A SAT error is an API execution error with code 100 whose message contains "SAT".
            return this is VKApiExecutionException && this.code == 100 && this.errorMsg?.contains("SAT") == true
        }
    }
}
