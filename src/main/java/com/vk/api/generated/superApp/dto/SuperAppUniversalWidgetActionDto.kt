package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
sealed class SuperAppUniversalWidgetActionDto : Parcelable {

    @Parcelize
    data class SuperAppUniversalWidgetActionVkInternalDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetInternalActionDto? = null,
        @SerializedName("fallback_action")
        val fallbackAction: SuperAppUniversalWidgetActionDto? = null,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("vk_internal")
            VK_INTERNAL("vk_internal");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionOpenUrlDto(
        @SerializedName("url")
        val url: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("open_url")
            OPEN_URL("open_url");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionOpenNativeAppDto(
        @SerializedName("deep_link")
        val deepLink: String,
        @SerializedName("package_name")
        val packageName: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("fallback_action")
        val fallbackAction: SuperAppUniversalWidgetActionDto? = null,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("open_native_app")
            OPEN_NATIVE_APP("open_native_app");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionCallbackDto(
        @SerializedName("payload")
        val payload: @RawValue JsonObject,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("callback")
            CALLBACK("callback");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionSendMessageDto(
        @SerializedName("peer_id")
        val peerId: Int,
        @SerializedName("message")
        val message: MessageDto,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        data class MessageDto(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("payload")
            val payload: @RawValue JsonObject? = null,
            @SerializedName("show_confirmation")
            val showConfirmation: Boolean? = null
        ) : Parcelable

        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("send_message")
            SEND_MESSAGE("send_message");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionCallDto(
        @SerializedName("peer_id")
        val peerId: Int,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("call")
            CALL("call");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionOpenAppDto(
        @SerializedName("app_launch_params")
        val appLaunchParams: AppLaunchParamsDto,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        data class AppLaunchParamsDto(
            @SerializedName("app_id")
            val appId: Int,
            @SerializedName("webview_url")
            val webviewUrl: String? = null
        ) : Parcelable

        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("open_app")
            OPEN_APP("open_app");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionGrantAccessDto(
        @SerializedName("needed_permissions")
        val neededPermissions: List<String>,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("grant_access")
            GRANT_ACCESS("grant_access");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionShareMeDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("accessibility_label")
        val accessibilityLabel: String? = null
    ) : SuperAppUniversalWidgetActionDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("share_me")
            SHARE_ME("share_me");
        }
    }

    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetActionDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): SuperAppUniversalWidgetActionDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "vk_internal" -> context.deserialize<SuperAppUniversalWidgetActionVkInternalDto>(json, SuperAppUniversalWidgetActionVkInternalDto::class.java)
                "open_url" -> context.deserialize<SuperAppUniversalWidgetActionOpenUrlDto>(json, SuperAppUniversalWidgetActionOpenUrlDto::class.java)
                "open_native_app" -> context.deserialize<SuperAppUniversalWidgetActionOpenNativeAppDto>(json, SuperAppUniversalWidgetActionOpenNativeAppDto::class.java)
                "callback" -> context.deserialize<SuperAppUniversalWidgetActionCallbackDto>(json, SuperAppUniversalWidgetActionCallbackDto::class.java)
                "send_message" -> context.deserialize<SuperAppUniversalWidgetActionSendMessageDto>(json, SuperAppUniversalWidgetActionSendMessageDto::class.java)
                "call" -> context.deserialize<SuperAppUniversalWidgetActionCallDto>(json, SuperAppUniversalWidgetActionCallDto::class.java)
                "open_app" -> context.deserialize<SuperAppUniversalWidgetActionOpenAppDto>(json, SuperAppUniversalWidgetActionOpenAppDto::class.java)
                "grant_access" -> context.deserialize<SuperAppUniversalWidgetActionGrantAccessDto>(json, SuperAppUniversalWidgetActionGrantAccessDto::class.java)
                "share_me" -> context.deserialize<SuperAppUniversalWidgetActionShareMeDto>(json, SuperAppUniversalWidgetActionShareMeDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
