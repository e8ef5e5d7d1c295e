/*
 * Builds request objects for the server's apps.* methods. Each public function creates an
 * InternalApiMethodCall from a method name and a parser, adds its arguments as named parameters,
 * and returns the call without sending it. An optional argument becomes a parameter only when it
 * is non-null. Enum DTOs are sent by their value, and lists of them are first mapped to lists of
 * values. Each parser reads a RootResponseDto envelope through the shared Gson instance and
 * returns only its response field. The interface holds no state, so calls can be built in any
 * order and from any instance.
 */
package com.vk.superapp.api.generated.apps

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.apps.dto.AppsAddToMainScreenDeviceShownResponseDto
import com.vk.api.generated.apps.dto.AppsAddToMainScreenDeviceShownTypeDto
import com.vk.api.generated.apps.dto.AppsAdsSlotsDto
import com.vk.api.generated.apps.dto.AppsAppFieldsDto
import com.vk.api.generated.apps.dto.AppsCatalogActivityItemDto
import com.vk.api.generated.apps.dto.AppsCatalogListDto
import com.vk.api.generated.apps.dto.AppsCheckAllowedScopesScopesDto
import com.vk.api.generated.apps.dto.AppsClearRecentsPlatformDto
import com.vk.api.generated.apps.dto.AppsGamesCatalogDto
import com.vk.api.generated.apps.dto.AppsGetActionMenuAppsResponseDto
import com.vk.api.generated.apps.dto.AppsGetActivityPlatformDto
import com.vk.api.generated.apps.dto.AppsGetActivityResponseDto
import com.vk.api.generated.apps.dto.AppsGetAddToProfileModalCardResponseDto
import com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto
import com.vk.api.generated.apps.dto.AppsGetAttachPickerListResponseDto
import com.vk.api.generated.apps.dto.AppsGetAttachPickerListTypeDto
import com.vk.api.generated.apps.dto.AppsGetCatalogFilterDto
import com.vk.api.generated.apps.dto.AppsGetCatalogSortDto
import com.vk.api.generated.apps.dto.AppsGetCollectionAppsResponseDto
import com.vk.api.generated.apps.dto.AppsGetDevicePermissionsResponseDto
import com.vk.api.generated.apps.dto.AppsGetEmbeddedUrlResponseDto
import com.vk.api.generated.apps.dto.AppsGetFriendsListExtendedResponseDto
import com.vk.api.generated.apps.dto.AppsGetFriendsListExtendedTypeDto
import com.vk.api.generated.apps.dto.AppsGetFriendsListResponseDto
import com.vk.api.generated.apps.dto.AppsGetFriendsListTypeDto
import com.vk.api.generated.apps.dto.AppsGetGamesCatalogScreenDto
import com.vk.api.generated.apps.dto.AppsGetGamesCatalogTabsToggleStateDto
import com.vk.api.generated.apps.dto.AppsGetGroupsListResponseDto
import com.vk.api.generated.apps.dto.AppsGetLeaderboardByAppResponseDto
import com.vk.api.generated.apps.dto.AppsGetNameCaseDto
import com.vk.api.generated.apps.dto.AppsGetPlatformDto
import com.vk.api.generated.apps.dto.AppsGetRecentsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetRecentsResponseDto
import com.vk.api.generated.apps.dto.AppsGetRecentsScreenDto
import com.vk.api.generated.apps.dto.AppsGetRecommendationsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetRecommendationsResponseDto
import com.vk.api.generated.apps.dto.AppsGetRecommendationsScreenDto
import com.vk.api.generated.apps.dto.AppsGetRequestsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetRequestsResponseDto
import com.vk.api.generated.apps.dto.AppsGetResponseDto
import com.vk.api.generated.apps.dto.AppsGetScopesResponseDto
import com.vk.api.generated.apps.dto.AppsGetScopesTypeDto
import com.vk.api.generated.apps.dto.AppsGetSecretHashResponseDto
import com.vk.api.generated.apps.dto.AppsIsNotificationsAllowedResponseDto
import com.vk.api.generated.apps.dto.AppsMemberAllowedScopeItemDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadListDto
import com.vk.api.generated.apps.dto.AppsNeedShowAddToMainScreenDeviceResponseDto
import com.vk.api.generated.apps.dto.AppsNeedToShowActionResponseDto
import com.vk.api.generated.apps.dto.AppsPerformOnboardingPanelActionDto
import com.vk.api.generated.apps.dto.AppsSearchFiltersDto
import com.vk.api.generated.apps.dto.AppsSearchResponseDto
import com.vk.api.generated.apps.dto.AppsSendRequestTypeDto
import com.vk.api.generated.apps.dto.AppsSetActionShownActionTypeDto
import com.vk.api.generated.apps.dto.AppsSetActionShownShowTypeDto
import com.vk.api.generated.apps.dto.AppsVkAppsSectionDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every member has a body: the builders are public and the parsers are private. An implementation
 * therefore needs to override nothing, which is what the factory function at the end relies on.
 * Adding a method means adding a builder and its parser together, because the builder takes the
 * parser by reference.
 */
public interface AppsService {
  /**
   * Each Restrictions object lists the numeric bounds for one method's parameters as Long
   * constants. The builders below do not read these constants; they repeat the same numbers as Int
   * literals in their addParam calls. Changing a constant here leaves the bound sent by the
   * builder unchanged, so the two have to be edited together.
   */
  public object AppsUninstallRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsSetActionShownRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsSetGameIsInstalledRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsSetDevicePermissionsRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  /**
   * Mixes two kinds of bound. USER_ID_MIN and APP_ID_MIN are lower bounds on ids, while
   * NAME_MAX_LENGTH is an Int that appsSendRequest passes as max = 128 for the String name.
   */
  public object AppsSendRequestRestrictions {
    public const val USER_ID_MIN: Long = 1

    public const val APP_ID_MIN: Long = 0

    public const val NAME_MAX_LENGTH: Int = 128
  }

  /**
   * Both offset and count have an upper bound here, unlike most other objects. appsSearch passes
   * offset 0..1000 and count 1..200, so a count of 0 is below its lower bound while an offset of 0
   * is allowed.
   */
  public object AppsSearchRestrictions {
    public const val OFFSET_MIN: Long = 0

    public const val OFFSET_MAX: Long = 1000

    public const val COUNT_MIN: Long = 1

    public const val COUNT_MAX: Long = 200
  }

  public object AppsRemoveFromMenuRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsRemoveRestrictions {
    public const val ID_MIN: Long = 0

  }

  public object AppsRecommendRestrictions {
    /**
     * Here the lower bound is 1 rather than the 0 most objects use for an app id, and
     * appsRecommend passes min = 1 to match.
     */
    public const val APP_ID_MIN: Long = 1

  }

