package com.vk.superapp.api.generated.apps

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
import kotlinx.serialization.builtins.serializer

/**
 * Each method only builds an ApiMethodCall from a method name, a response serializer and a block
 * of named parameters. Overriding a method changes only the request that method builds.
 */
public interface AppsService {
  /**
   * Games only. Remove the game from the left menu
   * @param appId - game ID
   */
  public fun appsAddAppToFeedBlackList(appId: Int, ref: String? = null): ApiMethodCall<BaseBoolIntDto> =
      ApiMethodCall.tryCreate("apps.addAppToFeedBlackList", BaseBoolIntDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
  }

  /**
   * Games only. Add or remove group game
   * @param appId - application ID
   * @param userId - user or community ID. Set a negative value for the community
   * @param enabled - 1 - add to community, 0 - remove from community
   */
  public fun appsAddToGroup(
    appId: Int,
    userId: UserId,
    enabled: Boolean? = null,
  ): ApiMethodCall<BaseBoolIntDto> = ApiMethodCall.tryCreate("apps.addToGroup",
      BaseBoolIntDto.serializer()) {
    param("app_id", appId)
    // The user_id can hold a community, passed as a negative value, as the doc above says.
    param("user_id", userId)
    // Enabled is optional, so a caller may leave it null.
    param("enabled", enabled)
  }

  /**
   * Register event of displaying of app on device's home screen
   * @param appId - application ID
   * @param type - type shortcut on device's home screen
   */
  public fun appsAddToMainScreenDeviceShown(appId: Int,
      type: AppsAddToMainScreenDeviceShownTypeDto):
      ApiMethodCall<AppsAddToMainScreenDeviceShownResponseDto> =
      ApiMethodCall.tryCreate("apps.addToMainScreenDeviceShown",
      AppsAddToMainScreenDeviceShownResponseDto.serializer()) {
    param("app_id", appId)
    // The type is required here, so it is sent as its value string rather than as the enum object.
    param("type", type.value)
  }

  /**
   * Add item to apps menu
   */
  public fun appsAddToMenu(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.addToMenu", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Allow messages from community
   */
  public fun appsAllowNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.allowNotifications", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Games only. Change game tag status
   * @param appId - game ID
   * @param enabled - status tag
   */
  public fun appsChangeAppBadgeStatus(appId: Int, enabled: Boolean): ApiMethodCall<BaseBoolIntDto>
      = ApiMethodCall.tryCreate("apps.changeAppBadgeStatus", BaseBoolIntDto.serializer()) {
    param("app_id", appId)
    // Enabled is required here, unlike in appsAddToGroup.
    param("enabled", enabled)
  }

  /**
   * Check allowed scopes for group token
   * @param appId - The application ID
   */
  public fun appsCheckAllowedScopes(appId: Int, scopes: List<AppsCheckAllowedScopesScopesDto>):
      ApiMethodCall<List<AppsMemberAllowedScopeItemDto>> =
      ApiMethodCall.tryCreate("apps.checkAllowedScopes",
      AppsMemberAllowedScopeItemDto.serializer().list()) {
    param("app_id", appId)
    // The scopes are joined with "," into one parameter. For example, two scopes A and B become
    // "A,B". The response is decoded as a JSON list through .list(), not a wrapper object.
    param("scopes", scopes, ",")
  }

  /**
   * Remove an app from the user's search history
   */
  public fun appsClearRecents(platform: AppsClearRecentsPlatformDto? = null): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.clearRecents", BaseOkResponseDto.serializer()) {
    // Platform is the only parameter and it may be null.
    param("platform", platform)
  }

  /**
   * Confirm the app's policy
   * @param appId - application ID
   */
  public fun appsConfirmPolicy(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.confirmPolicy", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Delete game join ticket, when dont need more
   * @param userIds - user ID
   */
  public fun appsDeleteRequest(userIds: List<Int>): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.deleteRequest", BaseOkResponseDto.serializer()) {
    // The IDs are joined with commas into a single value. For example, listOf(1, 2, 3) is sent as
    // "1,2,3".
    param("user_ids", userIds, ",")
  }

