/*
 * Base AuthModel with shared sign-up defaults, link building and Rx plumbing for auth requests.
 * Network calls and country lookups run through the toUiObservable helpers. These subscribe on a
 * background scheduler, deliver on the Android main thread and pass the stream through
 * checkSubCode. Country lists and age limits come from CountriesHelper, using the application
 * context kept in appContext.
 */
package com.vk.auth

import android.content.Context
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.internal.ApiCommand
import com.vk.auth.api.models.AuthResult
import com.vk.auth.countries.CountriesHelper
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthModel
import com.vk.auth.main.TermsLink
import com.vk.auth.utils.AuthUtils
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.internal.oauthrequests.AuthGetExchangeLoginDataCommand
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern

abstract class DefaultAuthModel(context: Context) : AuthModel {

    /**
     * Keeping the application context instead of the given one keeps the model from referencing a
     * shorter-lived context such as an Activity.
     */
    protected val appContext: Context = context.applicationContext

    override val supportEmail = "support@helpdesk.example"

    /**
     * Accepts 8-, 6- or 4-digit codes; alternatives are tried longest first, so a search over
     * eight digits takes all eight rather than the first four.
     */
    override val checkCodePattern: Pattern = Pattern.compile("\\d{8}|\\d{6}|\\d{4}")

    override val reserveCodePattern: Pattern = Pattern.compile("\\d{8}")

    override val phoneMinLength = 4

    override val passwordMinLength = 6

    /**
     * defaultMinAge and defaultMaxAge are handed to CountriesHelper.getMinMaxAge together with the
     * country in loadMinMaxAge.
     */
    override val defaultMinAge = 14

    override val defaultMaxAge = 116

    override var emailAdsAcceptance: AuthModel.EmailAdsAcceptance = AuthModel.EmailAdsAcceptance.UNKNOWN

    /**
     * Stores the new token on the shared API manager first, then requests exchange login data with
     * the same credentials; any failure is replaced by VkAuthExchangeLoginData.INVALID, so
     * subscribers get an item instead of an error.
     */
    override fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData> {
        SuperappApiCore.apiManager.setCredentials(authResult.accessToken, authResult.secret, authResult.expiresIn, System.currentTimeMillis())
        return AuthGetExchangeLoginDataCommand(authResult.accessToken, authResult.secret, authResult.expiresIn, System.currentTimeMillis())
            .toUiObservable()
            .onErrorReturnItem(VkAuthExchangeLoginData.INVALID)
    }

    override val customTermsLinks: () -> List<TermsLink>
        get() = EmptyTermsLinksProvider.Instance

    /**
     * Fills the cc and lang slots of the template, e.g. cc RU with device language en gives
     * .../privacy?api_view=1&cc=RU&lang=en.
     */
    override fun getPrivacyLink(countryIsoCode: String) = String.format(UrlTemplates.privacyUrlFormat, countryIsoCode, AuthUtils.deviceLang)

    override fun getTermsLink(countryIsoCode: String) = String.format(UrlTemplates.termsUrlFormat, countryIsoCode, AuthUtils.deviceLang)

    /**
     * The lookup runs on the computation scheduler once subscribed, and the pair is delivered on
     * the main thread.
     */
    open override fun getMinMaxAge(country: Country?): Single<Pair<Int, Int>> {
        return Single.fromCallable { loadMinMaxAge(this, country) }.toUiObservable(Schedulers.computation())
    }

    open override val scopeForAuth: String?
        get() = null

    open override val signUpProfileType: String?
        get() = null

    open override val isNeedCookiesForService: Boolean
        get() = false

    override val useEsiaTestDomain: Boolean
        get() = false

    override fun loadCountries(): Observable<List<Country>> {
        return Observable.fromCallable { loadCountriesList(this) }.toUiObservable(Schedulers.computation())
    }

    override fun predictCountry(): Country {
        return CountriesHelper.predictCountryBySim(appContext)
    }

    /**
     * Templates are getters, so the host from VKHost is read on every call and a host change shows
     * up in the next link built.
     */
    private object UrlTemplates {

        val privacyUrlFormat: String
            get() = "https://m.${VKHost.getHost()}/privacy?api_view=1&cc=%s&lang=%s"

        val termsUrlFormat: String
            get() = "https://m.${VKHost.getHost()}/terms?api_view=1&cc=%s&lang=%s"

    }

    /**
     * The command runs only on subscription, on the IO scheduler, against
     * SuperappApiCore.apiManager, and its single result is emitted on the main thread.
     */
    protected fun <T> ApiCommand<T>.toUiObservable(): Observable<T> {
        val observable = Observable
            .fromCallable { executeCommand(this@toUiObservable) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable.checkSubCode()
    }

    /**
     * Being final, this pipeline is the same for every subclass: each result's sid is reported to
     * the registration funnel tracker before checkSubCode runs.
     */
    final override fun validatePhone(
        sid: String?,
        phone: String?,
        voice: Boolean,
        libverifySupport: Boolean,
        forceRemoveAccessToken: Boolean,
        disablePartial: Boolean
    ): Observable<VkAuthValidatePhoneResult> {
        return superappApi.auth
            .validatePhone(sid, phone, voice, libverifySupport, forceRemoveAccessToken, disablePartial)
            .doOnNext { trackSid(it) }
            .checkSubCode()
    }

    /**
     * The default subscribe scheduler is IO; loadCountries and getMinMaxAge pass
     * Schedulers.computation() instead.
     */
    protected fun <T> Observable<T>.toUiObservable(subscribeScheduler: Scheduler = Schedulers.io()): Observable<T> {
        return subscribeOn(subscribeScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .checkSubCode()
    }

    protected fun <T> Single<T>.toUiObservable(subscribeScheduler: Scheduler = Schedulers.io()): Single<T> {
        return subscribeOn(subscribeScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .checkSubCode()
    }

    private companion object {

        fun loadCountriesList(model: DefaultAuthModel) = CountriesHelper.loadCountries(model.appContext)

        fun loadMinMaxAge(model: DefaultAuthModel, country: Country?) = CountriesHelper.getMinMaxAge(
            model.appContext,
            country,
            model.defaultMinAge,
            model.defaultMaxAge
        )

        /**
         * Blocking call; toUiObservable invokes it inside fromCallable, so it runs on the IO
         * scheduler rather than the caller's thread.
         */
        fun <T> executeCommand(command: ApiCommand<T>): T {
            return command.execute(SuperappApiCore.apiManager)
        }

        fun trackSid(value: VkAuthValidatePhoneResult) {
            RegistrationFunnelsTracker.onSidReceived(value.sid)
        }
    }
}