  public object AppsPerformOnboardingPanelRestrictions {
    public const val UID_MIN: Long = 0

  }

  public object AppsNeedToShowActionRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsNeedShowAddToMainScreenDeviceRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsIsNotificationsAllowedRestrictions {
    public const val USER_ID_MIN: Long = 1

    public const val APP_ID_MIN: Long = 0
  }

  /**
   * appsGetVkApps passes these same four bounds. For example, count = 250 and offset = 9999 both
   * sit on their upper edges, and count = 0 falls below COUNT_MIN.
   */
  public object AppsGetVkAppsRestrictions {
    public const val OFFSET_MIN: Long = 0

    public const val OFFSET_MAX: Long = 9999

    public const val COUNT_MIN: Long = 1

    public const val COUNT_MAX: Long = 250

    public const val CATEGORY_ITEMS_LIMIT_MIN: Long = 0
  }

  /**
   * REQUEST_ID_MAX_LENGTH is an Int length, not a Long value bound; appsGetSecretHash passes it as
   * max = 5000 on the String request_id.
   */
  public object AppsGetSecretHashRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val REQUEST_ID_MAX_LENGTH: Int = 5000
  }

  public object AppsGetScopesRestrictions {
    /**
     * Again the lower bound is 1, matching min = 1 in appsGetScopes, which applies only when an
     * app id is given.
     */
    public const val APP_ID_MIN: Long = 1

  }

  public object AppsGetRequestsRestrictions {
    public const val FILTER_APP_ID_MIN: Long = 0

  }

  /**
   * No upper bounds are set here, so appsGetRecommendations passes only min = 0 for offset, count
   * and app_id.
   */
  public object AppsGetRecommendationsRestrictions {
    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val APP_ID_MIN: Long = 0
  }

  /**
   * appsGetRecents passes count with min = 0 and max = 30, so a request for 31 items is outside
   * the range handed to addParam.
   */
  public object AppsGetRecentsRestrictions {
    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val COUNT_MAX: Long = 30
  }

  /**
   * LIMIT_MIN and PLAIN_LIMIT_MIN correspond to the limit and plain_limit parameters of
   * appsGetMiniAppsCatalog; both use a lower bound of 0.
   */
  public object AppsGetMiniAppsCatalogRestrictions {
    public const val OFFSET_MIN: Long = 0

    public const val LIMIT_MIN: Long = 0

    public const val PLAIN_LIMIT_MIN: Long = 0
  }

  public object AppsGetLeaderboardByAppRestrictions {
    public const val USER_RESULT_MIN: Long = 0

    public const val APP_ID_MIN: Long = 0
  }

  public object AppsGetGroupsListRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsGetGamesCatalogRestrictions {
    public const val TAB_ID_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val OFFSET_MIN: Long = 0
  }

  /**
   * The Extended variant has the same bounds as the plain friends-list object below, because both
   * builders send the same server method.
   */
  public object AppsGetFriendsListExtendedRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val COUNT_MAX: Long = 5000
  }

  public object AppsGetFriendsListRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val COUNT_MAX: Long = 5000
  }

  public object AppsGetEmbeddedUrlRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsGetDevicePermissionsRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  /**
   * COUNT_MAX of 100 is the bound appsGetCollectionApps passes for count, which is narrower than
   * the 5000 used for friend lists.
   */
  public object AppsGetCollectionAppsRestrictions {
    public const val COLLECTION_ID_MIN: Long = 0

    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val COUNT_MAX: Long = 100
  }

  /**
   * No COUNT_MAX is defined here, and appsGetCatalog accordingly passes only min = 0 for count.
   */
  public object AppsGetCatalogRestrictions {
    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val GENRE_ID_MIN: Long = 0

    public const val SECTION_ID_MIN: Long = 0
  }

  /**
   * Both ids have a lower bound of 1. The group id is a UserId, and it is bounded only when the
   * caller supplies one.
   */
  public object AppsGetAppLaunchParamsRestrictions {
    public const val MINI_APP_ID_MIN: Long = 1

    public const val GROUP_ID_MIN: Long = 1
  }

  /**
   * COUNT_MAX of 1000 matches max = 1000 in appsGetActivity; FILTER_APP_ID_MIN applies to the
   * optional filter_app_id.
   */
  public object AppsGetActivityRestrictions {
    public const val COUNT_MIN: Long = 0

    public const val COUNT_MAX: Long = 1000

    public const val FILTER_APP_ID_MIN: Long = 0
  }

  public object AppsGetActionMenuAppsRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsGetRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsDenyNotificationsRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsConfirmPolicyRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsCheckAllowedScopesRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsAllowNotificationsRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsAddToMenuRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  public object AppsAddToMainScreenDeviceShownRestrictions {
    public const val APP_ID_MIN: Long = 0

  }

  /**
   * GROUP_ID_MIN is 1 while APP_ID_MIN is 0, and appsAddToGroup passes exactly these two numbers.
   */
  public object AppsAddToGroupRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val GROUP_ID_MIN: Long = 1
  }

  /**
   * app_id is added without any bound, and no Restrictions object exists for this method.
   * track_code is sent only when non-null.
   */
  public fun appsAddAppToFeedBlackList(appId: Int, trackCode: String? = null): ApiMethodCall<BaseBoolIntDto> {
    // The parser is passed as a bound callable reference to a private member, so it runs on this
    // same instance when the response arrives.
    val call = InternalApiMethodCall("apps.addAppToFeedBlackList", ::parseAppsAddAppToFeedBlackListResponse)
    call.addParam("app_id", appId)
    trackCode?.also { call.addParam("track_code", it) }
    return call
  }

  /**
   * Both ids are required. should_send_push is sent only when the caller sets it, so null and
   * false are different requests: null omits the parameter, false sends it.
   */
  public fun appsAddToGroup(
    appId: Int,
    groupId: UserId,
    shouldSendPush: Boolean? = null,
  ): ApiMethodCall<BaseBoolIntDto> {
    val call = InternalApiMethodCall("apps.addToGroup", ::parseAppsAddToGroupResponse)
    call.addParam("app_id", appId, min = 0)
    // groupId is a UserId rather than an Int. It is given min = 1, so a group id of 0 is below the
    // bound while an app id of 0 is not.
    call.addParam("group_id", groupId, min = 1)
    shouldSendPush?.also { call.addParam("should_send_push", it) }
    return call
  }

  /**
   * type is required and is sent as its value string, not as the enum object.
   */
  public fun appsAddToMainScreenDeviceShown(appId: Int, type: AppsAddToMainScreenDeviceShownTypeDto):
      ApiMethodCall<AppsAddToMainScreenDeviceShownResponseDto> {
    val call = InternalApiMethodCall("apps.addToMainScreenDeviceShown",
        ::parseAppsAddToMainScreenDeviceShownResponse)
    call.addParam("app_id", appId, min = 0)
    call.addParam("type", type.value)
    return call
  }

  public fun appsAddToMenu(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.addToMenu", ::parseAppsAddToMenuResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * Like the other single-argument builders below, this sends only app_id with min = 0 and expects
   * a BaseOkResponseDto.
   */
  public fun appsAllowNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.allowNotifications", ::parseAppsAllowNotificationsResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * app_id is added without a min here, unlike most app_id parameters in this interface.
   * is_badge_allowed is always sent because it is not nullable.
   */
  public fun appsChangeAppBadgeStatus(appId: Int, isBadgeAllowed: Boolean): ApiMethodCall<BaseBoolIntDto> {
    val call = InternalApiMethodCall("apps.changeAppBadgeStatus",
        ::parseAppsChangeAppBadgeStatusResponse)
    call.addParam("app_id", appId)
    call.addParam("is_badge_allowed", isBadgeAllowed)
    return call
  }

  /**
   * The response is a bare JSON array, so the return type is a List and its parser builds a nested
   * generic type.
   */
  public fun appsCheckAllowedScopes(appId: Int, scopes: List<AppsCheckAllowedScopesScopesDto>):
      ApiMethodCall<List<AppsMemberAllowedScopeItemDto>> {
    val call = InternalApiMethodCall("apps.checkAllowedScopes", ::parseAppsCheckAllowedScopesResponse)
    call.addParam("app_id", appId, min = 0)
    // The scopes list is always sent, even when it is empty. Each scope enum is replaced by its
    // value string before being added.
    call.addParam("scopes", scopes.map { it.value })
    return call
  }

  /**
   * With no platform the call carries no parameters at all, only the method name.
   */
  public fun appsClearRecents(platform: AppsClearRecentsPlatformDto? = null):
      ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.clearRecents", ::parseAppsClearRecentsResponse)
    platform?.also { call.addParam("platform", it.value) }
    return call
  }

  public fun appsConfirmPolicy(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.confirmPolicy", ::parseAppsConfirmPolicyResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * The request ids go to addParam as given, with no bound and no check for an empty or duplicated
   * list.
   */
  public fun appsDeleteRequest(requestIds: List<Int>): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.deleteRequest", ::parseAppsDeleteRequestResponse)
    call.addParam("request_ids", requestIds)
    return call
  }

  public fun appsDenyNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.denyNotifications", ::parseAppsDenyNotificationsResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * Every argument is optional, so appsGet() with no arguments builds a call with no parameters.
   * The server decides which app to return from whichever of app_id, owner_id, url or app_ids are
   * present.
   */
  public fun appsGet(
    appId: Int? = null,
    ownerId: UserId? = null,
    url: String? = null,
    appIds: List<Int>? = null,
    platform: AppsGetPlatformDto? = null,
    extended: Boolean? = null,
    returnFriends: Boolean? = null,
    fields: List<UsersFieldsDto>? = null,
    nameCase: AppsGetNameCaseDto? = null,
    ref: String? = null,
    refSectionId: Int? = null,
    appFields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<AppsGetResponseDto> {
    val call = InternalApiMethodCall("apps.get", ::parseAppsGetResponse)
    // app_id gets min = 0, matching AppsGetRestrictions, while the ids in app_ids are passed
    // without any bound.
    appId?.also { call.addParam("app_id", it, min = 0) }
    ownerId?.also { call.addParam("owner_id", it) }
    url?.also { call.addParam("url", it) }
    appIds?.also { call.addParam("app_ids", it) }
    platform?.also { call.addParam("platform", it.value) }
    extended?.also { call.addParam("extended", it) }
    returnFriends?.also { call.addParam("return_friends", it) }
    // The map runs only when fields is non-null. An empty list is not skipped: it maps to an empty
    // list and is still passed to addParam.
    fields?.map {
        it.value
    }?.also { call.addParam("fields", it) }
    nameCase?.also { call.addParam("name_case", it.value) }
    ref?.also { call.addParam("ref", it) }
    refSectionId?.also { call.addParam("ref_section_id", it) }
    // app_fields follows the same pattern as fields: null omits it, and otherwise each
    // AppsAppFieldsDto is converted to its value.
    appFields?.map { it.value }?.also { call.addParam("app_fields", it) }
    return call
  }

  public fun appsGetActionMenuApps(appId: Int): ApiMethodCall<AppsGetActionMenuAppsResponseDto> {
    val call = InternalApiMethodCall("apps.getActionMenuApps", ::parseAppsGetActionMenuAppsResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * Unlike appsGet, fields and nameCase here are raw strings, passed without mapping. start_from
   * is an opaque string cursor.
   */
  public fun appsGetActivity(
    platform: AppsGetActivityPlatformDto? = null,
    fields: List<String>? = null,
    nameCase: String? = null,
    startFrom: String? = null,
    count: Int? = null,
    filterAppId: Int? = null,
  ): ApiMethodCall<AppsGetActivityResponseDto> {
    val call = InternalApiMethodCall("apps.getActivity", ::parseAppsGetActivityResponse)
    platform?.also { call.addParam("platform", it.value) }
    fields?.also { call.addParam("fields", it) }
    nameCase?.also { call.addParam("name_case", it) }
    startFrom?.also { call.addParam("start_from", it) }
    // Both bounds come from AppsGetActivityRestrictions. For example, count = 1000 is at the top
    // of the range and count = 1001 is above it.
    count?.also { call.addParam("count", it, min = 0, max = 1000) }
    filterAppId?.also { call.addParam("filter_app_id", it, min = 0) }
    return call
  }

  /**
   * app_id is added without a min here, and no Restrictions object exists for this method.
   */
  public fun appsGetAddToProfileModalCard(appId: Int):
      ApiMethodCall<AppsGetAddToProfileModalCardResponseDto> {
    val call = InternalApiMethodCall("apps.getAddToProfileModalCard",
        ::parseAppsGetAddToProfileModalCardResponse)
    call.addParam("app_id", appId)
    return call
  }

  /**
   * This builder takes no arguments, so the call holds only the method name and the parser.
   */
  public fun appsGetAdvertisementConfig(): ApiMethodCall<AppsAdsSlotsDto> {
    val call = InternalApiMethodCall("apps.getAdvertisementConfig",
        ::parseAppsGetAdvertisementConfigResponse)
    return call
  }

  /**
   * miniAppId and referer are required. A group id is optional and, when present, is sent with min
   * = 1.
   */
  public fun appsGetAppLaunchParams(
    miniAppId: Int,
    referer: String,
    groupId: UserId? = null,
  ): ApiMethodCall<AppsGetAppLaunchParamsResponseDto> {
    val call = InternalApiMethodCall("apps.getAppLaunchParams",
        ::parseAppsGetAppLaunchParamsResponse)
    call.addParam("mini_app_id", miniAppId, min = 1)
    call.addParam("referer", referer)
    groupId?.also { call.addParam("group_id", it, min = 1) }
    return call
  }

  /**
   * peer_id is a UserId passed without a bound, and type is sent as its value string. Both
   * parameters are required.
   */
  public fun appsGetAttachPickerList(peerId: UserId, type: AppsGetAttachPickerListTypeDto):
      ApiMethodCall<AppsGetAttachPickerListResponseDto> {
    val call = InternalApiMethodCall("apps.getAttachPickerList", ::parseAppsGetAttachPickerListResponse)
    call.addParam("peer_id", peerId)
    call.addParam("type", type.value)
    return call
  }

  /**
   * The parameter named filter is sent under the key filter as the enum's value. platform and
   * nameCase are raw strings here, while sort is an enum.
   */
  public fun appsGetCatalog(
    sort: AppsGetCatalogSortDto? = null,
    offset: Int? = null,
    count: Int? = null,
    platform: String? = null,
    extended: Boolean? = null,
    returnFriends: Boolean? = null,
    fields: List<UsersFieldsDto>? = null,
    nameCase: String? = null,
    q: String? = null,
    genreId: Int? = null,
    sectionId: Int? = null,
    `filter`: AppsGetCatalogFilterDto? = null,
  ): ApiMethodCall<AppsCatalogListDto> {
    val call = InternalApiMethodCall("apps.getCatalog", ::parseAppsGetCatalogResponse)
    sort?.also { call.addParam("sort", it.value) }
    offset?.also { call.addParam("offset", it, min = 0) }
    // Only a lower bound is given for count. This differs from appsGetActivity and appsSearch,
    // which also pass a max.
    count?.also { call.addParam("count", it, min = 0) }
    platform?.also { call.addParam("platform", it) }
    extended?.also { call.addParam("extended", it) }
    returnFriends?.also { call.addParam("return_friends", it) }
    fields?.map { it.value }?.also { call.addParam("fields", it) }
    nameCase?.also { call.addParam("name_case", it) }
    q?.also { call.addParam("q", it) }
    genreId?.also { call.addParam("genre_id", it, min = 0) }
    sectionId?.also { call.addParam("section_id", it, min = 0) }
    `filter`?.also { call.addParam("filter", it.value) }
    return call
  }

  /**
   * The response is a top-level JSON array, decoded by a parser that wraps a List type inside
   * RootResponseDto.
   */
  public fun appsGetCatalogActivities(): ApiMethodCall<List<AppsCatalogActivityItemDto>> {
    val call = InternalApiMethodCall("apps.getCatalogActivities", ::parseAppsGetCatalogActivitiesResponse)
    return call
  }

  public fun appsGetCatalogNextRandomGame(): ApiMethodCall<AppsGamesCatalogDto> {
    val call = InternalApiMethodCall("apps.getCatalogNextRandomGame",
        ::parseAppsGetCatalogNextRandomGameResponse)
    return call
  }

  /**
   * collectionId is required with min = 0. count is limited to 0..100 when present.
   */
  public fun appsGetCollectionApps(
    collectionId: Int,
    offset: Int? = null,
    count: Int? = null,
    returnFriends: Boolean? = null,
    friendsFields: List<UsersFieldsDto>? = null,
  ): ApiMethodCall<AppsGetCollectionAppsResponseDto> {
    val call = InternalApiMethodCall("apps.getCollectionApps", ::parseAppsGetCollectionAppsResponse)
    call.addParam("collection_id", collectionId, min = 0)
    offset?.also { call.addParam("offset", it, min = 0) }
    count?.also { call.addParam("count", it, min = 0, max = 100) }
    returnFriends?.also { call.addParam("return_friends", it) }
    // friendsFields is sent under the key friends_fields, not fields, after each enum has been
    // mapped to its value.
    friendsFields?.map { it.value }?.also { call.addParam("friends_fields", it) }
    return call
  }

  /**
   * deviceId is a required String, sent without a length bound.
   */
  public fun appsGetDevicePermissions(appId: Int, deviceId: String):
      ApiMethodCall<AppsGetDevicePermissionsResponseDto> {
    val call = InternalApiMethodCall("apps.getDevicePermissions",
        ::parseAppsGetDevicePermissionsResponse)
    call.addParam("app_id", appId, min = 0)
    call.addParam("device_id", deviceId)
    return call
  }

  /**
   * Only app_id is required; the owner, url, ref and track code are each added only when non-null.
   */
  public fun appsGetEmbeddedUrl(
    appId: Int,
    ownerId: UserId? = null,
    url: String? = null,
    ref: String? = null,
    trackCode: String? = null,
  ): ApiMethodCall<AppsGetEmbeddedUrlResponseDto> {
    val call = InternalApiMethodCall("apps.getEmbeddedUrl", ::parseAppsGetEmbeddedUrlResponse)
    call.addParam("app_id", appId, min = 0)
    ownerId?.also { call.addParam("owner_id", it) }
    url?.also { call.addParam("url", it) }
    ref?.also { call.addParam("ref", it) }
    trackCode?.also { call.addParam("track_code", it) }
    return call
  }

  /**
   * extended is a caller-controlled flag here, and the parser always expects
   * AppsGetFriendsListResponseDto. The Extended variant below pins the flag instead.
   */
  public fun appsGetFriendsList(
    appId: Int? = null,
    extended: Boolean? = null,
    count: Int? = null,
    offset: Int? = null,
    type: AppsGetFriendsListTypeDto? = null,
    fields: List<UsersFieldsDto>? = null,
  ): ApiMethodCall<AppsGetFriendsListResponseDto> {
    val call = InternalApiMethodCall("apps.getFriendsList", ::parseAppsGetFriendsListResponse)
    appId?.also { call.addParam("app_id", it, min = 0) }
    extended?.also { call.addParam("extended", it) }
    count?.also { call.addParam("count", it, min = 0, max = 5000) }
    offset?.also { call.addParam("offset", it, min = 0) }
    type?.also { call.addParam("type", it.value) }
    fields?.map { it.value }?.also { call.addParam("fields", it) }
    return call
  }

  /**
   * Sends the same server method, apps.getFriendsList, as appsGetFriendsList, but with a different
   * response type and parser.
   */
  public fun appsGetFriendsListExtended(
    appId: Int? = null,
    count: Int? = null,
    offset: Int? = null,
    type: AppsGetFriendsListExtendedTypeDto? = null,
    fields: List<UsersFieldsDto>? = null,
  ): ApiMethodCall<AppsGetFriendsListExtendedResponseDto> {
    val call = InternalApiMethodCall("apps.getFriendsList",
        ::parseAppsGetFriendsListExtendedResponse)
    appId?.also { call.addParam("app_id", it, min = 0) }
    // extended is always sent as true. This keeps the server's reply in the shape that
    // parseAppsGetFriendsListExtendedResponse decodes, so callers cannot turn it off.
    call.addParam("extended", true)
    count?.also { call.addParam("count", it, min = 0, max = 5000) }
    offset?.also { call.addParam("offset", it, min = 0) }
    type?.also { call.addParam("type", it.value) }
    fields?.map { it.value }?.also { call.addParam("fields", it) }
    return call
  }

  /**
   * All five parameters are optional. The tabs toggle state and screen are sent as enum values,
   * and the three numbers have only lower bounds of 0.
   */
  public fun appsGetGamesCatalog(
    tabId: Int? = null,
    count: Int? = null,
    offset: Int? = null,
    tabsToggleState: AppsGetGamesCatalogTabsToggleStateDto? = null,
    screen: AppsGetGamesCatalogScreenDto? = null,
  ): ApiMethodCall<AppsGamesCatalogDto> {
    val call = InternalApiMethodCall("apps.getGamesCatalog", ::parseAppsGetGamesCatalogResponse)
    tabId?.also { call.addParam("tab_id", it, min = 0) }
    count?.also { call.addParam("count", it, min = 0) }
    offset?.also { call.addParam("offset", it, min = 0) }
    tabsToggleState?.also { call.addParam("tabs_toggle_state", it.value) }
    screen?.also { call.addParam("screen", it.value) }
    return call
  }

  public fun appsGetGroupsList(appId: Int): ApiMethodCall<AppsGetGroupsListResponseDto> {
    val call = InternalApiMethodCall("apps.getGroupsList", ::parseAppsGetGroupsListResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * global is a plain Boolean flag. user_result and app_id each carry min = 0 from
   * AppsGetLeaderboardByAppRestrictions.
   */
  public fun appsGetLeaderboardByApp(
    global: Boolean? = null,
    userResult: Int? = null,
    appId: Int? = null,
  ): ApiMethodCall<AppsGetLeaderboardByAppResponseDto> {
    val call = InternalApiMethodCall("apps.getLeaderboardByApp", ::parseAppsGetLeaderboardByAppResponse)
    global?.also { call.addParam("global", it) }
    userResult?.also { call.addParam("user_result", it, min = 0) }
    appId?.also { call.addParam("app_id", it, min = 0) }
    return call
  }

  /**
   * Latitude and longitude are Float values passed without range bounds. Each is sent
   * independently, so one may be present without the other.
   */
  public fun appsGetMiniAppCategories(latitude: Float? = null, longitude: Float? = null):
      ApiMethodCall<AppsMiniappsCatalogItemPayloadListDto> {
    val call = InternalApiMethodCall("apps.getMiniAppCategories", ::parseAppsGetMiniAppCategoriesResponse)
    latitude?.also { call.addParam("latitude", it) }
    longitude?.also { call.addParam("longitude", it) }
    return call
  }

  /**
   * limit, plain_limit and offset all have lower bounds of 0 and no upper bounds. use_mock is sent
   * only when the caller sets it.
   */
  public fun appsGetMiniAppsCatalog(
    limit: Int? = null,
    plainLimit: Int? = null,
    offset: Int? = null,
    useMock: Boolean? = null,
    latitude: Float? = null,
    longitude: Float? = null,
    activeFeatures: List<String>? = null,
    appFields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<AppsMiniappsCatalogDto> {
    val call = InternalApiMethodCall("apps.getMiniAppsCatalog", ::parseAppsGetMiniAppsCatalogResponse)
    limit?.also { call.addParam("limit", it, min = 0) }
    plainLimit?.also { call.addParam("plain_limit", it, min = 0) }
    offset?.also { call.addParam("offset", it, min = 0) }
    useMock?.also { call.addParam("use_mock", it) }
    latitude?.also { call.addParam("latitude", it) }
    longitude?.also { call.addParam("longitude", it) }
    // activeFeatures is a list of raw strings and is passed through unmapped, unlike appFields on
    // the next line.
    activeFeatures?.also { call.addParam("active_features", it) }
    appFields?.map { it.value }?.also { call.addParam("app_fields", it) }
    return call
  }

  /**
   * Takes the same location, feature and field arguments as appsGetMiniAppsCatalog but no paging
   * ones, and decodes into the same AppsMiniappsCatalogDto type.
   */
  public fun appsGetMiniAppsCatalogSearch(
    latitude: Float? = null,
    longitude: Float? = null,
    activeFeatures: List<String>? = null,
    appFields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<AppsMiniappsCatalogDto> {
    val call = InternalApiMethodCall("apps.getMiniAppsCatalogSearch",
        ::parseAppsGetMiniAppsCatalogSearchResponse)
    latitude?.also { call.addParam("latitude", it) }
    longitude?.also { call.addParam("longitude", it) }
    activeFeatures?.also { call.addParam("active_features", it) }
    appFields?.map { it.value }?.also { call.addParam("app_fields", it) }
    return call
  }

  /**
   * platform is required and comes first in the parameter list. count is limited to 0..30 when
   * given.
   */
  public fun appsGetRecents(
    platform: AppsGetRecentsPlatformDto,
    count: Int? = null,
    offset: Int? = null,
    screen: AppsGetRecentsScreenDto? = null,
  ): ApiMethodCall<AppsGetRecentsResponseDto> {
    val call = InternalApiMethodCall("apps.getRecents", ::parseAppsGetRecentsResponse)
    call.addParam("platform", platform.value)
    count?.also { call.addParam("count", it, min = 0, max = 30) }
    offset?.also { call.addParam("offset", it, min = 0) }
    screen?.also { call.addParam("screen", it.value) }
    return call
  }

  /**
   * platform is required. count, offset and app_id each have only a lower bound of 0, as
   * AppsGetRecommendationsRestrictions defines no maxima.
   */
  public fun appsGetRecommendations(
    platform: AppsGetRecommendationsPlatformDto,
    count: Int? = null,
    offset: Int? = null,
    screen: AppsGetRecommendationsScreenDto? = null,
    appId: Int? = null,
    ref: String? = null,
  ): ApiMethodCall<AppsGetRecommendationsResponseDto> {
    val call = InternalApiMethodCall("apps.getRecommendations", ::parseAppsGetRecommendationsResponse)
    call.addParam("platform", platform.value)
    count?.also { call.addParam("count", it, min = 0) }
    offset?.also { call.addParam("offset", it, min = 0) }
    screen?.also { call.addParam("screen", it.value) }
    appId?.also { call.addParam("app_id", it, min = 0) }
    ref?.also { call.addParam("ref", it) }
    return call
  }

  /**
   * platform is required. The remaining arguments are optional raw values, with only filter_app_id
   * bounded at min = 0.
   */
  public fun appsGetRequests(
    platform: AppsGetRequestsPlatformDto,
    fields: List<String>? = null,
    nameCase: String? = null,
    group: Boolean? = null,
    filterAppId: Int? = null,
    filterType: String? = null,
  ): ApiMethodCall<AppsGetRequestsResponseDto> {
    val call = InternalApiMethodCall("apps.getRequests", ::parseAppsGetRequestsResponse)
    call.addParam("platform", platform.value)
    fields?.also { call.addParam("fields", it) }
    nameCase?.also { call.addParam("name_case", it) }
    group?.also { call.addParam("group", it) }
    filterAppId?.also { call.addParam("filter_app_id", it, min = 0) }
    filterType?.also { call.addParam("filter_type", it) }
    return call
  }

  /**
   * Both arguments are optional. app_id uses min = 1 rather than 0, so an app id of 0 is below the
   * bound.
   */
  public fun appsGetScopes(type: AppsGetScopesTypeDto? = null, appId: Int? = null):
      ApiMethodCall<AppsGetScopesResponseDto> {
    val call = InternalApiMethodCall("apps.getScopes", ::parseAppsGetScopesResponse)
    type?.also { call.addParam("type", it.value) }
    appId?.also { call.addParam("app_id", it, min = 1) }
    return call
  }

  /**
   * app_id is required with min = 0. The optional request_id String is passed with max = 5000,
   * matching REQUEST_ID_MAX_LENGTH.
   */
  public fun appsGetSecretHash(appId: Int, requestId: String? = null):
      ApiMethodCall<AppsGetSecretHashResponseDto> {
    val call = InternalApiMethodCall("apps.getSecretHash", ::parseAppsGetSecretHashResponse)
    call.addParam("app_id", appId, min = 0)
    requestId?.also { call.addParam("request_id", it, max = 5000) }
    return call
  }

  /**
   * sectionId is a String here, unlike the Int sectionId in appsGetCatalog. The response is a list
   * of sections, decoded as a top-level array.
   */
  public fun appsGetVkApps(
    sectionId: String? = null,
    latitude: Float? = null,
    longitude: Float? = null,
    categoryItemsLimit: Int? = null,
    count: Int? = null,
    offset: Int? = null,
    appFields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<List<AppsVkAppsSectionDto>> {
    val call = InternalApiMethodCall("apps.getVkApps", ::parseAppsGetVkAppsResponse)
    sectionId?.also { call.addParam("section_id", it) }
    latitude?.also { call.addParam("latitude", it) }
    longitude?.also { call.addParam("longitude", it) }
    categoryItemsLimit?.also { call.addParam("category_items_limit", it, min = 0) }
    // count has a lower bound of 1, not 0, so the smallest accepted page is one item. offset can
    // reach 9999.
    count?.also { call.addParam("count", it, min = 1, max = 250) }
    offset?.also { call.addParam("offset", it, min = 0, max = 9999) }
    appFields?.map { it.value }?.also { call.addParam("app_fields", it) }
    return call
  }

  /**
   * Both ids are optional. user_id is a UserId with min = 1, and app_id has min = 0.
   */
  public fun appsIsNotificationsAllowed(userId: UserId? = null, appId: Int? = null):
      ApiMethodCall<AppsIsNotificationsAllowedResponseDto> {
    val call = InternalApiMethodCall("apps.isNotificationsAllowed",
        ::parseAppsIsNotificationsAllowedResponse)
    userId?.also { call.addParam("user_id", it, min = 1) }
    appId?.also { call.addParam("app_id", it, min = 0) }
    return call
  }

  /**
   * This has the same shape as appsDeleteRequest: the ids list is passed as is, and the reply is a
   * BaseOkResponseDto.
   */
  public fun appsMarkRequestAsRead(requestIds: List<Int>): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.markRequestAsRead", ::parseAppsMarkRequestAsReadResponse)
    call.addParam("request_ids", requestIds)
    return call
  }

  public fun appsNeedShowAddToMainScreenDevice(appId: Int):
      ApiMethodCall<AppsNeedShowAddToMainScreenDeviceResponseDto> {
    val call = InternalApiMethodCall("apps.needShowAddToMainScreenDevice",
        ::parseAppsNeedShowAddToMainScreenDeviceResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * url is optional and is added only when non-null. app_id always carries min = 0.
   */
  public fun appsNeedToShowAction(appId: Int, url: String? = null):
      ApiMethodCall<AppsNeedToShowActionResponseDto> {
    val call = InternalApiMethodCall("apps.needToShowAction", ::parseAppsNeedToShowActionResponse)
    call.addParam("app_id", appId, min = 0)
    url?.also { call.addParam("url", it) }
    return call
  }

  /**
   * action is required and sent as its value. uid is an Int with min = 0, taken from
   * AppsPerformOnboardingPanelRestrictions.UID_MIN.
   */
  public fun appsPerformOnboardingPanel(action: AppsPerformOnboardingPanelActionDto, uid: Int):
      ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.performOnboardingPanel",
        ::parseAppsPerformOnboardingPanelResponse)
    call.addParam("action", action.value)
    call.addParam("uid", uid, min = 0)
    return call
  }

  /**
   * This builder has no parameters; the call carries only the method name.
   */
  public fun appsReadAllNotifications(): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.readAllNotifications", ::parseAppsReadAllNotificationsResponse)
    return call
  }

  /**
   * app_id uses min = 1 from AppsRecommendRestrictions. is_recommended is always sent because it
   * is not nullable.
   */
  public fun appsRecommend(appId: Int, isRecommended: Boolean): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.recommend", ::parseAppsRecommendResponse)
    call.addParam("app_id", appId, min = 1)
    call.addParam("is_recommended", isRecommended)
    return call
  }

  /**
   * The argument is named id, not app_id, and is sent under the key id with min = 0.
   */
  public fun appsRemove(id: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.remove", ::parseAppsRemoveResponse)
    call.addParam("id", id, min = 0)
    return call
  }

  public fun appsRemoveFromMenu(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.removeFromMenu", ::parseAppsRemoveFromMenuResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * Every argument is optional. filters are mapped from enums to values, while tagIds is an Int
   * list passed as is.
   */
  public fun appsSearch(
    q: String? = null,
    filters: List<AppsSearchFiltersDto>? = null,
    offset: Int? = null,
    count: Int? = null,
    isGlobal: Boolean? = null,
    tagIds: List<Int>? = null,
  ): ApiMethodCall<AppsSearchResponseDto> {
    val call = InternalApiMethodCall("apps.search", ::parseAppsSearchResponse)
    q?.also { call.addParam("q", it) }
    filters?.map { it.value }?.also { call.addParam("filters", it) }
    // offset is bounded to 0..1000 and count to 1..200, the only pair in this interface with both
    // limits on both parameters.
    offset?.also { call.addParam("offset", it, min = 0, max = 1000) }
    count?.also { call.addParam("count", it, min = 1, max = 200) }
    isGlobal?.also { call.addParam("is_global", it) }
    tagIds?.also { call.addParam("tag_ids", it) }
    return call
  }

  /**
   * Returns ApiMethodCall<Int> rather than a DTO, because the reply's response field is a single
   * integer.
   */
  public fun appsSendRequest(
    userId: UserId,
    appId: Int? = null,
    text: String? = null,
    type: AppsSendRequestTypeDto? = null,
    requestName: String? = null,
    name: String? = null,
    key: String? = null,
    separate: Boolean? = null,
  ): ApiMethodCall<Int> {
    val call = InternalApiMethodCall("apps.sendRequest", ::parseAppsSendRequestResponse)
    // userId is required with min = 1. The remaining arguments are each added only when non-null.
    call.addParam("user_id", userId, min = 1)
    appId?.also { call.addParam("app_id", it, min = 0) }
    text?.also { call.addParam("text", it) }
    type?.also { call.addParam("type", it.value) }
    requestName?.also { call.addParam("request_name", it) }
    // max = 128 applies to the String name and matches
    // AppsSendRequestRestrictions.NAME_MAX_LENGTH. text, request_name and key carry no length
    // bound.
    name?.also { call.addParam("name", it, max = 128) }
    key?.also { call.addParam("key", it) }
    separate?.also { call.addParam("separate", it) }
    return call
  }

  /**
   * All three arguments are required. The action type and show type are sent as their enum values.
   */
  public fun appsSetActionShown(
    appId: Int,
    actionType: AppsSetActionShownActionTypeDto,
    showType: AppsSetActionShownShowTypeDto,
  ): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.setActionShown", ::parseAppsSetActionShownResponse)
    call.addParam("app_id", appId, min = 0)
    call.addParam("action_type", actionType.value)
    call.addParam("show_type", showType.value)
    return call
  }

  /**
   * The Boolean argument is named value and is sent under the key value. deviceId and name are
   * required Strings without length bounds.
   */
  public fun appsSetDevicePermissions(
    appId: Int,
    deviceId: String,
    name: String,
    `value`: Boolean,
  ): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.setDevicePermissions",
        ::parseAppsSetDevicePermissionsResponse)
    call.addParam("app_id", appId, min = 0)
    call.addParam("device_id", deviceId)
    call.addParam("name", name)
    call.addParam("value", `value`)
    return call
  }

  /**
   * Identical in shape to appsAddAppToFeedBlackList, except that app_id here carries min = 0.
   */
  public fun appsSetGameIsInstalled(appId: Int, trackCode: String? = null):
      ApiMethodCall<BaseBoolIntDto> {
    val call = InternalApiMethodCall("apps.setGameIsInstalled", ::parseAppsSetGameIsInstalledResponse)
    call.addParam("app_id", appId, min = 0)
    trackCode?.also { call.addParam("track_code", it) }
    return call
  }

  /**
   * This is the last builder. Like the others, it takes a single app id with min = 0 and returns
   * BaseOkResponseDto.
   */
  public fun appsUninstall(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("apps.uninstall", ::parseAppsUninstallResponse)
    call.addParam("app_id", appId, min = 0)
    return call
  }

  /**
   * Each parser below follows the same three steps: build the generic envelope type, let Gson read
   * the whole JSON value into it, and hand back only the response field. The caller never sees the
   * envelope.
   */
  private fun parseAppsAddAppToFeedBlackListResponse(reader: JsonReader): BaseBoolIntDto {
    // A RootResponseDto<BaseBoolIntDto>::class literal cannot be written because generics are
    // erased. getParameterized builds the equivalent java.lang.reflect.Type at runtime so that
    // Gson knows the type of response.
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseBoolIntDto::class.java).type
    // The explicit type argument only sets the Kotlin result type. Gson relies on the runtime Type
    // built above to choose how to deserialize.
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, type)
    // Only the inner payload is returned; any other fields Gson read into the envelope are dropped
    // here.
    return rootDto.response
  }

  private fun parseAppsAddToGroupResponse(reader: JsonReader): BaseBoolIntDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseBoolIntDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsAddToMainScreenDeviceShownResponse(reader: JsonReader):
      AppsAddToMainScreenDeviceShownResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsAddToMainScreenDeviceShownResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsAddToMainScreenDeviceShownResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsAddToMenuResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsAllowNotificationsResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsChangeAppBadgeStatusResponse(reader: JsonReader): BaseBoolIntDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseBoolIntDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, type)
    return rootDto.response
  }

  /**
   * A List result needs two levels of type: an inner List<AppsMemberAllowedScopeItemDto> wrapped
   * in the RootResponseDto envelope.
   */
  private fun parseAppsCheckAllowedScopesResponse(reader: JsonReader):
      List<AppsMemberAllowedScopeItemDto> {
    // MutableList::class.java resolves to java.util.List, so the inner getParameterized call
    // yields List<AppsMemberAllowedScopeItemDto>. The outer call then wraps that in
    // RootResponseDto.
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        TypeToken.getParameterized(MutableList::class.java,
        AppsMemberAllowedScopeItemDto::class.java).type).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<List<AppsMemberAllowedScopeItemDto>>>(reader,
        type)
    return rootDto.response
  }

  private fun parseAppsClearRecentsResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsConfirmPolicyResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsDeleteRequestResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsDenyNotificationsResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  /**
   * This parser serves appsGet. Its envelope type is built fresh on each call, as in every parser
   * here; none of them cache the Type.
   */
  private fun parseAppsGetResponse(reader: JsonReader): AppsGetResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<AppsGetResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetActionMenuAppsResponse(reader: JsonReader):
      AppsGetActionMenuAppsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetActionMenuAppsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetActionMenuAppsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetActivityResponse(reader: JsonReader): AppsGetActivityResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetActivityResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetActivityResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetAddToProfileModalCardResponse(reader: JsonReader):
      AppsGetAddToProfileModalCardResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetAddToProfileModalCardResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetAddToProfileModalCardResponseDto>>(reader, type)
    return rootDto.response
  }

  /**
   * The whole type expression fits on one line here, but it works the same way as the wrapped form
   * in the other parsers.
   */
  private fun parseAppsGetAdvertisementConfigResponse(reader: JsonReader): AppsAdsSlotsDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java, AppsAdsSlotsDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<AppsAdsSlotsDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetAppLaunchParamsResponse(reader: JsonReader):
      AppsGetAppLaunchParamsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetAppLaunchParamsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetAppLaunchParamsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetAttachPickerListResponse(reader: JsonReader):
      AppsGetAttachPickerListResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetAttachPickerListResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetAttachPickerListResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetCatalogResponse(reader: JsonReader): AppsCatalogListDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsCatalogListDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<AppsCatalogListDto>>(reader, type)
    return rootDto.response
  }

  /**
   * This uses the same two-level List construction as the allowed-scopes parser, with
   * AppsCatalogActivityItemDto as the element type.
   */
  private fun parseAppsGetCatalogActivitiesResponse(reader: JsonReader):
      List<AppsCatalogActivityItemDto> {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        TypeToken.getParameterized(MutableList::class.java,
        AppsCatalogActivityItemDto::class.java).type).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<List<AppsCatalogActivityItemDto>>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetCatalogNextRandomGameResponse(reader: JsonReader):
      AppsGamesCatalogDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGamesCatalogDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGamesCatalogDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetCollectionAppsResponse(reader: JsonReader):
      AppsGetCollectionAppsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetCollectionAppsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetCollectionAppsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetDevicePermissionsResponse(reader: JsonReader):
      AppsGetDevicePermissionsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetDevicePermissionsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetDevicePermissionsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetEmbeddedUrlResponse(reader: JsonReader): AppsGetEmbeddedUrlResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetEmbeddedUrlResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetEmbeddedUrlResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetFriendsListResponse(reader: JsonReader): AppsGetFriendsListResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetFriendsListResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetFriendsListResponseDto>>(reader, type)
    return rootDto.response
  }

  /**
   * This parser is referenced only by appsGetFriendsListExtended. It decodes the
   * apps.getFriendsList reply into the extended DTO, which relies on extended=true having been
   * sent.
   */
  private fun parseAppsGetFriendsListExtendedResponse(reader: JsonReader):
      AppsGetFriendsListExtendedResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetFriendsListExtendedResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetFriendsListExtendedResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetGamesCatalogResponse(reader: JsonReader): AppsGamesCatalogDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGamesCatalogDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<AppsGamesCatalogDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetGroupsListResponse(reader: JsonReader): AppsGetGroupsListResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetGroupsListResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetGroupsListResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetLeaderboardByAppResponse(reader: JsonReader):
      AppsGetLeaderboardByAppResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetLeaderboardByAppResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetLeaderboardByAppResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetMiniAppCategoriesResponse(reader: JsonReader):
      AppsMiniappsCatalogItemPayloadListDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsMiniappsCatalogItemPayloadListDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsMiniappsCatalogItemPayloadListDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetMiniAppsCatalogResponse(reader: JsonReader): AppsMiniappsCatalogDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsMiniappsCatalogDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsMiniappsCatalogDto>>(reader, type)
    return rootDto.response
  }

  /**
   * Two parsers decode into AppsMiniappsCatalogDto: this one and the one for
   * appsGetMiniAppsCatalog. They are kept separate because each builder references its own parse
   * function.
   */
  private fun parseAppsGetMiniAppsCatalogSearchResponse(reader: JsonReader):
      AppsMiniappsCatalogDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsMiniappsCatalogDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsMiniappsCatalogDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetRecentsResponse(reader: JsonReader): AppsGetRecentsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetRecentsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetRecentsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetRecommendationsResponse(reader: JsonReader):
      AppsGetRecommendationsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetRecommendationsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetRecommendationsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetRequestsResponse(reader: JsonReader): AppsGetRequestsResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetRequestsResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetRequestsResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetScopesResponse(reader: JsonReader): AppsGetScopesResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetScopesResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<AppsGetScopesResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsGetSecretHashResponse(reader: JsonReader): AppsGetSecretHashResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsGetSecretHashResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsGetSecretHashResponseDto>>(reader, type)
    return rootDto.response
  }

  /**
   * The element type is AppsVkAppsSectionDto, nested in java.util.List and then in
   * RootResponseDto, so the response field is a list of sections.
   */
  private fun parseAppsGetVkAppsResponse(reader: JsonReader): List<AppsVkAppsSectionDto> {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        TypeToken.getParameterized(MutableList::class.java, AppsVkAppsSectionDto::class.java).type).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<List<AppsVkAppsSectionDto>>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsIsNotificationsAllowedResponse(reader: JsonReader):
      AppsIsNotificationsAllowedResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsIsNotificationsAllowedResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsIsNotificationsAllowedResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsMarkRequestAsReadResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsNeedShowAddToMainScreenDeviceResponse(reader: JsonReader):
      AppsNeedShowAddToMainScreenDeviceResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsNeedShowAddToMainScreenDeviceResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsNeedShowAddToMainScreenDeviceResponseDto>>(reader,
        type)
    return rootDto.response
  }

  private fun parseAppsNeedToShowActionResponse(reader: JsonReader): AppsNeedToShowActionResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsNeedToShowActionResponseDto::class.java).type
    val rootDto =
        GsonHolder.gson.fromJson<RootResponseDto<AppsNeedToShowActionResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsPerformOnboardingPanelResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsReadAllNotificationsResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsRecommendResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsRemoveResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsRemoveFromMenuResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsSearchResponse(reader: JsonReader): AppsSearchResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        AppsSearchResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<AppsSearchResponseDto>>(reader, type)
    return rootDto.response
  }

  /**
   * The only parser whose payload is a primitive, used by appsSendRequest.
   */
  private fun parseAppsSendRequestResponse(reader: JsonReader): Int {
    // Integer::class.java is the boxed Java class. Generic type arguments must be reference types,
    // and Kotlin's Int::class.java would give the primitive int class instead.
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        Integer::class.java).type
    // The boxed Integer read by Gson is exposed as Kotlin Int on return.
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<Int>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsSetActionShownResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsSetDevicePermissionsResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }

  private fun parseAppsSetGameIsInstalledResponse(reader: JsonReader): BaseBoolIntDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseBoolIntDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, type)
    return rootDto.response
  }

  /**
   * The last parser. It has the same BaseOkResponseDto envelope as the other confirmation-style
   * methods.
   */
  private fun parseAppsUninstallResponse(reader: JsonReader): BaseOkResponseDto {
    val type = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val rootDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
    return rootDto.response
  }
}

/**
 * A function named like the interface returns a new anonymous implementation on each call. Nothing
 * has to be overridden because every member already has a body, and the instances carry no state,
 * so any of them behaves the same.
 */
public fun AppsService(): AppsService = object : AppsService {}