  /**
   * Deny sending notifications
   * @param appId - application ID
   */
  public fun appsDenyNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.denyNotifications", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Returns applications data.
   * @param appId - Application ID.
   * @param userId - User ID.
   * @param ref - Referrer type
   * @param appIds - IDs of the requested applications.
   * @param platform - Platform (for mobile apps). Possible values: 'winphone', 'ios', 'android', 'web'.
   * @param extended - Preview information (if 1).
   * @param returnFriends - Data on which of the user’s friends have installed the application (if 1).
   * @param fields - Additional fields of application's owner user or community to be returned.
   * @param nameCase - Case for declension of user name and surname: 'nom' — nominative (default), 'gen' — genitive , 'dat' — dative, 'acc' — accusative, 'ins' — instrumental, 'abl' — prepositional.
   * @param testResult - Checks test mode is enabled, NOT full!
   * @param count - how many friends IDs to return.
   * @param neededPlatforms - Special platforms that can called app.
   */
  public fun appsGet(
    appId: Int? = null,
    userId: UserId? = null,
    ref: String? = null,
    appIds: List<Int>? = null,
    platform: AppsGetPlatformDto? = null,
    extended: Boolean? = null,
    returnFriends: Boolean? = null,
    fields: List<UsersFieldsDto>? = null,
    nameCase: AppsGetNameCaseDto? = null,
    testResult: String? = null,
    count: Int? = null,
    neededPlatforms: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<AppsGetResponseDto> = ApiMethodCall.tryCreate("apps.get",
      AppsGetResponseDto.serializer()) {
    param("app_id", appId)
    param("user_id", userId)
    param("ref", ref)
    // Both app_id and app_ids are accepted here. Every list parameter in this request is joined
    // with ",".
    param("app_ids", appIds, ",")
    param("platform", platform)
    param("extended", extended)
    param("return_friends", returnFriends)
    // The fields are joined with commas into one value.
    param("fields", fields, ",")
    param("name_case", nameCase)
    param("test_result", testResult)
    param("count", count)
    // The element type here is AppsAppFieldsDto, not a platform type. It is joined with commas
    // like the other lists.
    param("needed_platforms", neededPlatforms, ",")
  }

  /**
   * Get list of applications
   * @param appId - Application ID.
   */
  public fun appsGetActionMenuApps(appId: Int): ApiMethodCall<AppsGetActionMenuAppsResponseDto> =
      ApiMethodCall.tryCreate("apps.getActionMenuApps", AppsGetActionMenuAppsResponseDto.serializer())
       {
    param("app_id", appId)
  }

  /**
   * Games only. Returns activity on games: achievments/rates/levels
   * @param platform - Platform on which game is launched
   * @param types - filter by achievement/rate/level
   * @param ref - Referrer type
   */
  public fun appsGetActivity(
    platform: AppsGetActivityPlatformDto? = null,
    types: List<String>? = null,
    ref: String? = null,
    uuid: String? = null,
    offset: Int? = null,
    limit: Int? = null,
  ): ApiMethodCall<AppsGetActivityResponseDto> = ApiMethodCall.tryCreate("apps.getActivity",
      AppsGetActivityResponseDto.serializer()) {
    param("platform", platform)
    // The types are free strings joined with commas, so a value that itself holds a comma would be
    // split into two.
    param("types", types, ",")
    param("ref", ref)
    param("uuid", uuid)
    param("offset", offset)
    param("limit", limit)
  }

  /**
   * Get data for add to profile modal card
   * @param appId - application ID
   */
  public fun appsGetAddToProfileModalCard(appId: Int):
      ApiMethodCall<AppsGetAddToProfileModalCardResponseDto> =
      ApiMethodCall.tryCreate("apps.getAddToProfileModalCard",
      AppsGetAddToProfileModalCardResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Read ad config for slots
   */
  public fun appsGetAdvertisementConfig(): ApiMethodCall<AppsAdsSlotsDto> =
      ApiMethodCall.tryCreate("apps.getAdvertisementConfig", AppsAdsSlotsDto.serializer()) {
  }

  /**
   * Get server params and user's hash for launch mini app
   * @param appId - application ID
   * @param ref - Referrer type
   */
  public fun appsGetAppLaunchParams(
    appId: Int,
    ref: String,
    userId: UserId? = null,
  ): ApiMethodCall<AppsGetAppLaunchParamsResponseDto> =
      ApiMethodCall.tryCreate("apps.getAppLaunchParams",
      AppsGetAppLaunchParamsResponseDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
    // The app_id and ref are required, while user_id is optional.
    param("user_id", userId)
  }

  /**
   * Get list of apps for attach picker screen
   * @param userId - User or community ID
   * @param type - Type of the attach picker list
   */
  public fun appsGetAttachPickerList(userId: UserId, type: AppsGetAttachPickerListTypeDto):
      ApiMethodCall<AppsGetAttachPickerListResponseDto> =
      ApiMethodCall.tryCreate("apps.getAttachPickerList", AppsGetAttachPickerListResponseDto.serializer())
       {
    param("user_id", userId)
    // The type is required here, so it is sent as its value string. Nullable enum parameters in
    // other methods are passed to param as the object.
    param("type", type.value)
  }

  /**
   * Return a list of applications available for user in apps catalog
   * @param extended - Return additional info 'installed'
   * @param count - Count of returned entries. Default value is 100.
   * @param offset - Offset for list of returned entries
   * @param onlyInstalled - Only applications with 'avatar' field
   * @param fields - Additional fields of application's owner user or community to be returned.
   * @param platform - Request source platform
   */
  public fun appsGetCatalog(
    sort: AppsGetCatalogSortDto? = null,
    count: Int? = null,
    offset: Int? = null,
    ref: String? = null,
    extended: Boolean? = null,
    onlyInstalled: Boolean? = null,
    fields: List<UsersFieldsDto>? = null,
    platform: String? = null,
    q: String? = null,
    appId: Int? = null,
    groupId: Int? = null,
    filter: AppsGetCatalogFilterDto? = null,
  ): ApiMethodCall<AppsCatalogListDto> = ApiMethodCall.tryCreate("apps.getCatalog",
      AppsCatalogListDto.serializer()) {
    param("sort", sort)
    param("count", count)
    param("offset", offset)
    param("ref", ref)
    param("extended", extended)
    param("only_installed", onlyInstalled)
    // The fields are joined with commas.
    param("fields", fields, ",")
    param("platform", platform)
    param("q", q)
    param("app_id", appId)
    param("group_id", groupId)
    // The filter is a nullable enum passed to param as the object.
    param("filter", filter)
  }

  /**
   * Games only. Returns types of activities in games
   */
  public fun appsGetCatalogActivities(): ApiMethodCall<List<AppsCatalogActivityItemDto>> =
      ApiMethodCall.tryCreate("apps.getCatalogActivities",
      AppsCatalogActivityItemDto.serializer().list()) {
  }

  /**
   * Get next game item for game feed
   */
  public fun appsGetCatalogNextRandomGame(): ApiMethodCall<AppsGamesCatalogDto> =
      ApiMethodCall.tryCreate("apps.getCatalogNextRandomGame", AppsGamesCatalogDto.serializer()) {
  }

  /**
   * Get list of apps in collection
   * @param collectionId - ID of the community to operate with.
   * @param count - the total number of returned connections that will be matched by your request.
   * @param offset - Offset needed to return a specific subset of connections, by default — 0 .
   * @param extended - Extended fields.
   * @param fields - Additional fields of application's owner user or community to be returned.
   */
  public fun appsGetCollectionApps(
    collectionId: Int,
    count: Int? = null,
    offset: Int? = null,
    extended: Boolean? = null,
    fields: List<UsersFieldsDto>? = null,
  ): ApiMethodCall<AppsGetCollectionAppsResponseDto> =
      ApiMethodCall.tryCreate("apps.getCollectionApps", AppsGetCollectionAppsResponseDto.serializer())
       {
    param("collection_id", collectionId)
    param("count", count)
    param("offset", offset)
    param("extended", extended)
    // The fields are joined with commas.
    param("fields", fields, ",")
  }

  /**
   * Return list of device permissions
   * @param appId - Application ID
   * @param ref - Referrer type
   */
  public fun appsGetDevicePermissions(appId: Int, ref: String):
      ApiMethodCall<AppsGetDevicePermissionsResponseDto> =
      ApiMethodCall.tryCreate("apps.getDevicePermissions",
      AppsGetDevicePermissionsResponseDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
  }

  /**
   * Returns url for testing lottery access
   * @param appId - application ID
   * @param ref - Referrer type
   * @param platform - Platform the game is launched
   * @param storageLocation - Platform the game is launched
   */
  public fun appsGetEmbeddedUrl(
    appId: Int,
    userId: UserId? = null,
    ref: String? = null,
    platform: String? = null,
    storageLocation: String? = null,
  ): ApiMethodCall<AppsGetEmbeddedUrlResponseDto> = ApiMethodCall.tryCreate("apps.getEmbeddedUrl",
      AppsGetEmbeddedUrlResponseDto.serializer()) {
    param("app_id", appId)
    param("user_id", userId)
    param("ref", ref)
    param("platform", platform)
    param("storage_location", storageLocation)
  }

  /**
   * Return friend ids beside which installed current user app
   * @param extended - Return additional fields
   * @param count - Cut list. Default: 20, maximum value: 100
   * @param type - Type of start screen in the app
   * @param fields -  Additional fields of application's owner user to be returned.
   */
  public fun appsGetFriendsList(
    appId: Int? = null,
    extended: Boolean? = null,
    offset: Int? = null,
    count: Int? = null,
    type: AppsGetFriendsListTypeDto? = null,
    fields: List<UsersFieldsDto>? = null,
  ): ApiMethodCall<AppsGetFriendsListResponseDto> = ApiMethodCall.tryCreate("apps.getFriendsList",
      AppsGetFriendsListResponseDto.serializer()) {
    param("app_id", appId)
    param("extended", extended)
    param("offset", offset)
    param("count", count)
    // The type is nullable and is passed to param as the enum object, not through .value.
    param("type", type)
    param("fields", fields, ",")
  }

  /**
   * Return friend ids beside which installed current user app
   * @param offset - Offset for list of returned entries
   * @param count - Count of entries to return
   * @param fields - Additional fields of application's owner user or community to be returned.
   */
  public fun appsGetFriendsListExtended(
    appId: Int? = null,
    offset: Int? = null,
    count: Int? = null,
    type: AppsGetFriendsListExtendedTypeDto? = null,
    fields: List<UsersFieldsDto>? = null,
  ): ApiMethodCall<AppsGetFriendsListExtendedResponseDto> =
      ApiMethodCall.tryCreate("apps.getFriendsListExtended",
      AppsGetFriendsListExtendedResponseDto.serializer()) {
    param("app_id", appId)
    param("offset", offset)
    param("count", count)
    // The type is nullable and is passed to param as the enum object, not through .value.
    param("type", type)
    param("fields", fields, ",")
  }

  /**
   * Get list of games
   * @param count - how many friends IDs to return.
   * @param offset - offset period
   * @param source - Special platforms that can called app.
   * @param platform - filter by tab status
   * @param screen - store screen type
   */
  public fun appsGetGamesCatalog(
    count: Int? = null,
    offset: Int? = null,
    source: Int? = null,
    platform: AppsGetGamesCatalogTabsToggleStateDto? = null,
    screen: AppsGetGamesCatalogScreenDto? = null,
  ): ApiMethodCall<AppsGamesCatalogDto> = ApiMethodCall.tryCreate("apps.getGamesCatalog",
      AppsGamesCatalogDto.serializer()) {
    param("count", count)
    param("offset", offset)
    // Source is an Int here, while appsGetLeaderboardByApp sends it as a Boolean.
    param("source", source)
    param("platform", platform)
    param("screen", screen)
  }

  /**
   * Return a list of communities to which user can add an app
   * @param appId - Application ID
   */
  public fun appsGetGroupsList(appId: Int): ApiMethodCall<AppsGetGroupsListResponseDto> =
      ApiMethodCall.tryCreate("apps.getGroupsList", AppsGetGroupsListResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Games only. Returns leaderboard of app friends by custom scores
   * @param count - how many friends IDs to return.
   * @param offset - offset period
   */
  public fun appsGetLeaderboardByApp(
    source: Boolean? = null,
    count: Int? = null,
    offset: Int? = null,
  ): ApiMethodCall<AppsGetLeaderboardByAppResponseDto> =
      ApiMethodCall.tryCreate("apps.getLeaderboardByApp", AppsGetLeaderboardByAppResponseDto.serializer())
       {
    // Source is a Boolean here, while appsGetGamesCatalog sends source as an Int.
    param("source", source)
    param("count", count)
    param("offset", offset)
  }

  /**
   * Returns mini app's categories
   * @param longitude - Geographic point longitude
   */
  public fun appsGetMiniAppCategories(latitude: Float? = null, longitude: Float? = null):
      ApiMethodCall<AppsMiniappsCatalogItemPayloadListDto> =
      ApiMethodCall.tryCreate("apps.getMiniAppCategories",
      AppsMiniappsCatalogItemPayloadListDto.serializer()) {
    param("latitude", latitude)
    param("longitude", longitude)
  }

  /**
   * Returns mini app's catalog
   * @param count - Count of returned collections
   * @param offset - Offset for list of returned entries
   * @param nextFrom - The next-from value to get the following page of the newsfeed
   * @param latitude - Geographic point latitude
   * @param longitude - Geographic point longitude
   * @param version - Catalog version. Allow to see differences in different versions of the home page
   * @param fields - Additional fields of application's owner user or community to be returned.
   */
  public fun appsGetMiniAppsCatalog(
    count: Int? = null,
    offset: Int? = null,
    nextFrom: Int? = null,
    extended: Boolean? = null,
    latitude: Float? = null,
    longitude: Float? = null,
    version: List<String>? = null,
    fields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<AppsMiniappsCatalogDto> = ApiMethodCall.tryCreate("apps.getMiniAppsCatalog",
      AppsMiniappsCatalogDto.serializer()) {
    param("count", count)
    param("offset", offset)
    // The next_from value is an Int cursor, sent alongside offset.
    param("next_from", nextFrom)
    param("extended", extended)
    param("latitude", latitude)
    param("longitude", longitude)
    // Version is a list joined with ",", not a single value.
    param("version", version, ",")
    param("fields", fields, ",")
  }

  /**
   * Returns mini app's catalog results
   * @param longitude - Geographic point longitude
   * @param version - Catalog version. Allow to see differences in different versions of the home page
   * @param fields - Additional fields of application's owner user or community to be returned.
   */
  public fun appsGetMiniAppsCatalogSearch(
    latitude: Float? = null,
    longitude: Float? = null,
    version: List<String>? = null,
    fields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<AppsMiniappsCatalogDto> =
      ApiMethodCall.tryCreate("apps.getMiniAppsCatalogSearch", AppsMiniappsCatalogDto.serializer()) {
    param("latitude", latitude)
    param("longitude", longitude)
    // The version list and fields list are each joined with ",".
    param("version", version, ",")
    param("fields", fields, ",")
  }

  /**
   * Return recently used apps
   * @param platform - platform
   * @param offset - offset
   * @param count - how many friends IDs to return.
   * @param screen - store screen type
   */
  public fun appsGetRecents(
    platform: AppsGetRecentsPlatformDto,
    offset: Int? = null,
    count: Int? = null,
    screen: AppsGetRecentsScreenDto? = null,
  ): ApiMethodCall<AppsGetRecentsResponseDto> = ApiMethodCall.tryCreate("apps.getRecents",
      AppsGetRecentsResponseDto.serializer()) {
    // Platform is required for this call.
    param("platform", platform)
    param("offset", offset)
    param("count", count)
    param("screen", screen)
  }

  /**
   * Get list of recommended apps
   * @param platform - platform
   * @param offset - offset
   * @param count - how many friends IDs to return.
   * @param screen - store screen type
   */
  public fun appsGetRecommendations(
    platform: AppsGetRecommendationsPlatformDto,
    offset: Int? = null,
    count: Int? = null,
    screen: AppsGetRecommendationsScreenDto? = null,
    category: Int? = null,
    q: String? = null,
  ): ApiMethodCall<AppsGetRecommendationsResponseDto> =
      ApiMethodCall.tryCreate("apps.getRecommendations", AppsGetRecommendationsResponseDto.serializer())
       {
    // Platform is required for this call.
    param("platform", platform)
    param("offset", offset)
    param("count", count)
    param("screen", screen)
    param("category", category)
    param("q", q)
  }

  /**
   * Get list of game join tickets, with active status
   * @param platform - platform
   * @param userIds - user IDs
   * @param extended - get additional fields
   * @param count - how many friends IDs to return.
   */
  public fun appsGetRequests(
    platform: AppsGetRequestsPlatformDto,
    userIds: List<String>? = null,
    ref: String? = null,
    extended: Boolean? = null,
    count: Int? = null,
    filter: String? = null,
  ): ApiMethodCall<AppsGetRequestsResponseDto> = ApiMethodCall.tryCreate("apps.getRequests",
      AppsGetRequestsResponseDto.serializer()) {
    // Platform is required for this call.
    param("platform", platform)
    // The user IDs are strings here but Int lists in other methods. They are joined with ",".
    param("user_ids", userIds, ",")
    param("ref", ref)
    param("extended", extended)
    param("count", count)
    param("filter", filter)
  }

  /**
   * Get communities where app can be added in
   * @param authKey - Authentication key if siteId is used
   * @param count - Cut list. Default: 10, maximum value: 50
   */
  public fun appsGetScopes(authKey: AppsGetScopesTypeDto? = null, count: Int? = null):
      ApiMethodCall<AppsGetScopesResponseDto> = ApiMethodCall.tryCreate("apps.getScopes",
      AppsGetScopesResponseDto.serializer()) {
    // The auth_key parameter takes an AppsGetScopesTypeDto value, so its type is what limits the
    // allowed values.
    param("auth_key", authKey)
    param("count", count)
  }

  /**
   * Return hash for configure application
   * @param appId - application ID
   * @param ref - Referrer type
   */
  public fun appsGetSecretHash(appId: Int, ref: String? = null): ApiMethodCall<AppsGetSecretHashResponseDto>
      = ApiMethodCall.tryCreate("apps.getSecretHash", AppsGetSecretHashResponseDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
  }

  /**
   * Returns vk apps catalog
   * @param section - vk apps catalog section
   * @param latitude - Geographic point latitude
   * @param longitude - Geographic point longitude
   * @param offset - Offset for list of returned entries
   * @param limit - Count of returned collections
   */
  public fun appsGetVkApps(
    section: String? = null,
    latitude: Float? = null,
    longitude: Float? = null,
    offset: Int? = null,
    limit: Int? = null,
    nextFrom: Int? = null,
    fields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<List<AppsVkAppsSectionDto>> = ApiMethodCall.tryCreate("apps.getVkApps",
      AppsVkAppsSectionDto.serializer().list()) {
    param("section", section)
    param("latitude", latitude)
    param("longitude", longitude)
    param("offset", offset)
    param("limit", limit)
    // The next_from value is an Int cursor, sent alongside offset and limit.
    param("next_from", nextFrom)
    // The response is decoded as a JSON list of sections through .list(), so a non-array reply
    // will not decode.
    param("fields", fields, ",")
  }

  /**
   * Check permission to send push notification
   * @param userId - user ID
   * @param appId - app ID
   */
  public fun appsIsNotificationsAllowed(userId: UserId? = null, appId: Int? = null):
      ApiMethodCall<AppsIsNotificationsAllowedResponseDto> =
      ApiMethodCall.tryCreate("apps.isNotificationsAllowed",
      AppsIsNotificationsAllowedResponseDto.serializer()) {
    param("user_id", userId)
    param("app_id", appId)
  }

  /**
   * Mark app request as read
   * @param userIds - user IDs
   */
  public fun appsMarkRequestAsRead(userIds: List<Int>): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.markRequestAsRead", BaseOkResponseDto.serializer()) {
    // The IDs are joined with commas, so listOf(5, 7) goes out as "5,7".
    param("user_ids", userIds, ",")
  }

  /**
   * Check whether to offer adding the app to device's home screen
   * @param appId - application ID
   */
  public fun appsNeedShowAddToMainScreenDevice(appId: Int):
      ApiMethodCall<AppsNeedShowAddToMainScreenDeviceResponseDto> =
      ApiMethodCall.tryCreate("apps.needShowAddToMainScreenDevice",
      AppsNeedShowAddToMainScreenDeviceResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Determine context type for action window
   * @param appId - application ID
   * @param ref - Referrer type
   */
  public fun appsNeedToShowAction(appId: Int, ref: String? = null):
      ApiMethodCall<AppsNeedToShowActionResponseDto> = ApiMethodCall.tryCreate("apps.needToShowAction",
      AppsNeedToShowActionResponseDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
  }

  /**
   * Apps miniapps`s onboarding panel actions
   * @param action - onboarding panel action
   * @param appId - application ID
   */
  public fun appsPerformOnboardingPanel(action: AppsPerformOnboardingPanelActionDto, appId: Int):
      ApiMethodCall<BaseOkResponseDto> = ApiMethodCall.tryCreate("apps.performOnboardingPanel",
      BaseOkResponseDto.serializer()) {
    // The required enum is sent as its value string, unlike the nullable enums elsewhere that go
    // to param as the object. Keep this form if the parameter stays non-null.
    param("action", action.value)
    param("app_id", appId)
  }

  /**
   * Read all notifications from app request
   */
  public fun appsReadAllNotifications(): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.readAllNotifications", BaseOkResponseDto.serializer()) {
  }

  /**
   * Approve or disapprove community as app based
   * @param appId -  application ID
   * @param enabled - 1 - approve, 0 - disapprove
   */
  public fun appsRecommend(appId: Int, enabled: Boolean): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.recommend", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
    param("enabled", enabled)
  }

  /**
   * Hide app whe user upload him from user's own site
   * @param appId - application ID
   */
  public fun appsRemove(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.remove", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Remove item to apps menu
   * @param appId - application ID
   */
  public fun appsRemoveFromMenu(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.removeFromMenu", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }

  /**
   * Games only. Show games by search filter
   * @param q - search query
   * @param filters - filter status
   * @param count - how many friends IDs to return.
   * @param offset - offset period
   * @param extended - get additional fields
   */
  public fun appsSearch(
    q: String? = null,
    filters: List<AppsSearchFiltersDto>? = null,
    count: Int? = null,
    offset: Int? = null,
    extended: Boolean? = null,
    excludeId: List<Int>? = null,
  ): ApiMethodCall<AppsSearchResponseDto> = ApiMethodCall.tryCreate("apps.search",
      AppsSearchResponseDto.serializer()) {
    param("q", q)
    // The filters are joined with commas.
    param("filters", filters, ",")
    param("count", count)
    param("offset", offset)
    param("extended", extended)
    // The excluded IDs are joined with ",".
    param("exclude_id", excludeId, ",")
  }

  /**
   * Send game join ticket as request for to join to the game.
   * @param userId - user ID
   * @param appId - application ID
   * @param type - request type
   * @param key - unique key of game lobby
   * @param preview - Check game for AirPlay
   */
  public fun appsSendRequest(
    userId: UserId,
    appId: Int? = null,
    name: String? = null,
    type: AppsSendRequestTypeDto? = null,
    key: String? = null,
    separateInviteAndRequest: String? = null,
    data: String? = null,
    preview: Boolean? = null,
  ): ApiMethodCall<Int> = ApiMethodCall.tryCreate("apps.sendRequest", Int.serializer()) {
    // The reply is decoded with Int.serializer(), so the server must return a bare integer, not an
    // object. Changing the return type means changing this serializer too.
    param("user_id", userId)
    param("app_id", appId)
    param("name", name)
    param("type", type)
    param("key", key)
    param("separate_invite_and_request", separateInviteAndRequest)
    param("data", data)
    param("preview", preview)
  }

  /**
   * Register event of showing action window
   * @param appId - application ID
   * @param actionType - Type of action for app
   * @param showType - Show type for action
   */
  public fun appsSetActionShown(
    appId: Int,
    actionType: AppsSetActionShownActionTypeDto,
    showType: AppsSetActionShownShowTypeDto,
  ): ApiMethodCall<BaseOkResponseDto> = ApiMethodCall.tryCreate("apps.setActionShown",
      BaseOkResponseDto.serializer()) {
    param("app_id", appId)
    // Both enums are required and are sent as their value strings, in the same way as other
    // non-null enum parameters in this file.
    param("action_type", actionType.value)
    param("show_type", showType.value)
  }

  /**
   * Set device permission.
   * @param appId - Application ID
   * @param ref - Referrer type
   * @param needDialogValue - value needDialog, if value==true we open permission dialog window
   * @param result - the result of the device permissions request, if value!=true and !=false, then return needDialog
   */
  public fun appsSetDevicePermissions(
    appId: Int,
    ref: String,
    needDialogValue: String,
    result: Boolean,
  ): ApiMethodCall<BaseOkResponseDto> = ApiMethodCall.tryCreate("apps.setDevicePermissions",
      BaseOkResponseDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
    // The wire name is "need_dialog", not "need_dialog_value". Renaming the Kotlin parameter does
    // not change the key, so keep this string in step with the server.
    param("need_dialog", needDialogValue)
    // Result is a non-null Boolean, so only true or false can be sent from here, even though the
    // method doc describes other values.
    param("result", result)
  }

  /**
   * Games only. Set friend is playing your game
   * @param appId - game ID
   */
  public fun appsSetGameIsInstalled(appId: Int, ref: String? = null): ApiMethodCall<BaseBoolIntDto> =
      ApiMethodCall.tryCreate("apps.setGameIsInstalled", BaseBoolIntDto.serializer()) {
    param("app_id", appId)
    param("ref", ref)
  }

  /**
   * Uninstall user's mini apps
   * @param appId - application ID
   */
  public fun appsUninstall(appId: Int): ApiMethodCall<BaseOkResponseDto> =
      ApiMethodCall.tryCreate("apps.uninstall", BaseOkResponseDto.serializer()) {
    param("app_id", appId)
  }
}

/**
 * Every member of the interface has a body, so an empty anonymous object is a complete
 * implementation. Calling this function creates a new stateless instance each time.
 */
public fun AppsService(): AppsService = object : AppsService {}
