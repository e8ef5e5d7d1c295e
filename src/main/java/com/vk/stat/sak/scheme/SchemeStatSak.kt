package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Event classes of the SAK statistics scheme; Gson writes them with the names below.
 */
interface SchemeStatSak {

    enum class EventScreen {
        @SerializedName("nowhere") NOWHERE,
        @SerializedName("start") START,
        @SerializedName("start_proceed_as") START_PROCEED_AS,
        @SerializedName("auth_password") AUTH_PASSWORD,
        @SerializedName("banned_account") BANNED_ACCOUNT,
        @SerializedName("captcha") CAPTCHA,
        @SerializedName("consent_screen") CONSENT_SCREEN,
        @SerializedName("contacting_support") CONTACTING_SUPPORT,
        @SerializedName("fast_silent_auth_download") FAST_SILENT_AUTH_DOWNLOAD,
        @SerializedName("fast_silent_auth_error") FAST_SILENT_AUTH_ERROR,
        @SerializedName("fast_silent_auth_existing_account") FAST_SILENT_AUTH_EXISTING_ACCOUNT,
        @SerializedName("fast_silent_auth_success") FAST_SILENT_AUTH_SUCCESS,
        @SerializedName("have_account_credentials") HAVE_ACCOUNT_CREDENTIALS,
        @SerializedName("have_account_support") HAVE_ACCOUNT_SUPPORT,
        @SerializedName("lk_password") LK_PASSWORD,
        @SerializedName("oauth_esia") OAUTH_ESIA,
        @SerializedName("oauth_mail") OAUTH_MAIL,
        @SerializedName("oauth_ok") OAUTH_OK,
        @SerializedName("oauth_sber") OAUTH_SBER,
        @SerializedName("partial_expand_enter_password") PARTIAL_EXPAND_ENTER_PASSWORD,
        @SerializedName("partial_expand_have_account") PARTIAL_EXPAND_HAVE_ACCOUNT,
        @SerializedName("partial_silent_expand_password") PARTIAL_SILENT_EXPAND_PASSWORD,
        @SerializedName("passport_restore") PASSPORT_RESTORE,
        @SerializedName("qr_code_ask_confirm") QR_CODE_ASK_CONFIRM,
        @SerializedName("registration_email_password") REGISTRATION_EMAIL_PASSWORD,
        @SerializedName("registration_existent_account") REGISTRATION_EXISTENT_ACCOUNT,
        @SerializedName("registration_existent_account_no_password") REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
        @SerializedName("registration_info_about_yourself") REGISTRATION_INFO_ABOUT_YOURSELF,
        @SerializedName("registration_info_about_yourself_add") REGISTRATION_INFO_ABOUT_YOURSELF_ADD,
        @SerializedName("registration_password") REGISTRATION_PASSWORD,
        @SerializedName("registration_password_add") REGISTRATION_PASSWORD_ADD,
        @SerializedName("restore_account") RESTORE_ACCOUNT,
        @SerializedName("verification_busy_number") VERIFICATION_BUSY_NUMBER,
        @SerializedName("verification_enter_number") VERIFICATION_ENTER_NUMBER
    }

    /** Product event: the envelope of every SAK event. */
    data class EventProductMain(
        @SerializedName("id") val id: Int,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("screen") val screen: EventScreen,
        @SerializedName("type") val type: Type,
        @SerializedName("parent_element") val parentElement: Int? = null,
        @SerializedName("prev_event_id") val prevEventId: Int? = null,
        @SerializedName("type_action") val typeAction: TypeAction? = null
    ) {
        enum class Type {
            @SerializedName("type_action") TYPE_ACTION
        }

        /** Marks the classes that can be carried by an EventProductMain. */
        interface Payload

        companion object {
            fun create(
                counter: Int,
                timestamp: String,
                screen: EventScreen,
                parentElement: Int? = null,
                prevEventId: Int? = null,
                eventItem: Payload
            ): EventProductMain = when (eventItem) {
                is TypeAction -> EventProductMain(counter, timestamp, screen, Type.TYPE_ACTION, parentElement, prevEventId, eventItem)
                else -> throw IllegalArgumentException("Unknown payload ${eventItem::class.java.simpleName}")
            }
        }
    }

