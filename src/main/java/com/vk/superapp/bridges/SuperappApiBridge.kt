package com.vk.superapp.bridges

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.dto.auth.VkAuthHashes
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.dto.survey.SurveyData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray

/** The platform's server methods, grouped as the mini app screens and sign-in use them. */
interface SuperappApiBridge {

    val account: Account
    val advertisement: SuperappApi.Advertisement
    val app: App
    val auth: Auth
    val email: Email
    val group: Group
    val messages: Messages
    val permission: Permission
    val stat: Stat
    val storage: Storage
    val widgets: Widgets
    val survey: Survey
    val superApp: SuperApp

    /** The server's time in milliseconds, as the platform's dates are shown against; the device clock here. */
    fun getServerTime(): Long = System.currentTimeMillis()

    /** The API endpoint set last; empty while the configured host is used. */
    val endpoint: String

    /** Sets the API endpoint requests go to; an empty one keeps the configured host. */
    fun setEndpoint(endpoint: String)

    /** Sends the requests without the user's token [accessToken] while it is set; null sends it again. */
    fun ignoreAccessToken(accessToken: String?)

    interface Account {
        fun getTogglesAnonym(keys: List<String>): Single<AccountAnonymousToggles>
        fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse>
        fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse>
        fun sendGetProfileShortInfo(): Single<ProfileShortInfo>
        /** The same, asked with the superapp token [superAppToken] instead of the user's. */
        fun sendGetProfileShortInfo(superAppToken: String?): Single<ProfileShortInfo>
        fun getProfileNavigationInfo(): Single<com.vk.superapp.api.dto.account.ProfileNavigationInfo>
        fun initPasswordCheck(satToken: String?): Single<com.vk.superapp.api.dto.auth.InitPasswordCheckResponse>
        fun checkAccess(code: String?, password: String? = null, satToken: String?): Single<com.vk.superapp.api.dto.auth.CheckAccessResponse>
        fun checkPassword(password: String, firstName: String?, lastName: String?, birthDate: String?, phone: String?): Single<com.vk.superapp.api.dto.account.AccountCheckPasswordResponse>
    }

    interface SuperApp {
        /** Marks the badge of the catalog item [uid] as seen; answers the item's badge as it is now. */
        fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<com.vk.superapp.api.dto.menu.BadgeInfo>
    }

    interface App {
        fun sendAppResolveByUrl(url: String): Observable<ResolvingResult>
        fun sendSetGameIsInstalled(appId: Long, trackCode: String?): Observable<Boolean>
        fun sendAppCreateOrder(appId: Long, item: String, orderId: Int?): Observable<WebOrderInfo>
        fun sendAppCreateSubscription(appId: Long, itemId: String, orderId: Int?): Observable<CreateSubscriptionResult>
        fun sendAppResumeSubscription(appId: Long, subscriptionId: Int, orderId: Int?): Observable<CreateSubscriptionResult>
        /** A page of the mini apps catalog: [count] sections from [offset], for the place [location] when known. */
        fun sendAppsGetMiniAppsCatalog(
            location: android.location.Location?,
            activeFeatures: String?,
            count: Int,
            offset: Int
        ): Observable<com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse>
        /** The sections the catalog's search shows before anything is typed. */
        fun sendAppsGetMiniAppsCatalogSearch(): Observable<com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse>
        /** All the catalog's categories. */
        fun sendGetMiniAppCategories(): Observable<List<com.vk.superapp.api.dto.app.catalog.section.AppsCategory>>
        /** A page of the apps of the catalog section [sectionId]: [count] from [offset]. */
        fun sendAppsGetSection(sectionId: String, count: Int, offset: Int): Observable<com.vk.superapp.api.dto.app.catalog.AppsSectionResponse>
    }

