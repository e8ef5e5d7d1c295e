/*
 * Builds requests for two messages API methods: one lets a group message a user, the other checks
 * whether it may. Each method creates an InternalApiMethodCall named after the remote method and
 * gives it a JsonReader lambda that unwraps the RootResponseDto envelope. It then adds parameters
 * in an apply block. A nullable argument is added only when it is non-null, so an omitted argument
 * sends no key at all. The nested Restrictions objects hold the numeric bounds passed along with
 * the ids and the key.
 */
package com.vk.superapp.api.generated.messages

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.messages.dto.MessagesIsMessagesFromGroupAllowedResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface MessagesService {
    /**
     * group_id is the only parameter always sent; calling with groupId alone gives a call with
     * just that one parameter.
     */
    public fun messagesAllowMessagesFromGroup(
        groupId: UserId,
        userId: UserId? = null,
        key: String? = null,
        appId: Int? = null,
        intents: List<String>? = null,
        subscribeIds: List<Int>? = null,
    ): ApiMethodCall<BaseOkResponseDto> =
        InternalApiMethodCall<BaseOkResponseDto>("messages.allowMessagesFromGroup") {
            // The lambda gets the response's JsonReader as it and returns the unwrapped
            // BaseOkResponseDto.
            it.parseBaseOkResponse()
        }.apply {
            addParam("group_id", groupId, MessagesAllowMessagesFromGroupRestrictions.GROUP_ID_MIN)
            if (userId != null) {
                addParam("user_id", userId, MessagesAllowMessagesFromGroupRestrictions.USER_ID_MIN)
            }
            if (key != null) {
                // key passes KEY_MAX_LENGTH (256) through the named max argument, while the id
                // parameters pass their bound as the third positional argument.
                addParam("key", key, max = MessagesAllowMessagesFromGroupRestrictions.KEY_MAX_LENGTH)
            }
            if (appId != null) {
                addParam("app_id", appId, 0)
            }
            if (intents != null) {
                addParam("intents", intents)
            }
            if (subscribeIds != null) {
                addParam("subscribe_ids", subscribeIds)
            }
        }

    /**
     * group_id and user_id are both required here, and user_id is paired with a bound of 1 rather
     * than the 0 used in messagesAllowMessagesFromGroup.
     */
    public fun messagesIsMessagesFromGroupAllowed(
        groupId: UserId,
        userId: UserId,
        intents: List<String>? = null,
        subscribeIds: List<Int>? = null,
    ): ApiMethodCall<MessagesIsMessagesFromGroupAllowedResponseDto> =
        InternalApiMethodCall<MessagesIsMessagesFromGroupAllowedResponseDto>("messages.isMessagesFromGroupAllowed") {
            it.parseIsMessagesFromGroupAllowedResponse()
        }.apply {
            addParam("group_id", groupId,
                    MessagesIsMessagesFromGroupAllowedRestrictions.GROUP_ID_MIN)
            addParam("user_id", userId,
                    MessagesIsMessagesFromGroupAllowedRestrictions.USER_ID_MIN)
            if (intents != null) {
                addParam("intents", intents)
            }
            if (subscribeIds != null) {
                addParam("subscribe_ids", subscribeIds)
            }
        }

    private fun JsonReader.parseBaseOkResponse(): BaseOkResponseDto {
        // Erasure keeps Gson from learning the generic argument from RootResponseDto::class alone,
        // so RootResponseDto<BaseOkResponseDto> is built explicitly for fromJson.
        val wrapperType = TypeToken.getParameterized(
            RootResponseDto::class.java,
            BaseOkResponseDto::class.java
        ).type
        val wrapper =
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(this, wrapperType)
        // Only the envelope's response field is returned.
        return wrapper.response
    }

    /**
     * Same unwrapping as parseBaseOkResponse, with the allowed-status DTO as the type argument.
     */
    private fun JsonReader.parseIsMessagesFromGroupAllowedResponse(): MessagesIsMessagesFromGroupAllowedResponseDto {
        val wrapperType = TypeToken.getParameterized(
            RootResponseDto::class.java,
            MessagesIsMessagesFromGroupAllowedResponseDto::class.java
        ).type
        val wrapper =
            GsonHolder.gson.fromJson<RootResponseDto<MessagesIsMessagesFromGroupAllowedResponseDto>>(this,
                wrapperType)
        return wrapper.response
    }

    public object MessagesAllowMessagesFromGroupRestrictions {
        public const val GROUP_ID_MIN: Long = 1

        public const val USER_ID_MIN: Long = 0

        public const val KEY_MAX_LENGTH: Int = 256

        public const val APP_ID_MIN: Long = 0
    }

    public object MessagesIsMessagesFromGroupAllowedRestrictions {
        public const val GROUP_ID_MIN: Long = 1

        public const val USER_ID_MIN: Long = 1
    }
}
