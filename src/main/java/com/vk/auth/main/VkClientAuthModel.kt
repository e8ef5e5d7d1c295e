/*
 * Plugs the VK client's behaviour into DefaultAuthModel. After a successful login it sets the
 * tokens in both API clients, fetches and stores the short profile, and records the account in the
 * account manager. It then emits the INVALID exchange-login value. Avatar uploads run
 * UploadAvatarCommand and then reload the profile, either blocking the calling worker thread or
 * subscribing in the background, depending on a config flag. The ads-acceptance choice, legal
 * links and the cookie flag come from VkClientAuthLib's shared storage and configuration.
 */
package com.vk.auth.main

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.WorkerThread
import com.vk.api.sdk.VK
import com.vk.auth.DefaultAuthModel
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerFactory
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.auth.api.commands.UploadAvatarCommand
import com.vk.auth.api.models.AuthResult
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

open class VkClientAuthModel(
    context: Context,
    data: VkClientAuthLibConfig.AuthModelData
) : DefaultAuthModel(context) {

    companion object

    /**
     * Lazy, so the repository is created on the first read of accountManagerRepository and reused
     * on every later read.
     */
    private val accountManagerLazy = lazy { AccountManagerFactory().repository() }
    private val avatarUploadBlocking: Boolean
    /**
     * When true, afterSuccessAuth skips setting credentials, loading the profile and saving the
     * account.
     */
    private val ignoreSuccessAuth: Boolean

    final override val libverifyInfo: VkClientLibverifyInfo
    final override val useEsiaTestDomain: Boolean
    internal val clientSecret: String

    internal val accountManagerRepository: AccountManagerRepository?
        get() = accountManagerLazy.value

    /**
     * Each setting is read from the config data once, at construction.
     */
    init {
        libverifyInfo = data.libverifyInfo
        useEsiaTestDomain = data.useEsiaTestDomain
        clientSecret = data.clientSecret
        ignoreSuccessAuth = data.ignoreSuccessAuth
        avatarUploadBlocking = data.isAvatarUploadBlocking
    }

    override fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData> {
        // This path emits INVALID on the main thread and leaves both API clients without the new
        // credentials.
        if (ignoreSuccessAuth) {
            return Observable.just(VkAuthExchangeLoginData.INVALID)
                .observeOn(AndroidSchedulers.mainThread())
        }

        // Credentials must be set before loadUserInfo so the profile request is sent with the new
        // token.
        SuperappApiCore.apiManager.setCredentials(authResult.accessToken, authResult.secret, authResult.expiresIn, System.currentTimeMillis())
        VK.setCredentials(
            authResult.uid,
            authResult.accessToken,
            authResult.secret,
            authResult.expiresIn,
            System.currentTimeMillis(),
            true
        )

        // Order of effects: the profile is stored inside loadUserInfo, then the account is added,
        // then the value is mapped to INVALID. The bad-token flag is cleared only on completion,
        // so a failed profile request leaves it untouched.
        return loadUserInfo()
            .toObservable()
            .doOnNext { saveAccountToManager(authResult, it) }
            .map(::toInvalidLoginData)
            .doOnComplete(::removeBadAccessToken)
    }

    override var emailAdsAcceptance: AuthModel.EmailAdsAcceptance
        get() = readEmailAdsAcceptance()
        set(value) = saveEmailAdsAcceptance(value)

    private fun readEmailAdsAcceptance(): AuthModel.EmailAdsAcceptance {
        // A missing storage or a missing key both yield UNKNOWN.
        val storedValue = VkClientAuthLib.apiConfig.keyValueStorage?.get("__VkConnect_AdsAcceptance__")
            ?: return AuthModel.EmailAdsAcceptance.UNKNOWN
        // Unknown stored values fall back to UNKNOWN
        return try {
            // Uppercasing with a fixed locale keeps the match independent of the device language,
            // for example the Turkish dotted i.
            AuthModel.EmailAdsAcceptance.valueOf(storedValue.uppercase(Locale.US))
        } catch (e: IllegalArgumentException) {
            AuthModel.EmailAdsAcceptance.UNKNOWN
        }
    }

    /**
     * The profile is saved on the io scheduler, and the result is then delivered on the main
     * thread.
     */
    fun loadUserInfo(): Single<ProfileShortInfo> {
        return superappApi.account.sendGetProfileShortInfo()
            .observeOn(Schedulers.io())
            .doOnSuccess(::saveProfileInfo) // save
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    @WorkerThread
    override fun uploadAvatar(
        authResult: AuthResult,
        avatarFileUri: Uri
    ) {
        // Both branches run the upload and then reload the profile. Errors are only logged and
        // never reach the caller.
        val uiObservable = uploadAvatarWithProfile(authResult, avatarFileUri)
        // Blocking mode holds this worker thread until the upload and the profile reload finish.
        if (this.avatarUploadBlocking) {
            uiObservable.blockingSubscribe(
                ::onBlockingUploadDone,
                ::logBlockingError
            )
        } else {
            // Non-blocking mode returns at once. The returned subscription is not kept.
            uiObservable.subscribe(
                ::onUploadDone,
                ::logSubscribeError
            )
        }
    }

    private fun uploadAvatarWithProfile(
        result: AuthResult,
        uri: Uri
    ): Observable<ProfileShortInfo> {
        return UploadAvatarCommand(
            currentUserId = result.uid,
            fileUri = uri.toString()
        ).toUiObservable()
            .flatMap { loadUserInfo().toObservable() }
    }

    override fun uploadAvatar(
        uid: UserId,
        avatarFileUri: String,
        additionalQueryParams: Map<String, Int>?
    ): Observable<Unit> {
        // Unlike the private variant, this one does not reload or store the profile afterwards.
        return UploadAvatarCommand(
            currentUserId = uid,
            fileUri = avatarFileUri,
            additionalQueryParams = additionalQueryParams
        ).toUiObservable()
    }

    /**
     * The profile is ignored, and the result is INVALID for every input.
     */
    private fun toInvalidLoginData(profileShortInfo: ProfileShortInfo): VkAuthExchangeLoginData {
        return VkAuthExchangeLoginData.INVALID
    }

    private fun saveProfileInfo(profileShortInfo: ProfileShortInfo) {
        VkClientAuthLib.clientStorage.saveProfileInfo(profileShortInfo)
    }

    private fun removeBadAccessToken() {
        VkClientAuthLib.setBadAccessTokenRemoved(appContext)
    }

    private fun onBlockingUploadDone(profileShortInfo: ProfileShortInfo) {
    }

    private fun logBlockingError(error: Throwable) {
        Log.e("AuthLib", "", error)
    }

    private fun onUploadDone(profileShortInfo: ProfileShortInfo) {
    }

    private fun logSubscribeError(error: Throwable) {
        Log.e("AuthLib", "", error)
    }

    private fun saveAccountToManager(authResult: AuthResult, profileShortInfo: ProfileShortInfo) {
        val repository = accountManagerRepository
        // With no repository, the account is not stored and no error is raised.
        if (repository != null) {
            repository.addAccountToAccountManager(
                AccountManagerData(
                    uid = authResult.uid,
                    name = profileShortInfo.fullName.orEmpty(),
                    accessToken = authResult.accessToken,
                    secret = authResult.secret,
                    expiresIn = authResult.expiresIn,
                    fingerprint = authResult.trustedHash,
                    createdSec = System.currentTimeMillis() / 1000
                )
            )
        }
    }

    override val customTermsLinks: () -> List<TermsLink>
        get() {
        return VkClientAuthLib.legalInfo.customLinks
    }

    /**
     * The country code is not used, so every country gets the same link.
     */
    override fun getPrivacyLink(countryIsoCode: String): String {
        return VkClientAuthLib.legalInfo.clientPrivacyPolicyLink
    }

    override fun getTermsLink(countryIsoCode: String): String {
        return VkClientAuthLib.legalInfo.clientUserAgreementLink
    }

    override val isNeedCookiesForService: Boolean
        get() {
        return VkClientAuthLib.isNeedCookiesForService()
    }

    fun logout(): Observable<Boolean> {
        return superappApi.auth.logout()
    }

    private fun saveEmailAdsAcceptance(value: AuthModel.EmailAdsAcceptance) {
        // Stores the enum name, which readEmailAdsAcceptance parses back after uppercasing.
        VkClientAuthLib.apiConfig.keyValueStorage?.put("__VkConnect_AdsAcceptance__", value.name)
    }
}
