/*
 * Lists the bridge methods this module knows, one constant each, keyed by the string in fullName.
 * Each constant also stores optional success and failure event names, a MethodScope and a
 * BackgroundWork value. The two computed properties at the bottom are shared by every constant and
 * turn the optional event names into concrete result names. Constants omit the parameters whose
 * defaults fit them. Nothing here is mutable, so no call order matters.
 */
package com.vk.superapp.browser.internal.bridges

/**
 * The constructor arguments are the only per-entry data, since the enum declares no abstract
 * members. Adding a method means adding one constant with its fullName and any overrides it needs.
 */
enum class JsApiMethodType(
    val fullName: String,
    private val successEventName: String? = null,
    private val failedEventName: String? = null,
    internal val methodScope: MethodScope = MethodScope.PUBLIC,
    internal val backgroundMode: BackgroundWork = BackgroundWork.ALLOWED
) {
    /**
     * Passes ALLOWED even though that is the default, and gives no event names. Its results are
     * therefore derived: VKWebAppInitResult and VKWebAppInitFailed.
     */
    APP_INIT(fullName = "VKWebAppInit", backgroundMode = BackgroundWork.ALLOWED),

    /**
     * The non-null failedEventName stops failedResult from falling back to VKWebAppAlertFailed.
     * successResult still derives VKWebAppAlertResult.
     */
    APP_ALERT(
        fullName = "VKWebAppAlert",
        failedEventName = "",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * No scope and no event names are given, so this entry is PUBLIC. It resolves to
     * VKWebAppCallAPIMethodResult and VKWebAppCallAPIMethodFailed.
     */
    CALL_API_METHOD(fullName = "VKWebAppCallAPIMethod", backgroundMode = BackgroundWork.ALLOWED),
    /**
     * Overrides only the success side, so successResult is VKWebAppFriendsFound. failedResult
     * still derives VKWebAppFriendsSearchFailed from fullName, so the two result names need not
     * share a prefix.
     */
    FRIENDS_SEARCH(
        fullName = "VKWebAppFriendsSearch",
        successEventName = "VKWebAppFriendsFound",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * INTERNAL and FORBIDDEN, the same pair of values as AUTH_RESUME_REQUESTS below.
     * AUTH_BY_EXCHANGE_TOKEN, which sits between them, is ALLOWED instead.
     */
    AUTH_PAUSE_REQUESTS(
        fullName = "VKWebAppAuthPauseRequests",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * The custom success name replaces the derived VKWebAppAuthByExchangeTokenResult. The failure
     * name still derives as VKWebAppAuthByExchangeTokenFailed.
     */
    AUTH_BY_EXCHANGE_TOKEN(
        fullName = "VKWebAppAuthByExchangeToken",
        successEventName = "VKWebAppAuthByExchangeTokenSuccess",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.ALLOWED
    ),

    AUTH_RESUME_REQUESTS(
        fullName = "VKWebAppAuthResumeRequests",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.FORBIDDEN
    ),
    /**
     * Like APP_ALERT, this entry sets a non-null failedEventName. failedResult returns that value
     * rather than VKWebAppForceLogoutFailed.
     */
    FORCE_LOGOUT(
        fullName = "VKWebAppForceLogout",
        failedEventName = "",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * Scope is omitted and so stays PUBLIC. successResult becomes VKWebAppAccessTokenReceived,
     * which does not start with fullName. Code needing the name should read successResult rather
     * than append Result to fullName.
     */
    GET_AUTH_TOKEN(
        fullName = "VKWebAppGetAuthToken",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED,
        successEventName = "VKWebAppAccessTokenReceived"
    ),

    /**
     * GET_CUSTOM_CONFIG, OAUTH_ACTIVATE and OAUTH_DEACTIVATE share INTERNAL scope and FORBIDDEN
     * mode. All three keep both derived result names.
     */
    GET_CUSTOM_CONFIG(
        fullName = "VKWebAppGetCustomConfig",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    OAUTH_ACTIVATE(
        fullName = "VKWebAppOAuthActivate",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    OAUTH_DEACTIVATE(
        fullName = "VKWebAppOAuthDeactivate",
        methodScope = MethodScope.INTERNAL,
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * Only backgroundMode is overridden, so scope stays PUBLIC and both names derive, for example
     * VKWebAppValidatePhoneFailed.
     */
    VALIDATE_PHONE(fullName = "VKWebAppValidatePhone", backgroundMode = BackgroundWork.FORBIDDEN),

    /**
     * INTERNAL with derived names. The success name keeps the word Success from fullName and adds
     * Result: VKWebAppProfileEditSuccessResult.
     */
    PROFILE_EDIT_SUCCESS(
        fullName = "VKWebAppProfileEditSuccess",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    UPDATE_POST_PROMOTION_STATUS(
        fullName = "VKWebAppUpdatePostPromotionStatus",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * GET_COMMUNITY_TOKEN and GET_COMMUNITY_AUTH_TOKEN are separate constants with separate names.
     * Only the latter overrides successResult, setting it to VKWebAppCommunityTokenReceived.
     */
    GET_COMMUNITY_TOKEN(
        fullName = "VKWebAppGetCommunityToken",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED
    ),

    CHECK_ALLOWED_SCOPES(
        fullName = "VKWebAppCheckAllowedScopes",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * Here successResult is VKWebAppCommunityTokenReceived, while failedResult derives
     * VKWebAppGetCommunityAuthTokenFailed from fullName.
     */
    GET_COMMUNITY_AUTH_TOKEN(
        fullName = "VKWebAppGetCommunityAuthToken",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED,
        successEventName = "VKWebAppCommunityTokenReceived"
    ),

    GET_CLIENT_VERSION(
        fullName = "VKWebAppGetClientVersion",
        backgroundMode = BackgroundWork.ALLOWED
    ),


    /**
     * PARTIALLY_ALLOWED is carried by a handful of entries, such as this one, GET_AUTH_TOKEN,
     * GET_PHONE_NUMBER, GET_EMAIL and ALLOW_NOTIFICATIONS.
     */
    GET_GEODATA(
        fullName = "VKWebAppGetGeodata",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED
    ),

    GET_USER_INFO(
        fullName = "VKWebAppGetUserInfo",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    GET_GROUP_INFO(
        fullName = "VKWebAppGetGroupInfo",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    LEAVE_GROUP(
        fullName = "VKWebAppLeaveGroup",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    KEEP_SCREEN_ON(
        fullName = "VKWebAppKeepScreenOn",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHARE(
        fullName = "VKWebAppShare",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SET_VIEW_SETTINGS(
        fullName = "VKWebAppSetViewSettings",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    OPEN_PAY_FORM(
        fullName = "VKWebAppOpenPayForm",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_PHONE_NUMBER(
        fullName = "VKWebAppGetPhoneNumber",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED
    ),

    SHOW_WALL_POST_BOX(
        fullName = "VKWebAppShowWallPostBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_EMAIL(
        fullName = "VKWebAppGetEmail",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED
    ),

    /**
     * ALLOW_NOTIFICATIONS is PARTIALLY_ALLOWED, while DENY_NOTIFICATIONS just below is ALLOWED.
     * The two halves of the pair carry different backgroundMode values.
     */
    ALLOW_NOTIFICATIONS(
        fullName = "VKWebAppAllowNotifications",
        backgroundMode = BackgroundWork.PARTIALLY_ALLOWED
    ),

    DENY_NOTIFICATIONS(
        fullName = "VKWebAppDenyNotifications",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    SET_LOCATION(
        fullName = "VKWebAppSetLocation",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    SEND_PAYLOAD(
        fullName = "VKWebAppSendPayload",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    JOIN_GROUP(
        fullName = "VKWebAppJoinGroup",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    OPEN_QR(
        fullName = "VKWebAppOpenQR",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    OPEN_CODE_READER(
        fullName = "VKWebAppOpenCodeReader",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    VMOJI_UPLOAD_PHOTO(
        fullName = "VKWebAppVmojiUploadPhoto",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    OPEN_APP(
        fullName = "VKWebAppOpenApp",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * Derived names come from fullName, not from the constant name. This entry gives
     * VKWebAppCloseResult and VKWebAppCloseFailed, with no App in them.
     */
    CLOSE_APP(
        fullName = "VKWebAppClose",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_PERSONAL_CARD(
        fullName = "VKWebAppGetPersonalCard",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The success event is VKWebAppContactsDone instead of VKWebAppOpenContactsResult. The failure
     * name derives as VKWebAppOpenContactsFailed.
     */
    OPEN_CONTACTS(
        fullName = "VKWebAppOpenContacts",
        successEventName = "VKWebAppContactsDone",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    OPEN_EXTERNAL_LINK(
        fullName = "VKWebAppOpenExternalLink",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    GET_FRIENDS(
        fullName = "VKWebAppGetFriends",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    RESIZE_WINDOW(
        fullName = "VKWebAppResizeWindow",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    SCROLL(
        fullName = "VKWebAppScroll",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * Another entry with a non-null failedEventName. The same pattern also appears on APP_ALERT,
     * FORCE_LOGOUT, GROUP_CREATED and ACTION_DONE.
     */
    REDIRECT(
        fullName = "VKWebAppRedirect",
        failedEventName = "",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    FLASH_GET_INFO(
        fullName = "VKWebAppFlashGetInfo",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    FLASH_SET_LEVEL(
        fullName = "VKWebAppFlashSetLevel",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    SHOW_IMAGES(
        fullName = "VKWebAppShowImages",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * The argument order differs from REDIRECT's, but named arguments make the order irrelevant.
     * The resulting values match the same pattern.
     */
    GROUP_CREATED(
        fullName = "VKWebAppGroupCreated",
        backgroundMode = BackgroundWork.ALLOWED,
        failedEventName = "",
        methodScope = MethodScope.INTERNAL
    ),

    OPEN_LIVE_COVER_CAMERA(
        fullName = "VKWebAppOpenLiveCoverCamera",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    SHOW_COMMUNITY_WIDGET_PREVIEW_BOX(
        fullName = "VKWebAppShowCommunityWidgetPreviewBox",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    UPDATE_COMMUNITY_PAGE(
        fullName = "VKWebAppUpdateCommunityPage",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    GROUP_INVITE_LINK_CREATED(
        fullName = "VKWebAppGroupInviteLinkCreated",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    SHOW_QR(
        fullName = "VKWebAppShowQR",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    GROUP_INVITE_LINK_DELETED(
        fullName = "VKWebAppGroupInviteLinkDeleted",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * INTERNAL and FORBIDDEN together, the same combination as AUTH_PAUSE_REQUESTS and
     * CHANGE_PASSWORD.
     */
    OPEN_P2P(
        fullName = "VKWebAppOpenP2P",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * These three one-line entries are PUBLIC and ALLOWED with derived names, for example
     * VKWebAppRecommendResult.
     */
    RECOMMEND_APP(fullName = "VKWebAppRecommend", backgroundMode = BackgroundWork.ALLOWED),
    RETARGETING_PIXEL(fullName = "VKWebAppRetargetingPixel", backgroundMode = BackgroundWork.ALLOWED),
    CONVERSION_HIT(fullName = "VKWebAppConversionHit", backgroundMode = BackgroundWork.ALLOWED),

    ADD_TO_HOME_SCREEN_INFO(
        fullName = "VKWebAppAddToHomeScreenInfo",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    OPEN_PACKAGE(
        fullName = "VKWebAppOpenPackage",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    DONUT_SUBSCRIPTION_PAID(
        fullName = "VKWebAppDonutSubscriptionPaid",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    CUSTOM_MESSAGE(
        fullName = "VKWebAppCustomMessage",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_ADS(
        fullName = "VKWebAppGetAds",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    DOWNLOAD_FILE(
        fullName = "VKWebAppDownloadFile",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_NEW_POST_BOX(
        fullName = "VKWebAppShowNewPostBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_CONFIG(
        fullName = "VKWebAppGetConfig",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The constant name carries a GROUP_ prefix that fullName lacks. Results derive from fullName:
     * VKWebAppUpdateMarketPromotionStatusResult.
     */
    GROUP_UPDATE_MARKET_PROMOTION_STATUS(
        fullName = "VKWebAppUpdateMarketPromotionStatus",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    CHANGE_PASSWORD(
        fullName = "VKWebAppChangePassword",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    CREATE_HASH(
        fullName = "VKWebAppCreateHash",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The constant is singular while fullName is plural. Derived names follow fullName, giving
     * VKWebAppGetGrantedPermissionsResult.
     */
    GET_GRANTED_PERMISSION(
        fullName = "VKWebAppGetGrantedPermissions",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The constant is IN_APP_PURCHASE, but the derived names use VKWebAppMakeInAppPurchase, such
     * as VKWebAppMakeInAppPurchaseFailed.
     */
    IN_APP_PURCHASE(
        fullName = "VKWebAppMakeInAppPurchase",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    APP_UPDATE_INFO(
        fullName = "VKWebAppUpdateInfo",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    GET_LAUNCH_PARAMS(
        fullName = "VKWebAppGetLaunchParams",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    GAME_INSTALLED(
        fullName = "VKWebAppGameInstalled",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The SHOW_*_BOX entries from here to SHOW_INVITE_BOX are PUBLIC and FORBIDDEN and override no
     * event name.
     */
    SHOW_LEADER_BOARD_BOX(
        fullName = "VKWebAppShowLeaderBoardBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_ORDER_BOX(
        fullName = "VKWebAppShowOrderBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_SUBSCRIPTION_BOX(
        fullName = "VKWebAppShowSubscriptionBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_REQUEST_BOX(
        fullName = "VKWebAppShowRequestBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_INVITE_BOX(
        fullName = "VKWebAppShowInviteBox",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_NATIVE_ADS(
        fullName = "VKWebAppShowNativeAds",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * CHECK_NATIVE_ADS and the banner ad entries below keep the PUBLIC scope and FORBIDDEN mode.
     */
    CHECK_NATIVE_ADS(
        fullName = "VKWebAppCheckNativeAds",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_BANNER_AD(
        fullName = "VKWebAppShowBannerAd",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    HIDE_BANNER_AD(
        fullName = "VKWebAppHideBannerAd",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    CHECK_BANNER_AD(
        fullName = "VKWebAppCheckBannerAd",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_SURVEY(
        fullName = "VKWebAppShowSurvey",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    CHECK_SURVEY(
        fullName = "VKWebAppCheckSurvey",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * SURVEY_DECLINE maps to VKWebAppOnSurveyDecline, so its failure name is
     * VKWebAppOnSurveyDeclineFailed.
     */
    SURVEY_DECLINE(
        fullName = "VKWebAppOnSurveyDecline",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * INTERNAL with a non-null failedEventName. failedResult returns that value, while
     * successResult is VKWebAppActionDoneResult.
     */
    ACTION_DONE(
        fullName = "VKWebAppActionDone",
        backgroundMode = BackgroundWork.ALLOWED,
        failedEventName = "",
        methodScope = MethodScope.INTERNAL
    ),

    SET_PAYMENT_TOKEN(
        fullName = "VKWebAppSetPaymentToken",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * Overrides success with the singular VKWebAppUserFound. Failure derives
     * VKWebAppUsersSearchFailed.
     */
    USERS_SEARCH(
        fullName = "VKWebAppUsersSearch",
        successEventName = "VKWebAppUserFound",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * The only entry that overrides both event names, so neither result is derived from fullName.
     * LIBVERIFY_CHECK below overrides neither.
     */
    LIBVERIFY_REQUEST(
        fullName = "VKWebAppLibverifyRequest",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL,
        successEventName = "VKWebAppLibverifyOnConfirmed",
        failedEventName = "VKWebAppLibverifyOnError"
    ),

    LIBVERIFY_CHECK(
        fullName = "VKWebAppLibverifyCheck",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * The three storage entries share PUBLIC scope and ALLOWED mode. Each derives its own names,
     * for example VKWebAppStorageGetKeysResult.
     */
    STORAGE_SET(fullName = "VKWebAppStorageSet", backgroundMode = BackgroundWork.ALLOWED),
    STORAGE_GET(fullName = "VKWebAppStorageGet", backgroundMode = BackgroundWork.ALLOWED),
    STORAGE_GET_KEYS(fullName = "VKWebAppStorageGetKeys", backgroundMode = BackgroundWork.ALLOWED),

    SHOW_STORY_BOX(
        fullName = "VKWebAppShowStoryBox",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The constant name differs from fullName. Results derive from fullName:
     * VKWebAppSubscribeStoryAppResult.
     */
    SEND_STORY_APP_SUBSCRIBE_STORY_APP(
        fullName = "VKWebAppSubscribeStoryApp",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SHOW_CLIP_BOX(
        fullName = "VKWebAppShowClipBox",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * Both client log entries are INTERNAL and ALLOWED, with derived names.
     */
    GET_CLIENT_LOGS_AVAILABILITY(
        fullName = "VKWebAppGetClientLogsAvailability",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    GET_CLIENT_LOGS(
        fullName = "VKWebAppGetClientLogs",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    COPY_TEXT(fullName = "VKWebAppCopyText", backgroundMode = BackgroundWork.FORBIDDEN),

    INSTALL_BUNDLE(
        fullName = "VKWebAppInstallBundle",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    APP_LOGOUT(
        fullName = "VKWebAppLogout",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    AUDIO_GET_STATUS(
        fullName = "VKWebAppAudioGetStatus",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * AUDIO_RESUME uses fullName VKWebAppAudioUnpause. Its successResult is
     * VKWebAppAudioUnpauseResult, not a name built from Resume.
     */
    AUDIO_RESUME(
        fullName = "VKWebAppAudioUnpause",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    AUDIO_PAUSE(
        fullName = "VKWebAppAudioPause",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    AUDIO_STOP(
        fullName = "VKWebAppAudioStop",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    AUDIO_SET_POSITION(
        fullName = "VKWebAppAudioSetPosition",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    AUDIO_PLAY(
        fullName = "VKWebAppAudioPlay",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * The five SECURE_TOKEN entries are PUBLIC and FORBIDDEN, with derived names.
     */
    SECURE_TOKEN_GET(
        fullName = "VKWebAppSecureTokenGet",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SECURE_TOKEN_GET_INFO(
        fullName = "VKWebAppSecureTokenGetInfo",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SECURE_TOKEN_SET(
        fullName = "VKWebAppSecureTokenSet",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SECURE_TOKEN_REMOVE(
        fullName = "VKWebAppSecureTokenRemove",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    SECURE_TOKEN_REQUEST_ACCESS(
        fullName = "VKWebAppSecureTokenRequestAccess",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * The constant ends in EVENT_NAME, but its results are still VKWebAppCanAddVirtualCardResult
     * and VKWebAppCanAddVirtualCardFailed.
     */
    CAN_ADD_VIRTUAL_CARD_EVENT_NAME(
        fullName = "VKWebAppCanAddVirtualCard",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    ADD_CARD(
        fullName = "VKWebAppAddCard",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    ),

    /**
     * The constant MY_TRACKER_ID maps to VKWebAppGetMyTrackerId. Code matching by string must use
     * fullName.
     */
    MY_TRACKER_ID(
        fullName = "VKWebAppGetMyTrackerId",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    IS_NATIVE_PAYMENT_ENABLED(
        fullName = "VKWebAppIsNativePaymentEnabled",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    GET_SILENT_TOKEN(
        fullName = "VKWebAppGetSilentToken",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    AUTH_RESTORE(
        fullName = "VKWebAppAuthRestore",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    GET_STEPS(
        fullName = "VKWebAppGetSteps",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * GET_STEPS_STAT maps to VKWebAppGetStepStats, and the derived names use that spelling.
     */
    GET_STEPS_STAT(
        fullName = "VKWebAppGetStepStats",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_STEPS_PERMISSIONS(
        fullName = "VKWebAppGetStepsPermissions",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_WORKOUTS(
        fullName = "VKWebAppGetWorkouts",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GET_WORKOUT_PERMISSIONS(
        fullName = "VKWebAppGetWorkoutsPermissions",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    ASK_WORKOUT_PERMISSIONS(
        fullName = "VKWebAppAskWorkoutsPermissions",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    VKPAY_CHECKOUT(
        fullName = "VKWebAppVKPayCheckout",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * The accelerometer, device motion and gyroscope start and stop pairs are all FORBIDDEN, so
     * each pair carries matching modes.
     */
    ACCELEROMETER_START(
        fullName = "VKWebAppAccelerometerStart",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    ACCELEROMETER_STOP(
        fullName = "VKWebAppAccelerometerStop",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    DEVICE_MOTION_START(
        fullName = "VKWebAppDeviceMotionStart",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    DEVICE_MOTION_STOP(
        fullName = "VKWebAppDeviceMotionStop",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GYROSCOPE_START(
        fullName = "VKWebAppGyroscopeStart",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    GYROSCOPE_STOP(
        fullName = "VKWebAppGyroscopeStop",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * The three taptic entries are PUBLIC and FORBIDDEN and override no event name.
     */
    TAPTIC_IMPACT_OCCURRED(
        fullName = "VKWebAppTapticImpactOccurred",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    TAPTIC_NOTIFICATION_OCCURRED(
        fullName = "VKWebAppTapticNotificationOccurred",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    TAPTIC_SELECTION_CHANGED(
        fullName = "VKWebAppTapticSelectionChanged",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    TRACK_EVENT(
        fullName = "VKWebAppTrackEvent",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    SEND_CUSTOM_EVENT(
        fullName = "VKWebAppSendCustomEvent",
        backgroundMode = BackgroundWork.ALLOWED
    ),

    /**
     * fullName starts with Vk, and the derived names keep that casing:
     * VkWebAppMarketItemEditResult.
     */
    MARKET_ITEM_EDIT(
        fullName = "VkWebAppMarketItemEdit",
        backgroundMode = BackgroundWork.ALLOWED,
        methodScope = MethodScope.INTERNAL
    ),

    SWIPE_TO_CLOSE(
        fullName = "VKWebAppSwipeToClose",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    VOICE_ASSISTANT_PERFORM_EVENT(
        fullName = "VKWebAppVoiceAssistantPerformEvent",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * A one-line entry, PUBLIC and FORBIDDEN, like REMOVE_FROM_PROFILE below.
     */
    ADD_TO_PROFILE(fullName = "VKWebAppAddToProfile", backgroundMode = BackgroundWork.FORBIDDEN),

    REMOVE_FROM_PROFILE(
        fullName = "VKWebAppRemoveFromProfile",
        backgroundMode = BackgroundWork.FORBIDDEN
    ),

    /**
     * The semicolon after this constant ends the entry list, which is required before the enum can
     * declare the properties below.
     */
    SHOW_ACTION_MENU(
        fullName = "VKWebAppShowActionMenu",
        backgroundMode = BackgroundWork.FORBIDDEN,
        methodScope = MethodScope.INTERNAL
    );

    /**
     * Recomputed on every read from the constructor values. A null successEventName falls back to
     * fullName plus Result. For example, SHARE gives VKWebAppShareResult, while OPEN_CONTACTS
     * gives VKWebAppContactsDone.
     */
    val successResult: String get() = successEventName ?: fullName + "Result"

    /**
     * Mirrors successResult with the Failed suffix. Only null triggers the fallback. So CLOSE_APP
     * gives VKWebAppCloseFailed, LIBVERIFY_REQUEST gives VKWebAppLibverifyOnError, and APP_ALERT
     * returns its own non-null failedEventName unchanged.
     */
    val failedResult: String get() = failedEventName ?: fullName + "Failed"
}
