/*
 * Defines the Gson-mapped model for profile statistics events. TypeProfileItem holds required
 * profile flags plus optional nested event objects, and each nested object carries an enum type
 * and a few extra fields. Enum constants and properties get their snake_case JSON names from
 * @SerializedName, so renaming a Kotlin constant leaves the wire format unchanged, while editing
 * an annotation changes it. AvatarEvent and EditProfileEvent keep one raw string as a @Transient
 * constructor parameter and expose it to reflective Gson through a FilteredString property. Each
 * of the two also has a PersistenceSerializer that writes and reads the raw string directly and
 * encodes its enums through GsonProvider.persistanceGson.
 */
package com.vk.stat.scheme

import util.StringTable

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

/**
 * Схема событий из мобильных приложений, связанных с профилем пользователя.
 */

interface MobileOfficialAppsProfileStat {

    /**
     * Поддерживаемые действия над обложкой пользователя
     *
     * @param coverEventType действие над обложкой
     * @param photoId идентификатор фото
     */
    data class CoverEvent(
        @SerializedName("cover_event_type")
        val coverEventType: CoverEventType? = null,
        @SerializedName("photo_id")
        val photoId: Long? = null
    ) {
        /**
         * Values for cover_event_type: Gson writes and reads the annotation text, so SAVE_COVER
         * appears in JSON as "save_cover". photoId is a separate optional field and is not tied to
         * any constant.
         */
        enum class CoverEventType {
            @SerializedName("delete_cover") DELETE_COVER,
            @SerializedName("cover_from_gallery") COVER_FROM_GALLERY,
            @SerializedName("cover_from_camera") COVER_FROM_CAMERA,
            @SerializedName("save_cover") SAVE_COVER;
        }
    }

    /**
     * Поддерживаемые действия в онбординге профиля
     *
     * @param onboardingEventType тип действия в онбординге профиля
     * @param cardId идентификатор карточки
     * @param stepNumber номер шага
     * @param cardsSeen список номеров просмотренных карточек
     */
    data class OnboardingEvent(
        @SerializedName("onboarding_event_type")
        val onboardingEventType: OnboardingEventType? = null,
        @SerializedName("card_id")
        val cardId: Int? = null,
        @SerializedName("step_number")
        val stepNumber: Int? = null,
        @SerializedName("cards_seen")
        val cardsSeen: List<Int>? = null
    ) {
        /**
         * Values for onboarding_event_type. The code does not link card_id, step_number and
         * cards_seen to particular constants: each stays null unless the caller sets it.
         */
        enum class OnboardingEventType {
            @SerializedName("onboarding_cover") ONBOARDING_COVER,
            @SerializedName("onboarding_education") ONBOARDING_EDUCATION,
            @SerializedName("onboarding_community") ONBOARDING_COMMUNITY,
            @SerializedName("onboarding_short_adress") ONBOARDING_SHORT_ADRESS,
            @SerializedName("onboarding_import_contacts") ONBOARDING_IMPORT_CONTACTS,
            @SerializedName("onboarding_cards_seen") ONBOARDING_CARDS_SEEN,
            @SerializedName("onboarding_card_click") ONBOARDING_CARD_CLICK,
            @SerializedName("click_to_new_profile") CLICK_TO_NEW_PROFILE,
            @SerializedName("hide_new_profile") HIDE_NEW_PROFILE,
            @SerializedName("popup_show_by_user") POPUP_SHOW_BY_USER,
            @SerializedName("popup_show_auto") POPUP_SHOW_AUTO,
            @SerializedName("popup_next") POPUP_NEXT,
            @SerializedName("popup_hide") POPUP_HIDE;
        }
    }

