/*
 * Builds the Gson that GsonProvider exposes as persistanceGson by binding listed stat classes to
 * adapters those classes supply. Forty classes are registered, each exactly once, so the order of
 * the calls does not decide which adapter wins. Thirty-one bindings use a nested
 * PersistenceSerializer and nine use a nested Serializer. Classes not listed here get Gson's
 * default reflective handling.
 */
package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Internal, so code outside this module cannot call create directly; GsonProvider calls it once
 * through a lazy delegate and caches the result.
 */
internal object GsonCreatorPersistence {

    /**
     * Each call allocates a new builder and a new Gson, and nothing is cached here. apply keeps
     * the builder as the receiver, so every registerTypeAdapter call below mutates the same
     * builder before create() turns it into an immutable Gson.
     */
    fun create(): Gson = GsonBuilder().apply {
        // The adapter is bound to this exact Class token, and a subclass is looked up under its
        // own type. Gson accepts the adapter only if it implements JsonSerializer,
        // JsonDeserializer, InstanceCreator or TypeAdapter; otherwise this call throws
        // IllegalArgumentException.
        registerTypeAdapter(
            CommonMarketStat.TypeRatingSendReviewItem::class.java,
            CommonMarketStat.TypeRatingSendReviewItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsFeedStat.FeedResponseContext::class.java,
            MobileOfficialAppsFeedStat.FeedResponseContext.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsFeedStat.FeedRequestContext::class.java,
            MobileOfficialAppsFeedStat.FeedRequestContext.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsFeedStat.TypeDonutWallBlockView::class.java,
            MobileOfficialAppsFeedStat.TypeDonutWallBlockView.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsFeedStat.FeedTimelineEventResponseParsingError::class.java,
            MobileOfficialAppsFeedStat.FeedTimelineEventResponseParsingError.PersistenceSerializer()
        )
        registerTypeAdapter(
            CommonEcommStat.TypeAliexpressProductHideItem::class.java,
            CommonEcommStat.TypeAliexpressProductHideItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsImStat.TypeImConversationBannerView::class.java,
            MobileOfficialAppsImStat.TypeImConversationBannerView.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsImStat.TypeImRemoteEventProcessingItem::class.java,
            MobileOfficialAppsImStat.TypeImRemoteEventProcessingItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsImStat.ImRemoteEventStepItem::class.java,
            MobileOfficialAppsImStat.ImRemoteEventStepItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            CommonSearchStat.TypeSearchMusicActionObject::class.java,
            CommonSearchStat.TypeSearchMusicActionObject.PersistenceSerializer()
        )
        registerTypeAdapter(
            CommonSearchStat.TypeSearchContextItem::class.java,
            CommonSearchStat.TypeSearchContextItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsAdsStat.TypeAdsBanner::class.java,
            MobileOfficialAppsAdsStat.TypeAdsBanner.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeAppLoadingApi::class.java,
            SchemeStat.TypeAppLoadingApi.PersistenceSerializer()
        )
        // Here the nested type is bound to its Serializer class rather than a
        // PersistenceSerializer. The same choice recurs for PrivacyType, Protocol, SignalStrength,
        // TypeNetworkProtocol, EventType, BaseOkResponse, Brush and NetworkEffectiveType.
        registerTypeAdapter(
            SchemeStat.StoryStickerItem.Style::class.java,
            SchemeStat.StoryStickerItem.Style.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.PrivacyItem.PrivacyType::class.java,
            SchemeStat.PrivacyItem.PrivacyType.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeNetworkImagesItem.Protocol::class.java,
            SchemeStat.TypeNetworkImagesItem.Protocol.Serializer()
        )
        // Registered adapters also apply when Gson itself reaches a field of a matching declared
        // type. Registering a type here therefore changes how it is written inside an enclosing
        // object that Gson serializes reflectively, not only at top level.
        registerTypeAdapter(
            SchemeStat.EventItem::class.java,
            SchemeStat.EventItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeFeedScreenInfo::class.java,
            SchemeStat.TypeFeedScreenInfo.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeVoipCallItem::class.java,
            SchemeStat.TypeVoipCallItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeMarketMarketplaceItem::class.java,
            SchemeStat.TypeMarketMarketplaceItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.SuperappGreeting::class.java,
            SchemeStat.SuperappGreeting.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.NetworkSignalInfo.SignalStrength::class.java,
            SchemeStat.NetworkSignalInfo.SignalStrength.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeWishlistItem::class.java,
            SchemeStat.TypeWishlistItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeNetworkProtocol::class.java,
            SchemeStat.TypeNetworkProtocol.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeInstallReferrer::class.java,
            SchemeStat.TypeInstallReferrer.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeUniversalWidget::class.java,
            SchemeStat.TypeUniversalWidget.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeMiniAppCustomEventItem::class.java,
            SchemeStat.TypeMiniAppCustomEventItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeMarketItem::class.java,
            SchemeStat.TypeMarketItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.SuperappItem::class.java,
            SchemeStat.SuperappItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeVkConnectNavigationItem.EventType::class.java,
            SchemeStat.TypeVkConnectNavigationItem.EventType.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.BaseOkResponse::class.java,
            SchemeStat.BaseOkResponse.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeClickPreferenceValueItem::class.java,
            SchemeStat.TypeClickPreferenceValueItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.StoryGraffitiItem.Brush::class.java,
            SchemeStat.StoryGraffitiItem.Brush.Serializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeFeedItem::class.java,
            SchemeStat.TypeFeedItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            SchemeStat.TypeDevNullItem::class.java,
            SchemeStat.TypeDevNullItem.PersistenceSerializer()
        )
        // Adding a class means adding another call inside this apply block, before create() runs.
        // A Gson that has already been built, such as the one GsonProvider caches, does not pick
        // up later registrations.
        registerTypeAdapter(
            MobileOfficialAppsCoreDeviceStat.DeviceInfoItem::class.java,
            MobileOfficialAppsCoreDeviceStat.DeviceInfoItem.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsCoreDeviceStat.NetworkInfo.NetworkEffectiveType::class.java,
            MobileOfficialAppsCoreDeviceStat.NetworkInfo.NetworkEffectiveType.Serializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsProfileStat.EditProfileEvent::class.java,
            MobileOfficialAppsProfileStat.EditProfileEvent.PersistenceSerializer()
        )
        registerTypeAdapter(
            MobileOfficialAppsProfileStat.AvatarEvent::class.java,
            MobileOfficialAppsProfileStat.AvatarEvent.PersistenceSerializer()
        )
        // create() runs on the builder that apply returns, after every registration, so the
        // resulting Gson includes all the bindings above.
        registerTypeAdapter(
            MobileOfficialAppsCoreEncodingStat.TypeStoryVideoItem::class.java,
            MobileOfficialAppsCoreEncodingStat.TypeStoryVideoItem.PersistenceSerializer()
        )
    }.create()
}
