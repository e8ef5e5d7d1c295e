/*
 * Builds one execute request that can mark notifications as viewed, fetch a page of notifications
 * and, on the first page, the unread count, all in a single round trip. The constructor turns its
 * arguments into the script's Args, the script in the companion runs on the server, and parse
 * hands the response object to AppsNotificationsGetResponse.parse.
 */
package com.vk.superapp.api.contract.execute.notification

import com.vk.superapp.api.dto.notification.AppsNotificationsGetResponse
import com.vk.superapp.api.internal.WebApiRequest

import org.json.JSONObject

class AppsNotificationsGet(
    nextFrom: String?,
    count: Int,
    markAsViewedBeforeTime: Int,
    markAsViewedAfter: Boolean,
    startTime: Int?
) : WebApiRequest<AppsNotificationsGetResponse>("execute") {

    init {
        // When startTime is set, it is sent as start_time and start_from is left out. The script
        // then sees a null start_from and also fetches the new-notifications count. Otherwise
        // nextFrom is sent as start_from, even when it is null.
        startTime?.let {
            param("start_time", it)
        } ?: run {
            param("start_from", nextFrom)
        }
        // A zero or negative value leaves the parameter out, so the script skips the markAsViewed
        // call that uses view_time.
        if (markAsViewedBeforeTime > 0) {
            param("mark_as_viewed_before_time", markAsViewedBeforeTime)
        }
        param("mark_as_viewed_after", markAsViewedAfter)
        param("count", count)
        param("photo_sizes", 1)
        param("code", notificationsScript)
    }

    override fun parse(responseJson: JSONObject): AppsNotificationsGetResponse =
        AppsNotificationsGetResponse.parse(responseJson.getJSONObject("response"))

    companion object {
        // The script passes all Args to notifications.get. It adds new_notifications_count only
        // when start_from is empty, null or "0", and it marks everything viewed afterwards when
        // mark_as_viewed_after equals 1.
        private val notificationsScript = "var res = {};\n" +
            "\n" +
            "if (Args.mark_as_viewed_before_time > 0) {\n" +
            "    API.notifications.markAsViewed({\n" +
            "        \"view_time\":Args.mark_as_viewed_before_time\n" +
            "    });\n" +
            "}\n" +
            "\n" +
            "res.notifications = API.notifications.get(Args);\n" +
            "\n" +
            "if (Args.start_from == \"\" || Args.start_from == null || Args.start_from == \"0\") {\n" +
            "    var counters = API.account.getCounters({\"filter\":\"notifications\"});\n" +
            "    res.new_notifications_count = parseInt(counters.notifications);\n" +
            "}\n" +
            "\n" +
            "if (Args.mark_as_viewed_after == 1) {\n" +
            "    API.notifications.markAsViewed();\n" +
            "}\n" +
            "\n" +
            "return res;"
    }
}