    /**
     * Поддерживаемые действия с другим пользователем
     *
     * @param anotherUserProfileEventType тип действия
     * @param contentSubscriptionType тип контента подписки ("post", "story", "live")
     */
    data class AnotherUserProfileEvent(
        @SerializedName("another_user_profile_event_type")
        val anotherUserProfileEventType: AnotherUserProfileEventType? = null,
        @SerializedName("content_subscription_type")
        val contentSubscriptionType: ContentSubscriptionType? = null
    ) {
        /**
         * Subscription content kinds; these three constants are the full set named in the class
         * documentation.
         */
        enum class ContentSubscriptionType {
            @SerializedName("post") POST,
            @SerializedName("story") STORY,
            @SerializedName("live") LIVE;
        }

        /**
         * Values for another_user_profile_event_type. contentSubscriptionType is an independent
         * nullable field, and nothing here requires it for any constant.
         */
        enum class AnotherUserProfileEventType {
            @SerializedName("content_subscribe") CONTENT_SUBSCRIBE,
            @SerializedName("content_unsubscribe") CONTENT_UNSUBSCRIBE,
            @SerializedName("click_to_emoji_status") CLICK_TO_EMOJI_STATUS,
            @SerializedName("select_emoji") SELECT_EMOJI,
            @SerializedName("click_to_message") CLICK_TO_MESSAGE,
            @SerializedName("click_to_birthday_gift") CLICK_TO_BIRTHDAY_GIFT,
            @SerializedName("show_more_gifts") SHOW_MORE_GIFTS,
            @SerializedName("hide_birthday_block") HIDE_BIRTHDAY_BLOCK;
        }
    }

    /**
     * Поддерживаемые действия для блока сервисов
     *
     * @param servicesEventType тип действия для блока сервисов
     * @param serviceItem информация о сервисе
     */
    data class ServicesEvent(
        @SerializedName("services_event_type")
        val servicesEventType: ServicesEventType? = null,
        @SerializedName("service_item")
        val serviceItem: ServiceItem? = null
    ) {
        /**
         * Values for services_event_type; the related service, if any, goes in the separate
         * serviceItem field.
         */
        enum class ServicesEventType {
            @SerializedName("click_to_services") CLICK_TO_SERVICES,
            @SerializedName("open_service") OPEN_SERVICE;
        }
    }

    /**
     * Shared by ServicesEvent and AnotherUserProfileMenuEvent under the same service_item key, so
     * changing its fields changes both payloads. Both properties are optional and default to null.
     */
    data class ServiceItem(
        @SerializedName("service_id")
        val serviceId: Long? = null,
        @SerializedName("native_service_type")
        val nativeServiceType: NativeServiceType? = null
    ) {
        /**
         * QUESTIONS is the only constant. With Gson's built-in enum adapter, any other
         * native_service_type string reads back as null rather than failing.
         */
        enum class NativeServiceType {
            @SerializedName("questions") QUESTIONS;
        }
    }

    /**
     * Поддерживаемые действия над аватаром пользователя
     *
     * @param avatarEventType тип действия над аватаром
     * @param photoId идентификатор фото
     */
    data class AvatarEvent(
        @SerializedName("avatar_event_type")
        val avatarEventType: AvatarEventType? = null,
        @Transient
        val photoId: String? = null
    ) {

        @SerializedName("photo_id")
        val filteredPhotoId = FilteredString(StringTable.createFilters(256)).apply {
            // Runs once during construction, after the constructor properties are set, so it sees
            // the passed photoId, or null when that argument is omitted.
            value = photoId
        }

        /**
         * Persistence adapter that bypasses the filtered property. It writes photoId verbatim and
         * encodes the enum through GsonProvider.persistanceGson, and deserialize reverses those
         * steps. No annotation attaches it here, so Gson uses it only where it is registered as a
         * type adapter.
         */
        class PersistenceSerializer : JsonSerializer<AvatarEvent>, JsonDeserializer<AvatarEvent> {
            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AvatarEvent? {
                // Precondition: the element must be a JSON object; any other element makes this
                // cast throw ClassCastException.
                val jsonObj = json as JsonObject
                val gson = GsonProvider.persistanceGson
                // A missing key and an explicit JSON null both give a null type. Otherwise the
                // stored value is a string that holds JSON text written by serialize, so it is
                // parsed a second time: the stored string "\"click_to_avatar\"" becomes
                // CLICK_TO_AVATAR.
                val type = jsonObj["avatar_event_type"]?.let { obj ->
                    if (!obj.isJsonNull) {
                        gson.fromJson(obj.asString, AvatarEventType::class.java)
                    } else null
                }
                // Reads the raw photo_id. Passing it into the primary constructor recomputes
                // filteredPhotoId from it.
                val photoId = jsonObj.optString("photo_id")
                return AvatarEvent(
                    avatarEventType = type,
                    photoId = photoId
                )
            }

            override fun serialize(src: AvatarEvent, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                // Writes avatar_event_type as a string containing the Gson JSON of the enum: a
                // quoted name, or the text null when the type is null. This matches the second
                // parse in deserialize, so changing one side without the other breaks stored round
                // trips.
                return JsonObject().also { jsonObj ->
                    jsonObj.addProperty("avatar_event_type", GsonProvider.persistanceGson.toJson(src.avatarEventType))
                    // Stores the unfiltered photoId. Gson's addProperty stores a null String as
                    // JSON null.
                    jsonObj.addProperty("photo_id", src.photoId)
                }
            }
        }

        /**
         * Values for avatar_event_type, used both by reflective Gson and by the second parse in
         * PersistenceSerializer. An annotation renamed here no longer matches strings already
         * stored under the old name.
         */
        enum class AvatarEventType {
            @SerializedName("click_to_avatar") CLICK_TO_AVATAR,
            @SerializedName("click_to_open_photo") CLICK_TO_OPEN_PHOTO,
            @SerializedName("delete_avatar") DELETE_AVATAR,
            @SerializedName("change_avatar") CHANGE_AVATAR,
            @SerializedName("change_avatar_gallery") CHANGE_AVATAR_GALLERY,
            @SerializedName("change_avatar_camera") CHANGE_AVATAR_CAMERA,
            @SerializedName("save_avatar") SAVE_AVATAR;
        }
    }

