/*
 * Describes error payloads as Kotlin data classes whose @SerializedName annotations fix the
 * snake_case JSON keys that Gson reads and writes. Each top-level error (API, auth, client)
 * carries an error_type string, an error_data object and an optional request_id. The type string
 * defaults to a distinct value per class, so a receiver can tell which error_data shape follows.
 * Client errors pick one of eleven reason records through a sealed wrapper, and each reason record
 * pre-fills its own numeric code and English reason text, leaving only an optional description to
 * supply.
 */
package com.vk.superapp.js.bridge

import com.google.gson.annotations.SerializedName

/**
 * The interface declares no members of its own and only namespaces the nested classes, so they are
 * referenced as Responses.ApiError and so on.
 */
@Suppress("unused")
interface Responses {

    /**
     * Only errorData must be given: ApiError(ErrorData(errorMsg = "x")) yields error_type
     * "api_error", error_code 5 and a null request_id.
     */
    data class ApiError(
        @SerializedName("error_type") val errorType: String = "api_error",
        @SerializedName("error_data") val errorData: ErrorData,
        @SerializedName("request_id") val requestId: String? = null
    ) {
        /**
         * The default code 5 here is separate from ReasonInvalidParams' 5, since the two sit under
         * different error_type values.
         */
        data class ErrorData(
            @SerializedName("error_code") val errorCode: Int = 5,
            @SerializedName("error_msg") val errorMsg: String,
            @SerializedName("request_params") val requestParams: List<RequestParams>? = null
        ) {
            /**
             * Each entry pairs a required key with an optional value, and requestParams as a whole
             * may also be null.
             */
            data class RequestParams(
                @SerializedName("key") val key: String,
                @SerializedName("value") val value: String? = null,
            )
        }
    }

    /**
     * Unlike ApiError, every field of this ErrorData is nullable with a null default, so
     * AuthError(ErrorData()) is a valid value carrying no details.
     */
    data class AuthError(
        @SerializedName("error_type") val errorType: String = "auth_error",
        @SerializedName("error_data") val errorData: ErrorData,
        @SerializedName("request_id") val requestId: String? = null
    ) {
        data class ErrorData(
            @SerializedName("error") val error: String? = null,
            @SerializedName("error_reason") val errorReason: String? = null,
            @SerializedName("error_description") val errorDescription: String? = null,
        )
    }

    /**
     * error_data here must be one of the sealed subclasses below, so the compiler limits it to the
     * listed reasons and a when over it can be exhaustive.
     */
    data class ClientError(
        @SerializedName("error_type") val errorType: String = "client_error",
        @SerializedName("error_data") val errorData: ErrorData,
        @SerializedName("request_id") val requestId: String? = null
    ) {
        sealed class ErrorData {
            data class ReasonUnknownErrorValue(val reasonUnknownError: ReasonUnknownError) : ErrorData()
            data class ReasonMissingParamsValue(val reasonMissingParams: ReasonMissingParams) : ErrorData()
            data class ReasonConnectionLostValue(val reasonConnectionLost: ReasonConnectionLost) : ErrorData()
            data class ReasonUserDeniedValue(val reasonUserDenied: ReasonUserDenied) : ErrorData()
            data class ReasonInvalidParamsValue(val reasonInvalidParams: ReasonInvalidParams) : ErrorData()
            data class ReasonUnsupportedPlatformValue(val reasonUnsupportedPlatform: ReasonUnsupportedPlatform) : ErrorData()
            data class ReasonNoDevicePermissionValue(val reasonNoDevicePermission: ReasonNoDevicePermission) : ErrorData()
            data class ReasonNeedUserPermissionValue(val reasonNeedUserPermission: ReasonNeedUserPermission) : ErrorData()
            data class ReasonActionCantUseInBackgroundValue(val reasonActionCantUseInBackground: ReasonActionCantUseInBackground) : ErrorData()
            data class ReasonRequestsLimitReachedValue(val reasonRequestsLimitReached: ReasonRequestsLimitReached) : ErrorData()
            data class ReasonAccessDeniedValue(val reasonAccessDenied: ReasonAccessDenied) : ErrorData()
        }
    }

    /**
     * The reason records use codes 1 through 11, one per reason, but their declaration order does
     * not follow the codes, so check the defaults rather than the position before choosing a new
     * code; the next unused value is 12.
     */
    data class ReasonActionCantUseInBackground(
        @SerializedName("error_code") val errorCode: Int = 9,
        @SerializedName("error_reason") val errorReason: String = "This action can not be performed in the background",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonRequestsLimitReached(
        @SerializedName("error_code") val errorCode: Int = 10,
        @SerializedName("error_reason") val errorReason: String = "Requests limit reached",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonAccessDenied(
        @SerializedName("error_code") val errorCode: Int = 11,
        @SerializedName("error_reason") val errorReason: String = "Access denied",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonNeedUserPermission(
        @SerializedName("error_code") val errorCode: Int = 8,
        @SerializedName("error_reason") val errorReason: String = "Need user permission",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonNoDevicePermission(
        @SerializedName("error_code") val errorCode: Int = 7,
        @SerializedName("error_reason") val errorReason: String = "No device permission",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    /**
     * Passing only errorDescription keeps the standard text, so
     * ReasonInvalidParams(errorDescription = "id") still reports code 5 and "Invalid params".
     */
    data class ReasonInvalidParams(
        @SerializedName("error_code") val errorCode: Int = 5,
        @SerializedName("error_reason") val errorReason: String = "Invalid params",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonMissingParams(
        @SerializedName("error_code") val errorCode: Int = 2,
        @SerializedName("error_reason") val errorReason: String = "Missing required params",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonConnectionLost(
        @SerializedName("error_code") val errorCode: Int = 3,
        @SerializedName("error_reason") val errorReason: String = "Connection lost",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    /**
     * Code 1 is the lowest value assigned among the reasons.
     */
    data class ReasonUnknownError(
        @SerializedName("error_code") val errorCode: Int = 1,
        @SerializedName("error_reason") val errorReason: String = "Unknown error",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    data class ReasonUnsupportedPlatform(
        @SerializedName("error_code") val errorCode: Int = 6,
        @SerializedName("error_reason") val errorReason: String = "Unsupported platform",
        @SerializedName("error_description") val errorDescription: String? = null
    )

    /**
     * errorCode and errorReason are ordinary constructor parameters, so nothing in these classes
     * stops a caller from pairing code 4 with different text.
     */
    data class ReasonUserDenied(
        @SerializedName("error_code") val errorCode: Int = 4,
        @SerializedName("error_reason") val errorReason: String = "User denied",
        @SerializedName("error_description") val errorDescription: String? = null
    )
}
