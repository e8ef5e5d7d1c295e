/*
 * Serves inline mail images to a WebView by downloading the attachment named in the URL for a
 * given login and wrapping the result as an image response. matchesUrl uses the injected pattern
 * to decide whether a URL belongs here. loadAttachment then runs the download through the request
 * arbiter. Each non-OK outcome is logged and yields null.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse

import java.io.InputStream
import java.util.regex.Pattern

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.server.DownloadFileInMemoryCmd
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "WebViewInlineImagesDownloader")
internal class WebViewInlineImagesDownloader(private val urlMatcher: Pattern,
                                             private val context: Context) {
    companion object {
        private val LOG = Log.getLog(WebViewInlineImagesDownloader::class.java)
    }

    fun loadAttachment(url: String, login: String): WebResourceResponse? {
        // The attachment id comes from the "id" query parameter. Without it, no request is made.
        val attachId = Uri.parse(url).getQueryParameter("id")
        if (attachId != null) {
            val dataManager = CommonDataManager.from(context)
            val cmd = DownloadFileInMemoryCmd(
                    context,
                    DownloadFileInMemoryCmd.Params(AccountInfo(login, dataManager), null, attachId),
                    MigrateToPostUtils.isMigrationFlag18(context))

            // Wrapped as an authorized command for this login, run through the arbiter found via
            // Locator, and unwrapped with getOrThrow.
            val status = AuthorizedCommandImpl.wrap(context, login, null, cmd)
                    .execute(Locator.locate(context, RequestArbiter::class.java))
                    .getOrThrow()
            if (NetworkCommand.statusOK(status)) {
                LOG.d("download() status = OK")
                return WebResourceResponse("image/*", "binary", (status as CommandStatus.OK<*>).data as InputStream)
            } else {
                LOG.w("download() status = $status")
            }
        } else {
            LOG.w("download() failed, attachId is null")
        }
        return null
    }

    fun matchesUrl(url: String): Boolean {
        // The whole URL must match the pattern; a partial match is not enough.
        return urlMatcher.matcher(url).matches()
    }
}