    /**
     * Поддерживаемые действия над профилем пользователя
     *
     * @param editProfileEvent тип действия над профилем
     * @param shortInfoValue значение поля short_info_value
     * @param changedParameter измененный параметр
     */
    data class EditProfileEvent(
        @SerializedName("edit_profile_event")
        val editProfileEvent: EditProfileEventType? = null,
        @Transient
        val shortInfoValue: String? = null,
        @SerializedName("changed_parameter")
        val changedParameter: ChangedParameter? = null
    ) {

        @SerializedName("short_info_value")
        val filteredShortInfoValue = FilteredString(StringTable.createFilters(256)).apply {
            value = shortInfoValue
        }

        /**
         * Persistence adapter like AvatarEvent's, with one more field: changed_parameter uses the
         * same scheme of encoding to a string on write and parsing twice on read as
         * edit_profile_event.
         */
        class PersistenceSerializer : JsonSerializer<EditProfileEvent>, JsonDeserializer<EditProfileEvent> {
            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): EditProfileEvent? {
                val jsonObj = json as JsonObject
                val gson = GsonProvider.persistanceGson
                // The key is edit_profile_event, without a _type suffix, and it must match the
                // name used in serialize and the property's annotation.
                val type = jsonObj["edit_profile_event"]?.let { obj ->
                    if (!obj.isJsonNull) {
                        gson.fromJson(obj.asString, EditProfileEventType::class.java)
                    } else null
                }
                val shortInfoValue = jsonObj.optString("short_info_value")
                // A missing key, a JSON null, or the stored text null all end as null. A stored
                // "\"education\"" becomes EDUCATION.
                val changedParameter = jsonObj["changed_parameter"]?.let { obj ->
                    if (!obj.isJsonNull) {
                        GsonProvider.persistanceGson.fromJson(obj.asString, ChangedParameter::class.java)
                    } else null
                }
                // Constructing through the primary constructor recomputes filteredShortInfoValue
                // from the string read above.
                return EditProfileEvent(
                    editProfileEvent = type,
                    shortInfoValue = shortInfoValue,
                    changedParameter = changedParameter
                )
            }

            override fun serialize(src: EditProfileEvent, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                // Keys written here must equal those read in deserialize. Both enum fields are
                // stored as JSON text inside string properties, not as nested JSON values.
                return JsonObject().also { jsonObj ->
                    jsonObj.addProperty("edit_profile_event", GsonProvider.persistanceGson.toJson(src.editProfileEvent))
                    // Stores the raw, unfiltered shortInfoValue; a null value is stored as JSON
                    // null.
                    jsonObj.addProperty("short_info_value", src.shortInfoValue)
                    jsonObj.addProperty("changed_parameter", GsonProvider.persistanceGson.toJson(src.changedParameter))
                }
            }
        }

