package ru.pelraro.utils

/**
 * Fits a text into two lines of the given width: when it does not fit, the end of the text is cut
 * and an ellipsis put in the middle of the second line's allowance, keeping the last part of the
 * text visible. [headShare] is the share of the second line kept before the ellipsis, [tailShare]
 * the share kept after it.
 */
class SecondLineEllipsizer(
    private val headShare: Float,
    private val tailShare: Float,
    private val measurer: TextMeasurer
) {

    interface TextMeasurer {
        fun measure(text: String): Float
    }

    fun ellipsize(width: Int, text: String): String {
        if (width <= 0 || measurer.measure(text) <= width * 2f) {
            return text
        }
        val firstLineEnd = fitLength(text, width.toFloat())
        val rest = text.substring(firstLineEnd)
        val head = rest.substring(0, fitLength(rest, width * headShare))
        val tail = rest.substring(rest.length - fitLengthFromEnd(rest, width * tailShare))
        return text.substring(0, firstLineEnd) + head + ELLIPSIS + tail
    }

    private fun fitLength(text: String, maxWidth: Float): Int {
        var length = 0
        while (length < text.length && measurer.measure(text.substring(0, length + 1)) <= maxWidth) length++
        return length
    }

    private fun fitLengthFromEnd(text: String, maxWidth: Float): Int {
        var length = 0
        while (length < text.length && measurer.measure(text.substring(text.length - length - 1)) <= maxWidth) length++
        return length
    }

    private companion object {
        const val ELLIPSIS = "\u2026"
    }
}
