/*
 * Asks which accounts can sign in through the SDK. The calling app is identified by uuid,
 * timestamp, app id, package name and digest hash, and the registration analytics parameters are
 * appended. The reply is a top-level response array, and its object entries become
 * VkAuthServiceCredentials.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Получить доступные аккаунты для авторизации в SDK.
 */
class AuthGetCredentialsForService(
    uuid: String,
    timestamp: Long,
    appId: Int,
    packageName: String,
    digestHash: String,
    sdkApiVersion: String?,
    clientDeviceId: String?,
    clientExternalDeviceId: String?,
) : WebApiRequest<List<VkAuthServiceCredentials>>(method = "auth.getCredentialsForService") {

    /**
     * Here response itself is the array. If it is absent the result is empty, and entries that are
     * not objects are dropped; for example, [obj, 5, obj] yields two credentials.
     */
    override fun parse(responseJson: JSONObject): List<VkAuthServiceCredentials> =
        responseJson.optJSONArray("response")?.let { items ->
            ArrayList<VkAuthServiceCredentials>(items.length()).also { list ->
                for (i in 0 until items.length()) {
                    list += items.optJSONObject(i)?.let { VkAuthServiceCredentials.parse(it) }
                        ?: continue
                }
            }
        }.orEmpty()

    init {
        param("uuid", uuid)
        param("timestamp", timestamp)
        param("app_id", appId)
        param("package", packageName)
        param("digest_hash", digestHash)
        param("v_sdk", sdkApiVersion)
        param("client_device_id", clientDeviceId)
        param("client_external_device_id", clientExternalDeviceId)
        for ((k, v) in RegistrationStatParamsFactory().analyticParams) {
            this.param(k, v)
        }
    }
}
