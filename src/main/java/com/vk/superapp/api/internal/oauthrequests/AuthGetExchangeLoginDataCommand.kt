package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.api.sdk.internal.ApiCommand
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * After sign-in: the signed-in user's name, photo and exchange token (and those of their other
 * accounts), asked with the new token.
 */
class AuthGetExchangeLoginDataCommand(
    private val accessToken: String,
    private val secret: String?,
    private val expiresIn: Int,
    private val createdMs: Long
) : ApiCommand<VkAuthExchangeLoginData>() {

    override fun onExecute(manager: VKApiManager): VkAuthExchangeLoginData {
        val request = object : WebApiRequest<VkAuthExchangeLoginData>("auth.getExchangeToken") {
            override fun parse(responseJson: JSONObject): VkAuthExchangeLoginData = parseData(responseJson.getJSONObject("response"))
        }
        return request.execute(manager)
    }

    private fun parseData(json: JSONObject): VkAuthExchangeLoginData {
        val users = json.optJSONArray("users")
        val others = if (users == null) emptyList() else (0 until users.length()).map { i ->
            val u = users.getJSONObject(i)
            VkAuthExchangeLoginData.AdditionalPersonalityData(
                UserId(u.optLong("user_id")),
                u.optString("first_name"),
                u.optString("avatar").ifEmpty { null },
                u.optString("exchange_token"),
                AccountProfileType.values().firstOrNull { it.code == u.optInt("profile_type") } ?: AccountProfileType.NORMAL
            )
        }
        val profileType = AccountProfileType.values().firstOrNull { it.code == json.optInt("profile_type") }
            ?: AccountProfileType.NORMAL
        val name = json.optString("first_name")
        return VkAuthExchangeLoginData(
            name,
            json.optString("avatar").ifEmpty { null },
            json.optString("exchange_token"),
            profileType,
            others,
            listOf(name, json.optString("last_name")).filter { it.isNotEmpty() }.joinToString(" ")
        )
    }
}
