/*
 * Reads the fields of a push analytics "open" URL into a data object and returns null whenever a
 * part is missing. parse requires path segment 2 to equal open, reads push_token_hash and
 * campaign_id from the query, and takes the account from path segment 6. For example, segments [a,
 * b, open, c, d, e, x] give account x. A path with too few segments throws, and the catch turns
 * that into null.
 */
package ru.pelraro.util

import android.net.Uri
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.AnalyticUrlRequest

@LogConfig(
    logLevel = Level.D,
    logTag = "PushAnalyticUrlData"
)
public data class PushAnalyticUrlData(val event: String, val pushTokenHash: String, val campaignId: String, val account: String) {

    public companion object {
        private  val log = Log.getLog(AnalyticUrlRequest::class.java)

        @JvmStatic
        public fun parse(url: String?): PushAnalyticUrlData? {
            try {
                val uri = Uri.parse(url)
                val event = uri?.pathSegments?.let { it[2] } ?: return null
                if (event.isEmpty()) {
                    log.d("event field is empty")
                    return null
                }
                if (event != "open") {
                    log.d("it's not \"open\" event")
                    return null
                }
                val pushTokenHash = uri.getQueryParameter("push_token_hash") ?: return null
                val campaignId = uri.getQueryParameter("campaign_id") ?: return null
                val account = uri.pathSegments?.let { it[6] } ?: return null
                return PushAnalyticUrlData(event, pushTokenHash, campaignId, account)
            } catch (exception: Exception) {
                log.w("parsing PushAnalyticUrlData failed", exception)
                return null
            }
        }
    }
}
