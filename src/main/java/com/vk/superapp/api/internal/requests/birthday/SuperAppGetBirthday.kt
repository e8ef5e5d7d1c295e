/*
 * Calls the superApp.getBirthday API method and builds a SuperAppBirthdayResponse from the reply's
 * response object; a reply without that object makes getJSONObject throw JSONException.
 */
package com.vk.superapp.api.internal.requests.birthday

import com.vk.superapp.api.dto.birthday.SuperAppBirthdayResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class SuperAppGetBirthday : WebApiRequest<SuperAppBirthdayResponse>("superApp.getBirthday") {

    override fun parse(responseJson: JSONObject): SuperAppBirthdayResponse {
        val response = responseJson.getJSONObject("response")
        return SuperAppBirthdayResponse.parse(response)
    }
}
