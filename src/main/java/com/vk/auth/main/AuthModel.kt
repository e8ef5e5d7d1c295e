package com.vk.auth.main

import android.net.Uri
import com.vk.auth.api.models.AuthResult
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import java.util.regex.Pattern

/** What the sign-in screens need from the host: limits, links, countries and the server calls of a sign-up. */
interface AuthModel {

    /** Whether the user agreed to ads in the mail created at sign-up. */
    enum class EmailAdsAcceptance { UNKNOWN, ACCEPTED, NOT_ACCEPTED }

    val supportEmail: String
    val checkCodePattern: Pattern
    val reserveCodePattern: Pattern
    val phoneMinLength: Int
    val passwordMinLength: Int
    val defaultMinAge: Int
    val defaultMaxAge: Int
    var emailAdsAcceptance: EmailAdsAcceptance
    val customTermsLinks: () -> List<TermsLink>
    val scopeForAuth: String?
    val signUpProfileType: String?
    val isNeedCookiesForService: Boolean
    val useEsiaTestDomain: Boolean
    val libverifyInfo: VkClientLibverifyInfo

    fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData>

    fun getPrivacyLink(countryIsoCode: String = Locale.getDefault().country): String

    fun getTermsLink(countryIsoCode: String = Locale.getDefault().country): String

    fun getMinMaxAge(country: Country?): Single<Pair<Int, Int>>

    fun loadCountries(): Observable<List<Country>>

    fun predictCountry(): Country

    fun validatePhone(
        sid: String?,
        phone: String?,
        voice: Boolean,
        libverifySupport: Boolean,
        forceRemoveAccessToken: Boolean = false,
        disablePartial: Boolean = false
    ): Observable<VkAuthValidatePhoneResult>

    fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri)

    fun uploadAvatar(uid: UserId, avatarFileUri: String, additionalQueryParams: Map<String, Int>?): Observable<Unit>
}
