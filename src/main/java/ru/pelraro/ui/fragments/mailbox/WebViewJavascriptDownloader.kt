/*
 * Fetches JavaScript for a WebView by URL through a file-downloading command group and returns the
 * bytes as a text/javascript response. matchesUrl checks the whole URL against the injected
 * pattern. loadScript returns null for every non-success outcome.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.webkit.WebResourceResponse

import java.util.regex.Pattern

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.logic.cmd.save.FileDownloadingCommandGroup
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.utils.Locator

internal class WebViewJavascriptDownloader(private val urlMatcher: Pattern,
                                           private val context: Context) {

    fun loadScript(url: String): WebResourceResponse? {
        val status = FileDownloadingCommandGroup(context, url, "js")
                .execute(Locator.locate(context, RequestArbiter::class.java))

        // Both a failed execution and a Failure result inside a successful execution give null.
        return status.obtainResult().let {
            when (it) {
                is ExecutionResult.Success -> when (val result = it.result) {
                    is Result.Success -> {
                        WebResourceResponse("text/javascript", "binary",
                                result.value.inputStream())
                    }
                    is Result.Failure -> null
                }
                else -> null
            }
        }
    }

    fun matchesUrl(url: String): Boolean = urlMatcher.matcher(url).matches()
}
