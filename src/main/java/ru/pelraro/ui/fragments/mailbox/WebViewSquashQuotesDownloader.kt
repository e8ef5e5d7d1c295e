/*
 * Supplies the quote icon for a WebView when a request URL ends with the stub name, rendering the
 * app's drawable to PNG bytes in memory. Each loadQuoteIcon call encodes the icon again, and
 * nothing is cached.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebResourceResponse

import com.fly.app.mail.R

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

internal class WebViewSquashQuotesDownloader {
    companion object {
        const val QUOTE_ICON_STUB_URL = "squash_quotes_stub"
    }

    fun loadQuoteIcon(context: Context): WebResourceResponse? {
        val quoteIcon = (context.resources.getDrawable(R.drawable.ic_quote, null) as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output.
        quoteIcon.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val input = ByteArrayInputStream(stream.toByteArray())
        return WebResourceResponse("image/*", "binary", input)
    }

    /**
     * This is a suffix test only, so any URL ending with the stub name matches whatever its host
     * or path.
     */
    fun matchesStubUrl(url: String): Boolean = url.endsWith(QUOTE_ICON_STUB_URL)
}
