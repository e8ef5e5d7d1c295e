/*
 * Resolves an ad tracking link to its final destination by following server redirects. The
 * constructor classifies the first link: Google Play links and portal deeplinks become the group's
 * result at once, and anything else is queued as a TrackAdvertisingUrlRequest. onExecuteCommand
 * inspects each finished request. A redirect URL is classified again and may queue another
 * request, while a failed or non-redirect answer sets an error. retryCount is shared by both paths
 * and caps the length of the redirect chain.
 */
package ru.pelraro.data.cmd.server.ad

import android.content.Context
import org.json.JSONException
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.service.NetworkService
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.DeeplinkUtil
import ru.pelraro.utils.GooglePlayLinkUtil

class AdTrackingLinkCommand(
    private val context: Context,
    private val networkService: NetworkService,
    private val requestDurationAnalytics: RequestDurationAnalytics,
    trackingLink: String,
    private val logger: Logger
) : CommandGroup() {

    companion object {

        private const val MAX_RETRY_COUNT = 5
    }

    /**
     * Counts the links passed to applyTrackingLink, including the first one from the constructor,
     * so it equals the number of requests queued so far.
     */
    private var retryCount: Int = 0

    init {
        applyTrackingLink(trackingLink)
    }

    private fun applyTrackingLink(url: String) {
        // Incremented before classifying, so Google Play and deeplink URLs also count, even though
        // they queue no request.
        retryCount++
        if (GooglePlayLinkUtil.isGooglePlayLink(url)) {
            result = GooglePlayRedirect(url)
        } else if (DeeplinkUtil.isPortalDeeplink(url)) {
            result = DeeplinkRedirect(url)
        } else {
            val deepLinkCommand = TrackAdvertisingUrlRequest(
                TrackAdvertisingUrlRequest.Params(url),
                context,
                networkService,
                requestDurationAnalytics
            )
            // The request's outcome comes back through onExecuteCommand, which may call this
            // method again with the redirect target.
            addCommandAtFront(deepLinkCommand)
        }
    }

    @Throws(JSONException::class)
    override fun <T : Any?> onExecuteCommand(cmd: Command<*, T>?, selector: ExecutorSelector?): T? {
        val result = super.onExecuteCommand(cmd, selector)
        // Only the log depends on this check. A null result still reaches the Success test below
        // and ends as ERROR.
        if (cmd is TrackAdvertisingUrlRequest && result == null) {
            logger.w("tracking link null result")
        }
        // The check runs before this request's answer is used. The k-th request leaves retryCount
        // at k, so the sixth request's answer is discarded and replaced by
        // ERROR_RETRY_LIMIT_EXCEEDED.
        if (retryCount > MAX_RETRY_COUNT) {
            setResult(NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED<Any>())
            return result
        }
        if (result is NetworkResult.Success<*>) {
            // network request succeeded
            val networkCommandStatusResult = result.data as? ServerResult.OK<*>
            if (networkCommandStatusResult != null) {
                // server answered OK
                val trackLinkResult = networkCommandStatusResult.data
                if (trackLinkResult is TrackAdvertisingUrlRequest.Result.Redirect) {
                    val redirectLink: String? = trackLinkResult.url
                    if (redirectLink != null) {
                        if (GooglePlayLinkUtil.isGooglePlayLink(redirectLink)) {
                            setResult(GooglePlayRedirect(redirectLink))
                        } else {
                            // Any other redirect goes back through classification. A portal
                            // deeplink becomes DeeplinkRedirect, and a plain URL queues one more
                            // request and increments retryCount.
                            applyTrackingLink(redirectLink)
                        }
                    }
                } else {
                    setResult(CommandStatus.ERROR<Any>())
                }
            }
        } else {
            setResult(CommandStatus.ERROR<Any>())
        }
        return result
    }

    /**
     * Marks an OK result whose data is a Google Play URL, so AdTrackingSender opens it externally
     * rather than as a plain intent.
     */
    class GooglePlayRedirect(uri: String?) : CommandStatus.OK<String>(uri)
    /**
     * Marks an OK result whose data is a portal deeplink, which AdTrackingSender routes through
     * the in-app Navigator.
     */
    class DeeplinkRedirect(uri: String?) : CommandStatus.OK<String>(uri)
}
