package com.vk.superapp.bridges

import android.location.Location
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.account.ProfileNavigationInfo
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.AppsSectionResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.auth.VkAuthHashes
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.api.generated.ads.AdsService
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.requests.app.OrdersCreateSubscription
import com.vk.superapp.api.internal.requests.app.OrdersResumeSubscription
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.OAuthTokenRequest
import com.vk.superapp.api.states.VkAuthState
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.dto.survey.SurveyData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs the platform's server methods through the API manager of [SuperappApiCore]; every answer
 * arrives on the main thread.
 */
class DefaultSuperappApiBridge : SuperappApiBridge {

    private var endpointValue: String = ""
    override val endpoint: String get() = endpointValue

    override fun setEndpoint(endpoint: String) {
        this.endpointValue = endpoint
    }

    override fun ignoreAccessToken(accessToken: String?) = SuperappApiCore.ignoreAccessToken(accessToken)

    override val account: SuperappApiBridge.Account = object : SuperappApiBridge.Account {
        override fun getTogglesAnonym(keys: List<String>): Single<AccountAnonymousToggles> =
            call("account.getTogglesAnonym", mapOf("keys" to keys)) { AccountAnonymousToggles.parse(it) }.singleOrError()

        override fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse> =
            call("account.getPhoneNumber", mapOf("app_id" to appId)) {
                val r = it.getJSONObject("response")
                AccountSignedResponse(r.getString("sign"), r.getString("phone_number"))
            }

        override fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse> =
            call("account.getEmail", mapOf("app_id" to appId)) {
                val r = it.getJSONObject("response")
                AccountSignedResponse(r.getString("sign"), r.getString("email"))
            }

        override fun sendGetProfileShortInfo(): Single<ProfileShortInfo> = sendGetProfileShortInfo(null)

        override fun sendGetProfileShortInfo(superAppToken: String?): Single<ProfileShortInfo> =
            call("account.getProfileShortInfo", mapOf("super_app_token" to superAppToken)) {
                val r = it.getJSONObject("response")
                ProfileShortInfo(
                    r.optString("first_name").ifEmpty { null },
                    r.optString("last_name").ifEmpty { null },
                    r.optString("phone").ifEmpty { null },
                    r.optString("photo_200").ifEmpty { null },
                    null, null, null
                )
            }.singleOrError()

        override fun getProfileNavigationInfo(): Single<ProfileNavigationInfo> =
            send(com.vk.superapp.api.generated.account.AccountService().accountGetProfileNavigationInfo().toWebApiRequest()).map { info ->
                val account = info.accountNavigationInfo
                val pay = info.vkpayPaymentsNavigationInfo
                ProfileNavigationInfo(
                    ProfileShortInfo(account.firstName, account.lastName, account.phone, account.photo200, null, null, null),
                    ProfileNavigationInfo.VkPayNavigationInfo(pay.isEnabled, pay.cardDigits.orEmpty(),
                        ProfileNavigationInfo.Type.find(pay.type) ?: ProfileNavigationInfo.Type.OPEN),
                    ProfileNavigationInfo.VkComboNavigationInfo(info.comboSubscriptionsNavigationInfo.isEnabled, info.comboSubscriptionsNavigationInfo.isShow),
                    ProfileNavigationInfo.SecurityInfo.find(info.securityNavigationInfo.securityLevel.value)
                )
            }.singleOrError()

        override fun initPasswordCheck(satToken: String?) = call("auth.initPasswordCheck", mapOf("super_app_token" to satToken)) {
            com.vk.superapp.api.dto.auth.InitPasswordCheckResponse(com.vk.superapp.api.dto.auth.InitPasswordCheckResponse.Flow.find(
                it.getJSONObject("response").optString("access_factor")))
        }.singleOrError()

        override fun checkAccess(code: String?, password: String?, satToken: String?) = call("auth.checkAccess",
            mapOf("code" to code, "password" to password, "super_app_token" to satToken)) {
            com.vk.superapp.api.dto.auth.CheckAccessResponse(it.getJSONObject("response").getString("token"))
        }.singleOrError()

        override fun checkPassword(password: String, firstName: String?, lastName: String?, birthDate: String?, phone: String?) =
            call("account.checkPassword", mapOf("password" to password, "first_name" to firstName, "last_name" to lastName,
                "birthday" to birthDate, "phone" to phone)) { com.vk.superapp.api.dto.account.AccountCheckPasswordResponse.parse(it.getJSONObject("response")) }.singleOrError()
    }

