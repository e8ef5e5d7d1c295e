/*
 * Turns search result text into styled text for list rows and loads round avatar images.
 * getStyledText can parse the text as HTML, then asks the app module's view utils for the match
 * ranges of the query. It passes those ranges to applyHighlights, which marks each range either
 * bold or with the highlight background colour. The String extension overloads only forward to
 * these two methods.
 */
package ru.pelraro.search.metasearch.ui.search

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolder
import ru.pelraro.search.metasearch.Metasearch
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.HighlightTextCoordinates

abstract class SearchViewHolder<T : SearchResultUi>(itemView: View) : BaseViewHolder<T>(itemView) {

    protected fun getStyledText(
        text: String,
        highlightedText: String,
        isBold: Boolean,
        fromHtml: Boolean = true
    ): CharSequence {
        val textUnformatted =
            if (fromHtml) parseHtml(text)
            else text

        // The matches are found in the plain string, so the offsets index the same characters that
        // later get the spans.
        val highlightTextCoordinates = Metasearch.appModule.viewUtils
            .findHighlights(textUnformatted.toString(), highlightedText)
        // fromHtml is false here because the text was already parsed above, so it is not parsed a
        // second time.
        return applyHighlights(textUnformatted.toString(), highlightTextCoordinates, isBold, false)
    }

    protected fun loadCircleImage(imageUrl: String, imageView: ImageView) {
        Glide.with(itemView.context)
            .load(imageUrl)
            .transform(CircleCrop())
            .into(imageView)
    }

    protected fun applyHighlights(
        text: String,
        highlightTextCoordinates: List<HighlightTextCoordinates>,
        isBold: Boolean,
        fromHtml: Boolean
    ): CharSequence {
        val textUnformatted =
            if (fromHtml) parseHtml(text)
            else text

        // With no ranges, the text is returned as it is (a String or a Spanned), and no
        // SpannableString is built.
        return if (highlightTextCoordinates.isNotEmpty()) {
            val spannableString = SpannableString(textUnformatted)
            highlightTextCoordinates.forEach { coordinates ->
                val start = coordinates.start
                val end = coordinates.end

                // A new span object is made for each range because setting one span instance again
                // only moves it, so earlier ranges would lose their style.
                val spanWeight: CharacterStyle = if (isBold) {
                    StyleSpan(Typeface.BOLD)
                } else {
                    BackgroundColorSpan(itemView.context.getColorCompat(R.color.search_highlight))
                }

                // The end is exclusive, so start 0 and end 3 on "cat food" style only "cat". The
                // offsets must lie within the text, or setSpan throws.
                spannableString.setSpan(spanWeight, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannableString
        } else {
            textUnformatted
        }
    }

    /**
     * The JVM name is needed because the extension compiles to the same signature as
     * parseHtml(String), since the receiver becomes the first parameter.
     */
    @JvmName("parseHtmlText")
    protected fun String.parseHtml(): Spanned = parseHtml(this)

    /**
     * This is renamed for the same reason: otherwise it would clash with the four-argument
     * applyHighlights above.
     */
    @JvmName("applyHighlightsTo")
    protected fun String.applyHighlights(
        highlightTextCoordinates: List<HighlightTextCoordinates>,
        isBold: Boolean,
        fromHtml: Boolean
    ): CharSequence = applyHighlights(this, highlightTextCoordinates, isBold, fromHtml)

    /** Highlights every match of [highlightedText] in this HTML text. */
    protected fun String.applyHighlights(highlightedText: String, isBold: Boolean): CharSequence =
        getStyledText(this, highlightedText, isBold)

    protected fun parseHtml(text: String): Spanned {
        // Compact mode separates block elements such as paragraphs with a single newline.
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