    data class TypeAction(
        @SerializedName("type") val type: Type,
        @SerializedName("type_registration_item") val typeRegistrationItem: TypeRegistrationItem? = null,
        @SerializedName("type_debug_stats_item") val typeDebugStatsItem: TypeDebugStatsItem? = null,
        @SerializedName("type_sak_sessions_event_item") val typeSakSessionsEventItem: TypeSakSessionsEventItem? = null,
        @SerializedName("type_vk_connect_navigation_item") val typeVkConnectNavigationItem: TypeVkConnectNavigationItem? = null
    ) : EventProductMain.Payload {

        enum class Type {
            @SerializedName("type_registration_item") TYPE_REGISTRATION_ITEM,
            @SerializedName("type_debug_stats_item") TYPE_DEBUG_STATS_ITEM,
            @SerializedName("type_sak_sessions_event_item") TYPE_SAK_SESSIONS_EVENT_ITEM,
            @SerializedName("type_vk_connect_navigation_item") TYPE_VK_CONNECT_NAVIGATION_ITEM
        }

        /** Marks the classes that can be carried by a TypeAction. */
        interface Payload

        companion object {
            fun create(payload: Payload): TypeAction = when (payload) {
                is TypeRegistrationItem -> TypeAction(Type.TYPE_REGISTRATION_ITEM, typeRegistrationItem = payload)
                is TypeDebugStatsItem -> TypeAction(Type.TYPE_DEBUG_STATS_ITEM, typeDebugStatsItem = payload)
                is TypeSakSessionsEventItem -> TypeAction(Type.TYPE_SAK_SESSIONS_EVENT_ITEM, typeSakSessionsEventItem = payload)
                is TypeVkConnectNavigationItem -> TypeAction(Type.TYPE_VK_CONNECT_NAVIGATION_ITEM, typeVkConnectNavigationItem = payload)
                else -> throw IllegalArgumentException("Unknown payload ${payload::class.java.simpleName}")
            }
        }
    }

    data class RegistrationFieldItem(
        @SerializedName("name") val name: Name,
        @SerializedName("error_name") val errorName: String? = null,
        @SerializedName("error_description") val errorDescription: String? = null,
        @SerializedName("value") val value: String? = null
    ) {
        enum class Name {
            @SerializedName("verification_type") VERIFICATION_TYPE,
            @SerializedName("phone_number") PHONE_NUMBER, @SerializedName("select_country_name") SELECT_COUNTRY_NAME,
            @SerializedName("password") PASSWORD, @SerializedName("password_verify") PASSWORD_VERIFY, @SerializedName("captcha") CAPTCHA
        }
    }

    data class TypeRegistrationItem(
        @SerializedName("event_type") val eventType: EventType,
        @SerializedName("fields") val fields: List<RegistrationFieldItem>? = null
    ) : TypeAction.Payload {
        enum class EventType {
            @SerializedName("auth_by_button") AUTH_BY_BUTTON,
            @SerializedName("auth_by_login") AUTH_BY_LOGIN,
            @SerializedName("auth_by_oauth") AUTH_BY_OAUTH,
            @SerializedName("auth_by_phone") AUTH_BY_PHONE,
            @SerializedName("auth_by_unknown") AUTH_BY_UNKNOWN,
            @SerializedName("auth_fast_silent") AUTH_FAST_SILENT,
            @SerializedName("auth_silent") AUTH_SILENT,
            @SerializedName("fast_silent_token_provided_authorization") FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            @SerializedName("registration") REGISTRATION,
            @SerializedName("silent_token_provided_authorization") SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            @SerializedName("silent_token_provided_registration") SILENT_TOKEN_PROVIDED_REGISTRATION
        }
    }

    /** A debug event: a name, an optional action and its data as JSON text. */
    data class TypeDebugStatsItem(
        @SerializedName("event") val eventName: String,
        @SerializedName("action") val action: String? = null,
        @SerializedName("data") val eventData: String? = null
    ) : TypeAction.Payload {
        constructor(key: String, message: String?) : this(eventName = key, eventData = message)

        companion object {
            /** The same item named as event, type and data. */
            operator fun invoke(event: String, type: String?, data: String?) =
                TypeDebugStatsItem(eventName = event, action = type, eventData = data)
        }
    }

    data class TypeSakSessionsEventItem(
        @SerializedName("step") val step: Step,
        @SerializedName("sak_version") val sakVersion: String? = null,
        @SerializedName("package_name") val packageName: String? = null,
        @SerializedName("app_id") val appId: Int? = null,
        @SerializedName("device_id") val deviceId: String? = null,
        @SerializedName("user_id") val userId: Int? = null
    ) : TypeAction.Payload {
        enum class Step {
            @SerializedName("start_session") START_SESSION,
            @SerializedName("complete_session") COMPLETE_SESSION
        }
    }

    data class TypeVkConnectNavigationItem(
        @SerializedName("event_type") val product: EventType,
        @SerializedName("flow_service") val flowService: String? = null,
        @SerializedName("flow_type") val flowType: String? = null,
        @SerializedName("screen_service_main") val screenServiceMain: EventScreen? = null
    ) : TypeAction.Payload {
        enum class EventType(val value: String) {
            CLICK_ENTER_LK("click_enter_lk"),
            SHOW_BAR_LK("show_bar_lk"),
            CLICK_VK_COMBO("click_vk_combo"),
            CLICK_VK_PAY("click_vk_pay");

            /** Written as its plain value. */
            class Serializer : JsonSerializer<EventType> {
                override fun serialize(src: EventType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                    JsonPrimitive(src?.value)
            }
        }
    }

    /** The answer of a method with no result: 1 means done. */
    enum class BaseOkResponse(val value: Int) {
        OK(1);

        class Serializer : JsonSerializer<BaseOkResponse> {
            override fun serialize(src: BaseOkResponse?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                JsonPrimitive(src?.value)
        }
    }
}