        /**
         * Values for the edit_profile_event key. The persistence adapter and reflective Gson both
         * resolve them through these annotations.
         */
        enum class EditProfileEventType {
            @SerializedName("edit_short_info") EDIT_SHORT_INFO,
            @SerializedName("edit_nickname") EDIT_NICKNAME,
            @SerializedName("nick_on") NICK_ON,
            @SerializedName("nick_off") NICK_OFF,
            @SerializedName("click_to_name_change") CLICK_TO_NAME_CHANGE,
            @SerializedName("change_info") CHANGE_INFO,
            @SerializedName("save_change_info") SAVE_CHANGE_INFO,
            @SerializedName("save_profile") SAVE_PROFILE;
        }

        /**
         * Profile sections for changed_parameter. The code does not restrict which
         * EditProfileEventType constants may carry one: any combination, including both null, can
         * be built.
         */
        enum class ChangedParameter {
            @SerializedName("account") ACCOUNT,
            @SerializedName("security") SECURITY,
            @SerializedName("main") MAIN,
            @SerializedName("relatives") RELATIVES,
            @SerializedName("contacts") CONTACTS,
            @SerializedName("interests") INTERESTS,
            @SerializedName("education") EDUCATION,
            @SerializedName("career") CAREER,
            @SerializedName("personal") PERSONAL,
            @SerializedName("military") MILITARY;
        }
    }

    /**
     * Поддерживаемые действия над меню пользователя
     *
     * @param userMenuEventType тип действия над меню пользователя
     */
    data class UserMenuEvent(
        @SerializedName("user_menu_event_type")
        val userMenuEventType: UserMenuEventType? = null
    ) {
        /**
         * Values for user_menu_event_type, the only field of UserMenuEvent, so a null here
         * produces an event object with no type.
         */
        enum class UserMenuEventType {
            @SerializedName("click_to_dots") CLICK_TO_DOTS,
            @SerializedName("click_to_change_profile") CLICK_TO_CHANGE_PROFILE,
            @SerializedName("click_to_change_cover") CLICK_TO_CHANGE_COVER,
            @SerializedName("copy_link") COPY_LINK,
            @SerializedName("show_qr") SHOW_QR,
            @SerializedName("click_to_archive") CLICK_TO_ARCHIVE,
            @SerializedName("click_to_memories") CLICK_TO_MEMORIES,
            @SerializedName("click_to_stats") CLICK_TO_STATS;
        }
    }

    /**
     * Поддерживаемые действия при создании различного контента на профиле
     *
     * @param publishingEventType тип действия при создании контента на профиле
     */
    data class PublishingEvent(
        @SerializedName("publishing_event_type")
        val publishingEventType: PublishingEventType? = null
    ) {
        /**
         * Values for publishing_event_type, one per kind of content published from the profile.
         * Adding a constant only needs a new annotated entry here.
         */
        enum class PublishingEventType {
            @SerializedName("click_to_plus") CLICK_TO_PLUS,
            @SerializedName("clip_publish") CLIP_PUBLISH,
            @SerializedName("story_publish") STORY_PUBLISH,
            @SerializedName("post_publish") POST_PUBLISH,
            @SerializedName("live_publish") LIVE_PUBLISH,
            @SerializedName("video_publish") VIDEO_PUBLISH,
            @SerializedName("photo_publish") PHOTO_PUBLISH,
            @SerializedName("classified_publish") CLASSIFIED_PUBLISH,
            @SerializedName("narrative_publish") NARRATIVE_PUBLISH,
            @SerializedName("poster_publish") POSTER_PUBLISH;
        }
    }

    /**
     * Поддерживаемые действия при взаимодействии с блоком информации о пользователе
     *
     * @param userDetailInfoEventType тип действия с блоком информации о пользователе
     */
    data class UserDetailInfoEvent(
        @SerializedName("user_detail_info_event_type")
        val userDetailInfoEventType: UserDetailInfoEventType? = null
    ) {
        /**
         * CLICK_TO_MORE is the only constant. With Gson's built-in enum adapter, any other string
         * reads back as null.
         */
        enum class UserDetailInfoEventType {
            @SerializedName("click_to_more") CLICK_TO_MORE;
        }
    }

    /**
     * Поддерживаемые действия для меню на странице с другим пользователем
     *
     * @param anotherUserProfileMenuEventType тип действия над меню на странице с другим пользователем
     * @param serviceItem информация о сервисе
     */
    data class AnotherUserProfileMenuEvent(
        @SerializedName("another_user_profile_menu_event_type")
        val anotherUserProfileMenuEventType: AnotherUserProfileMenuEventType? = null,
        @SerializedName("service_item")
        val serviceItem: ServiceItem? = null
    ) {
        /**
         * Values for another_user_profile_menu_event_type. serviceItem sits beside it as an
         * optional field and reuses the same ServiceItem type as ServicesEvent.
         */
        enum class AnotherUserProfileMenuEventType {
            @SerializedName("add_to_best_friends") ADD_TO_BEST_FRIENDS,
            @SerializedName("remove_from_best_friends") REMOVE_FROM_BEST_FRIENDS,
            @SerializedName("add_to_bookmarks") ADD_TO_BOOKMARKS,
            @SerializedName("remove_from_bookmarks") REMOVE_FROM_BOOKMARKS,
            @SerializedName("share_page") SHARE_PAGE,
            @SerializedName("claim") CLAIM,
            @SerializedName("block") BLOCK,
            @SerializedName("add_to_chat") ADD_TO_CHAT,
            @SerializedName("click_to_money") CLICK_TO_MONEY,
            @SerializedName("click_to_gifts") CLICK_TO_GIFTS,
            @SerializedName("click_to_app_button") CLICK_TO_APP_BUTTON,
            @SerializedName("click_to_third_party_button") CLICK_TO_THIRD_PARTY_BUTTON;
        }
    }

    /**
     * Данные о профиле пользователя и событиях на нём
     */
    data class TypeProfileItem(
        @SerializedName("user_profile_id")
        val userProfileId: Long,
        @SerializedName("has_cover")
        val hasCover: Boolean,
        @SerializedName("is_verified")
        val isVerified: Boolean,
        @SerializedName("has_avatar")
        val hasAvatar: Boolean,
        @SerializedName("is_closed_profile")
        val isClosedProfile: Boolean,
        @SerializedName("is_onboarding")
        val isOnboarding: Boolean,
        @SerializedName("emoji_status")
        val emojiStatus: Int? = null,
        @SerializedName("has_short_info")
        val hasShortInfo: Boolean? = null,
        @SerializedName("is_users_friend")
        val isUsersFriend: IsUsersFriend? = null,
        @SerializedName("promo_buttons")
        val promoButtons: List<Long>? = null,
        @SerializedName("project_buttons")
        val projectButtons: List<Long>? = null,
        @SerializedName("cover_event")
        val coverEvent: CoverEvent? = null,
        @SerializedName("onboarding_event")
        val onboardingEvent: OnboardingEvent? = null,
        @SerializedName("user_menu_event")
        val userMenuEvent: UserMenuEvent? = null,
        @SerializedName("edit_profile_event")
        val editProfileEvent: EditProfileEvent? = null,
        @SerializedName("avatar_event")
        val avatarEvent: AvatarEvent? = null,
        @SerializedName("services_event")
        val servicesEvent: ServicesEvent? = null,
        @SerializedName("publishing_event")
        val publishingEvent: PublishingEvent? = null,
        @SerializedName("another_user_profile_event")
        val anotherUserProfileEvent: AnotherUserProfileEvent? = null,
        @SerializedName("another_user_profile_menu_event")
        val anotherUserProfileMenuEvent: AnotherUserProfileMenuEvent? = null,
        @SerializedName("watching_content_event")
        val watchingContentEvent: CommonProfileStat.WatchingContentEvent? = null,
        @SerializedName("content_tabs_event")
        val contentTabsEvent: CommonProfileStat.ContentTabsEvent? = null,
        @SerializedName("user_detail_info_event")
        val userDetailInfoEvent: UserDetailInfoEvent? = null
    ) : SchemeStat.TypeClick.Payload {
        // Friendship state for is_users_friend. The property is nullable, so null means the field
        // was not set, while NONE is an explicit value written as "none".
        enum class IsUsersFriend {
            @SerializedName("friend") FRIEND,
            @SerializedName("send_request") SEND_REQUEST,
            @SerializedName("receive_request") RECEIVE_REQUEST,
            @SerializedName("none") NONE;
        }
    }
}
