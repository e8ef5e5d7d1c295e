/*
 * Turns a JSON reply into a session id and a flag saying whether a password is needed.
 */
package com.vk.superapp.api.dto.auth

import org.json.JSONObject

data class VkAuthValidateSuperappTokenResponse(val sid: String, val needPassword: Boolean) {

    companion object {

        fun parse(json: JSONObject): VkAuthValidateSuperappTokenResponse {
            val sid = json.getString("sid")
            // optInt gives 0 for a missing key, so absent means false and any nonzero value means
            // true.
            val needPassword = json.optInt("need_password") != 0
            return VkAuthValidateSuperappTokenResponse(sid, needPassword)
        }

    }

}
