/*
 * Produces the plain-text markers that precede HTML list items. startList inspects an ol or ul
 * node and resets the counters, then each nextMarker call returns the next marker for that list.
 * The type and counters are shared mutable state with no stack, so a later startList call replaces
 * whatever list was in progress, and startList must run before a list's first item.
 */
package ru.pelraro.util

import org.jsoup.nodes.Node
import ru.pelraro.util.HtmlToPlainBodyListConverterHelper.ListType.ORDERED_LOWERCASE_LETTERS_LIST
import ru.pelraro.util.HtmlToPlainBodyListConverterHelper.ListType.ORDERED_NUMERIC_LIST
import ru.pelraro.util.HtmlToPlainBodyListConverterHelper.ListType.UNORDERED_LIST

internal class HtmlToPlainBodyListConverterHelper {
    private var listType: ListType = ListType.UNORDERED_LIST
    private var listItemIndex = 1
    private var letters: MutableList<String> = mutableListOf("")

    /**
     * Labels come from the list's size: the 27th call sees lastIndex 26, so liter is 'a' and the
     * label is list[1] + 'a' = "aa"; the 28th gives "ab", and lastIndex 52 gives list[2] + 'a' =
     * "ba".
     */
    private fun nextLetterLabel(list: MutableList<String>): String {
        val liter = (list.lastIndex % 26 + 97).toChar()
        var label = liter.toString()
        if (list.lastIndex > 25) {
            label = list[list.lastIndex / 26] + liter
        }
        list.add(label)
        return label
    }

    /**
     * Numeric markers post-increment, so the first item after startList is "1." and the next is
     * "2."; unordered items get a bullet with no trailing dot.
     */
    fun nextMarker() = when (listType) {
        ORDERED_NUMERIC_LIST -> formatMarker("${listItemIndex++}", ".")
        ORDERED_LOWERCASE_LETTERS_LIST -> formatMarker(nextLetterLabel(letters), ".")
        UNORDERED_LIST -> formatMarker("•", "")
    }

    /**
     * Counters are reset even when the node is null or neither ol nor ul, but in that case
     * listType keeps its previous value.
     */
    fun startList(element: Node?) {
        listItemIndex = 1
        letters = mutableListOf("")
        if (element != null && element.nodeName() == HTML_TAG_ORDERED_LIST) {
            listType = if (hasLowercaseType(element)) ORDERED_LOWERCASE_LETTERS_LIST else ORDERED_NUMERIC_LIST
        } else if (element?.nodeName() == HTML_TAG_UNORDERED_LIST) {
            listType = UNORDERED_LIST
        }
    }

    /**
     * Only an exact "a" selects letters; "A", "i" or a missing type fall back to numeric.
     */
    private fun hasLowercaseType(element: Node) = element.attr(HTML_TAG_ATTRIBUTE_TYPE) == "a"

    /**
     * For example, marker "3" and "." give a newline, three spaces, "3." and two spaces.
     */
    private fun formatMarker(marker: String, afterMarker: String) = "\n   ${marker}${afterMarker}  "

    fun isListNode(element: Node?) = element?.nodeName() == HTML_TAG_ORDERED_LIST || element?.nodeName() == HTML_TAG_UNORDERED_LIST

    enum class ListType {
        ORDERED_NUMERIC_LIST,
        ORDERED_LOWERCASE_LETTERS_LIST,
        UNORDERED_LIST
    }

    companion object {
        private const val HTML_TAG_ORDERED_LIST = "ol"
        private const val HTML_TAG_UNORDERED_LIST = "ul"
        private const val HTML_TAG_ATTRIBUTE_TYPE = "type"
    }
}