    interface Auth {
        fun validatePhone(
            sid: String?,
            phone: String?,
            voice: Boolean,
            libverifySupport: Boolean,
            forceRemoveAccessToken: Boolean,
            disablePartial: Boolean
        ): Observable<VkAuthValidatePhoneResult>
        fun getContinuationForService(
            appId: Int,
            silentToken: String?,
            silentTokenUuid: String?,
            phoneValidationSid: String?,
            isPhoneConfirmation: Boolean
        ): Single<com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse>
        fun getHashes(): Observable<VkAuthHashes>
        fun getEsiaSignature(): Observable<VkEsiaSignature>
        fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig>
        fun logout(): Observable<Boolean>
        fun validateSuperappToken(superappToken: String): Single<com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse>
        /** Signs in with [authState]; [trustedHash] marks a device the user trusted before. */
        fun auth(
            authState: com.vk.superapp.api.states.VkAuthState,
            trustedHash: String?,
            libverifySupport: Boolean,
            scope: String?,
            needCookies: Boolean
        ): Observable<com.vk.auth.api.models.AuthResult>
        /** Signs in with the silent token the server handed out for [authState]. */
        fun checkSilentToken(
            authState: com.vk.superapp.api.states.VkAuthState,
            silentToken: String,
            silentTokenUuid: String,
            sid: String?
        ): Observable<com.vk.auth.api.models.AuthResult>
        fun authByAccessToken(accessToken: String): Observable<com.vk.auth.api.models.AuthResult>
        fun authByExchangeToken(userId: UserId, exchangeToken: String): Single<com.vk.auth.api.models.AuthResult>
        /** Sends the email's code again; gives the session id to confirm with. */
        fun validateEmail(sid: String): Observable<String>
        fun validateEmailConfirm(sid: String, code: String): Observable<com.vk.superapp.api.dto.auth.VkAuthConfirmResponse>
        fun validatePhoneConfirm(sid: String, phone: String?, code: String): Observable<com.vk.superapp.api.dto.auth.VkAuthConfirmResponse>
        fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse>
        /** Allows the sign-in of another device that showed the QR code [authCode]. */
        fun allowAuthByQrCode(authCode: String?): Observable<com.vk.superapp.api.dto.qr.QrInfoResponse>
        /** Confirms the partial token [partialToken] by the user's [password] for the server's [extendHash]; gives the full token. */
        fun extendPartialToken(partialToken: String, extendHash: String, password: String, appId: Int): Single<com.vk.auth.api.models.AuthResult>
        /** Confirms the silent token [silentToken] by the user's [password]; gives the hashes it now covers. */
        fun extendSilentToken(silentToken: String, silentTokenUuid: String, password: String): Single<com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken>
    }

    /** The mail box made for a VK ID account, asked with the account's [accessToken]. */
    interface Email {
        fun canCreateEmail(emailUsername: String, accessToken: String): Single<com.vk.superapp.api.dto.email.EmailCreationResponse>
        fun createEmail(emailUsername: String, ads: Boolean, accessToken: String): Single<com.vk.superapp.api.dto.email.EmailCreationResponse>
    }

    interface Survey {
        /** The survey of mini app [appId]; [verification] only checks for one (sent as preload). */
        fun surveyGetSurveyData(appId: Int, verification: Boolean, requestId: String?, testMode: Boolean?): Observable<SurveyData>
        fun surveyStoreSurveyDecline(appId: Int): Observable<Boolean>
    }

    interface Widgets {
        /** Sends a widget's callback [action] to the server of [widgetId] on behalf of [peerId]. */
        fun sendCallbackEvent(peerId: String, widgetId: Int, action: WebActionCallback): Observable<Boolean>
    }

    interface Group {
        fun sendGroupsGetById(groupId: Long): Observable<WebGroup>
        fun sendGroupsJoin(groupId: Long): Observable<Boolean>
        fun sendGroupsLeave(groupId: Long): Observable<Boolean>
    }

    interface Messages {
        fun sendGroupsIsMessagesAllowed(groupId: Long, userId: UserId, intents: List<AppIntent>): Observable<WebGroupMessageStatus>
        fun sendGroupsAllowMessages(appId: Long, groupId: Long, intents: List<AppIntent>, key: String?): Observable<Boolean>
    }

    interface Permission {
        fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions>
        fun sendAppsSetDevicePermissionsRequest(appId: Long, permission: String): Observable<Boolean>
    }

    interface Stat {
        fun sendStatsTrackEventsRequest(eventsJson: String, appId: Long): Observable<Boolean>
        fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean>
        fun sendStatSAKMobileEventsAddRequest(events: List<com.google.gson.JsonObject>): Observable<Boolean>
        fun sendStatSAKMobileEventsAnonymouslyAddRequest(events: List<com.google.gson.JsonObject>): Observable<Boolean>
        fun sendStatEventsAddRequest(events: List<com.google.gson.JsonObject>): Observable<Boolean>
        fun sendStatEventsAnonymouslyAddRequest(events: List<com.google.gson.JsonObject>): Observable<Boolean>
    }

    interface Storage {
        fun sendStorageGet(keys: Array<String>, appId: Long): Observable<JSONArray>
        fun sendStorageGetKeys(appId: Long, offset: Int, count: Int): Observable<JSONArray>
        fun sendStorageSet(key: String, value: String, appId: Long): Observable<Boolean>
    }
}