    override val email: SuperappApiBridge.Email = object : SuperappApiBridge.Email {
        private val service = com.vk.superapp.api.generated.email.EmailService()
        private val mapper = com.vk.superapp.api.contract.mappers.EmailMapper()

        override fun canCreateEmail(emailUsername: String, accessToken: String) =
            send(service.emailCanCreate(emailUsername).toWebApiRequest().overrideAuth(accessToken)).map(mapper::map).singleOrError()

        override fun createEmail(emailUsername: String, ads: Boolean, accessToken: String) =
            send(service.emailCreate(emailUsername, ads).toWebApiRequest().overrideAuth(accessToken)).map(mapper::map).singleOrError()
    }

    /** Pixel hits go to the ad network's methods; the page's address is sent as the referrer. */
    override val advertisement: SuperappApi.Advertisement = object : SuperappApi.Advertisement {
        override fun sendRetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams): Observable<Boolean> {
            val base = params.baseParams
            return send(AdsService().adsRetargetingHit(
                base.pixelCode, params.event, params.levelGroupId?.toInt(), params.priceListId?.toInt(),
                params.productsEvent, params.productsParams, base.url, base.appId?.toInt()
            ).toWebApiRequest()).map { it.success == true }
        }

        override fun sendConversionHitRequest(params: SuperappApi.Advertisement.ConversionHitParams): Observable<Boolean> {
            val base = params.baseParams
            return send(AdsService().adsConversionHit(
                base.pixelCode, params.conversionEvent.orEmpty(), params.conversionValue, base.url, base.appId?.toInt()
            ).toWebApiRequest()).map { it == BaseBoolIntDto.YES }
        }
    }

    override val superApp: SuperappApiBridge.SuperApp = object : SuperappApiBridge.SuperApp {
        override fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<BadgeInfo> =
            call("superApp.markBadgeAsClicked", mapOf("uid" to uid)) {
                it.optJSONObject("response")?.optJSONObject("badge_info")?.let(BadgeInfo::parse) ?: BadgeInfo()
            }
    }

    override val app: SuperappApiBridge.App = object : SuperappApiBridge.App {
        override fun sendAppResolveByUrl(url: String): Observable<ResolvingResult> =
            call("apps.resolveByUrl", mapOf("url" to url)) {
                val r = it.getJSONObject("response")
                ResolvingResult(
                    WebApiApplication.parse(r.getJSONObject("app")),
                    WebAppEmbeddedUrl.parse(r.getJSONObject("embedded_url")),
                    r.optLong("group_id").takeIf { id -> id != 0L }
                )
            }

        override fun sendSetGameIsInstalled(appId: Long, trackCode: String?): Observable<Boolean> =
            call("apps.setGameIsInstalled", mapOf("app_id" to appId, "track_code" to trackCode), parse = ::isOk)

        override fun sendAppCreateOrder(appId: Long, item: String, orderId: Int?): Observable<WebOrderInfo> =
            call("orders.createOrder", mapOf("app_id" to appId, "item" to item, "order_id" to orderId).filterValues { it != null }) {
                WebOrderInfo.parse(it.getJSONObject("response"))
            }

        override fun sendAppCreateSubscription(appId: Long, itemId: String, orderId: Int?) =
            send(OrdersCreateSubscription(appId, itemId, orderId))

        override fun sendAppResumeSubscription(appId: Long, subscriptionId: Int, orderId: Int?) =
            send(OrdersResumeSubscription(appId, subscriptionId, orderId))

        override fun sendAppsGetMiniAppsCatalog(
            location: Location?,
            activeFeatures: String?,
            count: Int,
            offset: Int
        ): Observable<AppsCatalogSectionsResponse> =
            call("apps.getMiniAppsCatalog", mapOf(
                "count" to count, "offset" to offset, "active_features" to activeFeatures,
                "latitude" to location?.latitude, "longitude" to location?.longitude
            ).filterValues { it != null }) {
                AppsCatalogSectionsResponse.parse(it.getJSONObject("response"), activeFeatures)
            }

        override fun sendAppsGetMiniAppsCatalogSearch(): Observable<AppsCatalogSectionsResponse> =
            call("apps.getMiniAppsCatalogSearch", emptyMap()) {
                AppsCatalogSectionsResponse.parse(it.getJSONObject("response"), null)
            }

        override fun sendGetMiniAppCategories(): Observable<List<AppsCategory>> =
            call("apps.getMiniAppCategories", emptyMap()) {
                val r = it.getJSONObject("response")
                val items = r.getJSONArray("items")
                (0 until items.length()).map { i -> AppsCategory.parse(items.getJSONObject(i), r.optString("track_code")) }
            }

        override fun sendAppsGetSection(sectionId: String, count: Int, offset: Int): Observable<AppsSectionResponse> =
            call("apps.getSection", mapOf("section_id" to sectionId, "count" to count, "offset" to offset)) {
                AppsSectionResponse.parse(it.getJSONObject("response"), offset)
            }
    }

    override val auth: SuperappApiBridge.Auth = object : SuperappApiBridge.Auth {
        override fun validatePhone(
            sid: String?,
            phone: String?,
            voice: Boolean,
            libverifySupport: Boolean,
            forceRemoveAccessToken: Boolean,
            disablePartial: Boolean
        ): Observable<VkAuthValidatePhoneResult> = call(
            "auth.validatePhone",
            mapOf(
                "sid" to sid, "phone" to phone, "voice" to voice, "libverify_support" to libverifySupport,
                "disable_partial" to disablePartial, "client_id" to SuperappApiCore.apiAppId
            ),
            removeToken = forceRemoveAccessToken
        ) {
            val r = it.getJSONObject("response")
            VkAuthValidatePhoneResult(
                r.getString("sid"),
                validationType(r.optString("validation_type")),
                validationType(r.optString("validation_resend")),
                r.optInt("delay"),
                r.optInt("code_length")
            )
        }

        override fun getContinuationForService(
            appId: Int,
            silentToken: String?,
            silentTokenUuid: String?,
            phoneValidationSid: String?,
            isPhoneConfirmation: Boolean
        ): Single<com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse> = call(
            "auth.getContinuationForService",
            mapOf(
                "app_id" to appId, "silent_token" to silentToken, "silent_token_uuid" to silentTokenUuid,
                "phone_validation_sid" to phoneValidationSid, "is_phone_confirmation" to isPhoneConfirmation
            )
        ) { com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse.parse(it.getJSONObject("response")) }
            .singleOrError()

        override fun getHashes(): Observable<VkAuthHashes> =
            call("auth.getHashes", emptyMap()) { VkAuthHashes(it.getJSONObject("response").getString("nonce")) }

        override fun getEsiaSignature(): Observable<VkEsiaSignature> =
            call("auth.getEsiaSignature", mapOf("client_id" to SuperappApiCore.apiAppId)) {
                val r = it.getJSONObject("response")
                VkEsiaSignature(r.getString("timestamp"), r.getString("scope"), r.getString("state"), r.getString("secret"))
            }

        override fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig> =
            call("auth.getVkConnectConfig", mapOf("app_id" to appId)) {
                VkConnectRemoteConfig.parse(it.getJSONObject("response"))
            }.singleOrError()

        override fun logout(): Observable<Boolean> = call("auth.logout", emptyMap(), parse = ::isOk)

        override fun validateSuperappToken(superappToken: String) = call("auth.validateSuperappToken",
            mapOf("super_app_token" to superappToken)) { com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse.parse(it.getJSONObject("response")) }.singleOrError()

        override fun auth(
            authState: VkAuthState,
            trustedHash: String?,
            libverifySupport: Boolean,
            scope: String?,
            needCookies: Boolean
        ) = token(
            authState.params + mapOf(
                "trusted_hash" to trustedHash, "libverify_support" to if (libverifySupport) "1" else "0",
                "scope" to scope, "cookies" to if (needCookies) "1" else null
            ),
            authState
        )

        override fun checkSilentToken(authState: VkAuthState, silentToken: String, silentTokenUuid: String, sid: String?) =
            token(authState.params + mapOf("silent_token" to silentToken, "silent_token_uuid" to silentTokenUuid, "sid" to sid), authState)

        override fun authByAccessToken(accessToken: String) =
            token(mapOf("grant_type" to "access_token", "access_token" to accessToken), null)

        override fun authByExchangeToken(userId: UserId, exchangeToken: String) = AuthByExchangeToken(
            SuperappApiCore.oauthHost, userId, exchangeToken, SuperappApiCore.apiAppId, null
        ).toUiObservable(SuperappApiCore.apiManager).singleOrError()

        override fun validateEmail(sid: String): Observable<String> =
            send(com.vk.superapp.api.internal.requests.auth.AuthValidateEmail(sid, false))

        override fun validateEmailConfirm(sid: String, code: String): Observable<com.vk.superapp.api.dto.auth.VkAuthConfirmResponse> =
            send(com.vk.superapp.api.internal.requests.auth.AuthValidateEmailConfirm(sid, code, false))

        override fun validatePhoneConfirm(sid: String, phone: String?, code: String): Observable<com.vk.superapp.api.dto.auth.VkAuthConfirmResponse> =
            call("auth.validatePhoneConfirm", mapOf("sid" to sid, "phone" to phone, "code" to code)) {
                com.vk.superapp.api.dto.auth.VkAuthConfirmResponse.parse(it.getJSONObject("response"), sid)
            }

        override fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse> =
            call("auth.validatePhoneCheck", mapOf("is_auth" to isAuth, "app_id" to appId)) {
                val r = it.getJSONObject("response")
                com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse(r.optInt("status"), r.optString("sid"), r.optString("phone_mask"))
            }.singleOrError()

        override fun allowAuthByQrCode(authCode: String?): Observable<com.vk.superapp.api.dto.qr.QrInfoResponse> = Observable.defer {
            send(com.vk.superapp.api.internal.requests.qr.ProcessAuthCode(
                com.vk.superapp.api.internal.requests.qr.ProcessAuthCode.Companion.Action.ALLOW,
                authCode = requireNotNull(authCode) { "authCode must not be null" }
            ))
        }

        override fun extendPartialToken(partialToken: String, extendHash: String, password: String, appId: Int): Single<AuthResult> =
            call("auth.extendPartialToken", mapOf("partial_token" to partialToken, "extend_hash" to extendHash,
                "password" to password, "app_id" to appId), removeToken = true) {
                val r = it.getJSONObject("response")
                AuthResult(r.getString("access_token"), null, UserId(r.optLong("user_id")), r.optInt("expires_in"))
            }.singleOrError()

        override fun extendSilentToken(silentToken: String, silentTokenUuid: String, password: String) =
            call("auth.extendSilentToken", mapOf("silent_token" to silentToken, "silent_token_uuid" to silentTokenUuid,
                "password" to password), removeToken = true) {
                val r = it.getJSONObject("response")
                fun strings(a: JSONArray?) = List(a?.length() ?: 0) { i -> a!!.getString(i) }
                com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken(strings(r.optJSONArray("provided_hashes")), strings(r.optJSONArray("provided_uuids")))
            }.singleOrError()

        private fun token(params: Map<String, String?>, authState: VkAuthState?): Observable<AuthResult> = OAuthTokenRequest(
            SuperappApiCore.oauthHost,
            params + mapOf("client_id" to SuperappApiCore.apiAppId.toString(), "client_secret" to SuperappApiCore.apiAppSecret),
            authState
        ).toUiObservable(SuperappApiCore.apiManager)
    }

    override val survey: SuperappApiBridge.Survey = object : SuperappApiBridge.Survey {
        override fun surveyGetSurveyData(appId: Int, verification: Boolean, requestId: String?, testMode: Boolean?): Observable<SurveyData> =
            call("survey.getSurveyData", mapOf("app_id" to appId, "preload" to verification, "request_id" to requestId, "test_mode" to testMode)) {
                val r = it.getJSONObject("response")
                SurveyData(r.optBoolean("match"), r.optString("iframe_script").ifEmpty { null })
            }

        override fun surveyStoreSurveyDecline(appId: Int): Observable<Boolean> =
            call("survey.storeSurveyDecline", mapOf("app_id" to appId), parse = ::isOk)
    }

    override val widgets: SuperappApiBridge.Widgets = object : SuperappApiBridge.Widgets {
        override fun sendCallbackEvent(peerId: String, widgetId: Int, action: WebActionCallback): Observable<Boolean> =
            call("widgetsKit.sendCallbackEvent", mapOf("widget_id" to widgetId, "peer_id" to peerId, "payload" to action.payload), parse = ::isOk)
    }

    override val group: SuperappApiBridge.Group = object : SuperappApiBridge.Group {
        override fun sendGroupsGetById(groupId: Long): Observable<WebGroup> =
            call("groups.getById", mapOf("group_id" to groupId)) {
                WebGroup.fromJson(it.getJSONArray("response").getJSONObject(0))
            }

        override fun sendGroupsJoin(groupId: Long): Observable<Boolean> =
            call("groups.join", mapOf("group_id" to groupId), parse = ::isOk)

        override fun sendGroupsLeave(groupId: Long): Observable<Boolean> =
            call("groups.leave", mapOf("group_id" to groupId), parse = ::isOk)
    }

    override val messages: SuperappApiBridge.Messages = object : SuperappApiBridge.Messages {
        override fun sendGroupsIsMessagesAllowed(
            groupId: Long,
            userId: UserId,
            intents: List<AppIntent>
        ): Observable<WebGroupMessageStatus> = call(
            "messages.isMessagesFromGroupAllowed",
            mapOf("group_id" to groupId, "user_id" to userId, "intents" to intents.map { it.name })
        ) {
            val r = it.getJSONObject("response")
            val allowed = r.optJSONArray("intents")
            WebGroupMessageStatus(
                r.optInt("is_allowed") == 1,
                if (allowed == null) emptyList() else (0 until allowed.length()).map { i -> AppIntent(allowed.getString(i), null) }
            )
        }

        override fun sendGroupsAllowMessages(
            appId: Long,
            groupId: Long,
            intents: List<AppIntent>,
            key: String?
        ): Observable<Boolean> = call(
            "messages.allowMessagesFromGroup",
            mapOf(
                "app_id" to appId, "group_id" to groupId, "key" to key,
                "intents" to intents.map { it.name },
                "subscribe_ids" to intents.mapNotNull { it.subscribeId }.ifEmpty { null }
            ),
            parse = ::isOk
        )
    }

    override val permission: SuperappApiBridge.Permission = object : SuperappApiBridge.Permission {
        override fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions> =
            call("apps.getDevicePermissions", mapOf("app_id" to appId)) { AppPermissions.parse(it.getJSONObject("response")) }

        override fun sendAppsSetDevicePermissionsRequest(appId: Long, permission: String): Observable<Boolean> =
            call("apps.setDevicePermissions", mapOf("app_id" to appId, "name" to permission, "value" to "true"), parse = ::isOk)
    }

    override val stat: SuperappApiBridge.Stat = object : SuperappApiBridge.Stat {
        override fun sendStatsTrackEventsRequest(eventsJson: String, appId: Long): Observable<Boolean> =
            call("stats.trackEvents", mapOf("events" to eventsJson, "app_id" to appId), parse = ::isOk)

        override fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean> =
            call("stats.trackVisitor", mapOf("app_id" to appId), parse = ::isOk)

        // The platform's own event statistics are tracking this build does not send: each batch answers "not sent".
        override fun sendStatSAKMobileEventsAddRequest(events: List<com.google.gson.JsonObject>) = Observable.just(false)
        override fun sendStatSAKMobileEventsAnonymouslyAddRequest(events: List<com.google.gson.JsonObject>) = Observable.just(false)
        override fun sendStatEventsAddRequest(events: List<com.google.gson.JsonObject>) = Observable.just(false)
        override fun sendStatEventsAnonymouslyAddRequest(events: List<com.google.gson.JsonObject>) = Observable.just(false)
    }

    override val storage: SuperappApiBridge.Storage = object : SuperappApiBridge.Storage {
        override fun sendStorageGet(keys: Array<String>, appId: Long): Observable<JSONArray> =
            call("storage.get", mapOf("keys" to keys.toList(), "app_id" to appId)) { it.getJSONArray("response") }

        override fun sendStorageGetKeys(appId: Long, offset: Int, count: Int): Observable<JSONArray> =
            call("storage.getKeys", mapOf("app_id" to appId, "offset" to offset, "count" to count)) { it.getJSONArray("response") }

        override fun sendStorageSet(key: String, value: String, appId: Long): Observable<Boolean> =
            call("storage.set", mapOf("key" to key, "value" to value, "app_id" to appId), parse = ::isOk)
    }

    private fun <T : Any> call(
        method: String,
        params: Map<String, Any?>,
        removeToken: Boolean = false,
        parse: (JSONObject) -> T
    ): Observable<T> {
        val request = object : WebApiRequest<T>(method) {
            override fun parse(responseJson: JSONObject): T = parse(responseJson)
        }
        params.forEach { (name, value) -> request.param(name, value) }
        request.forceRemoveAccessToken(removeToken)
        return request.toUiObservable(SuperappApiCore.apiManager, method = method, webApiRequest = request)
    }

    private fun <T : Any> send(request: WebApiRequest<T>): Observable<T> =
        request.toUiObservable(SuperappApiCore.apiManager, method = request.method, webApiRequest = request)

    private fun isOk(json: JSONObject): Boolean = json.optInt("response") == 1 || json.optBoolean("response")

    private fun validationType(value: String): VkAuthValidatePhoneResult.ValidationType? = when (value) {
        "sms" -> VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_SMS
        "ivr" -> VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_IVR
        "callreset" -> VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_CALL_RESET
        else -> null
    }
}
