/*
 * Builds a link-styled CharSequence: the whole text gets the app's link colour and an OpenUrlSpan
 * carrying the URI as a string and an optional listener.
 */
package ru.pelraro.util.span

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.fly.app.mail.R

object SpanUtils {

    fun buildLinkText(
        linkText: String,
        href: Uri,
        context: Context,
        listener: ((String) -> Unit)?
    ): CharSequence {
        val sp = SpannableString(linkText)
        val fcs = ForegroundColorSpan(ContextCompat.getColor(context, R.color.link))
        // The listener is re-wrapped in a new lambda of the same shape, and stays null when none
        // is given.
        val untypedListener = listener?.let { function -> { url: String -> function(url) } }
        // The span receives the application context, not the caller's context.
        val openUrlSpan = OpenUrlSpan(context.applicationContext, href.toString(), untypedListener)
        sp.setSpan(fcs, 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(openUrlSpan, 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }
}
