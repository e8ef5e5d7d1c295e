package ru.pelraro.search.metasearch.data.model

import kotlin.math.max
import kotlin.math.min
import ru.pelraro.search.metasearch.ui.search.SearchResultUi.MailLetter

/**
 * Sorts ranges with empty ones first, then by start, then by end, so sets returned below iterate
 * in ascending order.
 */
private val rangeComparator = Comparator<IntRange> { lhs, rhs -> compareRanges(lhs, rhs) }

fun IntRange.union(range: IntRange): Set<IntRange> {
    return when {
        isBefore(range) || isAfter(range) -> {
            when {
                // Ranges that touch without overlapping merge into one, e.g. 1..3 and 4..6 give
                // 1..6.
                first == range.last + 1
                        || last == range.first - 1 -> sortedSetOf(rangeComparator, IntRange(min(first, range.first), max(last, range.last)))
                else -> sortedSetOf(rangeComparator, this, range)
            }
        }

        // Checked after isBefore/isAfter because those are false whenever either side is empty.
        isEmpty() -> sortedSetOf(rangeComparator, range)
        range.isEmpty() -> sortedSetOf(rangeComparator, this)
        else -> {
            val min = min(first, range.first)
            val max = max(last, range.last)
            when {
                // Returns the receiver itself when it already covers the other range, instead of
                // building a new one.
                first == min
                        && last == max -> sortedSetOf(rangeComparator, this)
                range.first == min
                        && range.last == max -> sortedSetOf(rangeComparator, range)
                else -> sortedSetOf(rangeComparator, IntRange(min, max))
            }
        }
    }
}

fun compareRanges(lhs: IntRange, rhs: IntRange): Int {
    return when {
        // Empty ranges sort before all non-empty ones regardless of their bounds.
        lhs.isEmpty() && !rhs.isEmpty() -> -1
        !lhs.isEmpty() && rhs.isEmpty() -> 1
        lhs.first < rhs.first -> -1
        lhs.first > rhs.first -> 1
        lhs.last < rhs.last -> -1
        lhs.last > rhs.last -> 1
        else -> 0
    }
}

fun IntRange.overlaps(range: IntRange): Boolean {
    // True when the ranges share at least one value; false if either is empty.
    return !isEmpty() && !range.isEmpty() && (contains(range)
            || first in range
            || last in range)
}

fun MailLetter.withSelected(selected: Boolean): MailLetter {
    // Returns the same instance when the flag is unchanged, so callers can detect no change by
    // identity.
    return if (isSelected == selected) this else MailLetter(
        id = id,
        title = title,
        subtitle = subtitle,
        message = message,
        folder = folder,
        highlightedText = highlightedText,
        date = date,
        image = image,
        positionInBlock = positionInBlock,
        blockPosition = blockPosition,
        isSuggest = isSuggest,
        isUnread = isUnread,
        isFlagged = isFlagged,
        isSelected = selected,
        hasAttach = hasAttach,
        hasDivider = hasDivider,
        letterData = letterData
    )
}

fun IntRange.subtract(range: IntRange): Set<IntRange> {
    if (isEmpty() || range.isEmpty() || isBefore(range) || isAfter(range)) {
        return sortedSetOf(rangeComparator, this)
    }

    // Both ranges are non-empty and overlap here, so this intersection is never empty.
    val intersection = IntRange(max(first, range.first), min(last, range.last))
    return when {
        first == intersection.first
                && last == intersection.last -> sortedSetOf(rangeComparator)
        first == intersection.first -> sortedSetOf(rangeComparator, IntRange(intersection.last + 1, last))
        last == intersection.last -> sortedSetOf(rangeComparator, IntRange(first, intersection.first - 1))
        else -> sortedSetOf(rangeComparator, IntRange(first, intersection.first - 1), IntRange(intersection.last + 1, last))
    }
}

/**
 * Containment of a whole range; an empty range on either side never counts as contained.
 */
operator fun IntRange.contains(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && first <= range.first && last >= range.last
}

fun IntRange.isBefore(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && last < range.first
}

fun IntRange.isAfter(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && first > range.last
}
