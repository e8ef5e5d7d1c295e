/*
 * Tracks which mail letters in a SearchAdapter's list are selected during multiselect mode. Each
 * change is pushed to the adapter, by swapping in copies made with withSelected and calling
 * submitList, and to an optional MailMultiselectController. Selection is recorded in three places:
 * selectedItems by id, selectedItemsById for letters chosen through selectLetterById, and a
 * TreeSet of adapter position ranges that the IntRange helpers below merge and split.
 * selectLetterById, applySavedSelectionAt, selectAll2 and toggleSelection2 do nothing unless
 * multiselect is enabled. When it is, they call beginSelection, which opens a session only once
 * until endSelection closes it.
 */
package ru.pelraro.search.metasearch.data.model

import android.annotation.SuppressLint
import java.util.TreeSet
import kotlin.math.max
import kotlin.math.min
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.search.SearchAdapter
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.ui.search.SearchResultUi.MailLetter

class MailMultiselectModel(private val _adapter: SearchAdapter) {
    private var selectionActive = false
    private var multiselectEnabled = false
    private var selectAllPending = false
    /**
     * Keyed by letter id and written by both selectItem and selectLetter. This is the map that
     * getSelectedItems, isLetterSelected and endSelection consult.
     */
    private val selectedItems = HashMap<String, SearchResultUi.MailLetter>()
    /**
     * Holds only letters chosen through selectLetter, because selectItem never writes here.
     * toggleSelection2 and applySavedSelectionAt use it to send those letters to deselectLetter.
     */
    private val selectedItemsById = HashMap<String, SearchResultUi.MailLetter>()
    // Adapter position ranges covered by the current selection
    private val selectedRanges = TreeSet<IntRange>(::compareRanges)
    private var controller: MailMultiselectController? = null
    /**
     * Adapter positions stored by setSavedSelection, then consumed and cleared by
     * restoreSelection.
     */
    private var savedLetterIndexes: MutableSet<Int> = mutableSetOf()
    /**
     * toMutableList makes a new list, so edits to the result change nothing in the adapter until
     * it is passed to submitList.
     */
    private fun getCurrentItems(): MutableList<SearchResultUi> = _adapter.currentList.toMutableList()

    /**
     * Adds the position to selectedRanges, merging it with its floor and ceiling neighbours when
     * they touch or overlap. When there is no neighbour, or the position is already stored, floor
     * and ceiling give the same object and a single union is stored. Example: with {0..2, 5..5},
     * adding 3..3 gives left {0..3} and right {3..3, 5..5}, so the third branch stores {0..3,
     * 5..5}.
     */
    private fun excludePosition(currentPosition: IntRange) {
        val prevRange = (selectedRanges.floor(currentPosition) ?: currentPosition)
        val nextRange = (selectedRanges.ceiling(currentPosition) ?: currentPosition)
        selectedRanges.remove(prevRange)
        selectedRanges.remove(nextRange)
        if (prevRange === nextRange) {
            selectedRanges.addAll(prevRange.union(currentPosition))
        } else {
            val leftIntervals = currentPosition.union(prevRange)
            val rightIntervals = currentPosition.union(nextRange)
            // Neither neighbour touches the position. Example: {0..2, 6..8} plus 4..4 stores
            // {0..2, 4..4, 6..8}, and the comparator drops the duplicate 4..4.
            if (leftIntervals.size == 2 && rightIntervals.size == 2) {
                selectedRanges.addAll(leftIntervals)
                selectedRanges.addAll(rightIntervals)
            } else if (leftIntervals.size == 1 && rightIntervals.size == 1) {
                selectedRanges.addAll(leftIntervals.first().union(rightIntervals.first()))
            } else if (leftIntervals.size == 1) {
                selectedRanges.addAll(leftIntervals)
                selectedRanges.add(nextRange)
            } else {
                // Only the right side merged, so the left neighbour is put back unchanged.
                selectedRanges.add(prevRange)
                selectedRanges.addAll(rightIntervals)
            }
        }
    }

    /**
     * Checks only the floor and ceiling neighbours, which are the stored ranges ordered directly
     * around the position.
     */
    private fun isInRange(currentPosition: IntRange): Boolean {
        val prevRange = selectedRanges.floor(currentPosition)
        val nextRange = selectedRanges.ceiling(currentPosition)
        return (prevRange != null && prevRange.overlaps(currentPosition)) ||
            (nextRange != null && nextRange.overlaps(currentPosition))
    }

    /**
     * Removes the position from selectedRanges by subtracting it from its floor and ceiling
     * neighbours. A missing neighbour falls back to the position itself, whose self-subtraction is
     * empty. Example: {0..6} minus 3..3 has floor 0..6 and no ceiling, which leaves {0..2, 4..6}.
     */
    private fun includePosition(currentPosition: IntRange) {
        val prevRange = (selectedRanges.floor(currentPosition) ?: currentPosition)
        val nextRange = (selectedRanges.ceiling(currentPosition) ?: currentPosition)
        selectedRanges.remove(prevRange)
        selectedRanges.remove(nextRange)
        if (prevRange === nextRange) {
            selectedRanges.addAll(prevRange.subtract(currentPosition))
        } else {
            selectedRanges.addAll(prevRange.subtract(currentPosition))
            selectedRanges.addAll(nextRange.subtract(currentPosition))
        }
    }

    /**
     * Also clears selectedItemsById, so lookups by id do not see selections from an earlier
     * selection session.
     */
    private fun clearSelection() {
        selectionActive = false
        selectAllPending = false
        selectedItems.clear()
        selectedItemsById.clear()
        selectedRanges.clear()
    }

    /**
     * Flags the letter with this id as selected, submits that same list instance, notifies the
     * changed row, and records the letter in both maps. selectedRanges is left untouched. first
     * throws NoSuchElementException when no letter has the id, so callers check presence first, as
     * selectLetterById does.
     */
    private fun selectLetter(
        currentLetter: SearchResultUi.MailLetter,
        list: MutableList<SearchResultUi>
    ) {
        val anyElement = list.first {
            it is SearchResultUi.MailLetter && it.id == currentLetter.id
        }

        val currentLetter = currentLetter.withSelected(true)

        val anyElementIndexInList = list.indexOf(anyElement)

        list.set(anyElementIndexInList, currentLetter)

        _adapter.submitList(list)
        val anyElementIndexInAdapter = _adapter.currentList.indexOf(currentLetter)
        _adapter.notifyItemChanged(anyElementIndexInAdapter)

        selectedItems[currentLetter.id] = currentLetter
        selectedItemsById[currentLetter.id] = currentLetter
        controller?.notifyMailSelected(setOf(currentLetter))
    }

    /**
     * Adds the position to selectedRanges and records the letter in selectedItems only, so
     * toggleSelection2 later handles it through the range branch. The adapter receives a copy of
     * the list, and only when the letter was not flagged yet.
     */
    private fun selectItem(
        currentPosition: IntRange,
        list: MutableList<SearchResultUi>,
        item: SearchResultUi.MailLetter
    ) {
        excludePosition(currentPosition)
        val letter = if (item.isSelected) {
            item
        } else {
            item.withSelected(true).also {
                list[currentPosition.first] = it
                _adapter.submitList(list.toList())
            }
        }

        selectedItems[letter.id] = letter
        controller?.notifyMailSelected(setOf(letter))
    }

    /**
     * Counterpart of selectLetter. It returns silently when no letter has the id. Otherwise it
     * clears the flag, submits the list, removes the letter from both maps and passes
     * isOneElementLeft to the controller, without changing selectedRanges.
     */
    private fun deselectLetter(
        currentLetter: SearchResultUi.MailLetter,
        list: MutableList<SearchResultUi>,
        isOneElementLeft: Boolean
    ) {
        val anyElement: SearchResultUi.MailLetter =
            list.find { it is SearchResultUi.MailLetter && it.id == currentLetter.id }
                    as? SearchResultUi.MailLetter ?: return

        val anyElementIndexInList = list.indexOf(anyElement)

        val currentLetter = currentLetter.withSelected(false)
        list.set(anyElementIndexInList, currentLetter)

        _adapter.submitList(list)
        val anyElementIndexInAdapter = _adapter.currentList.indexOf(currentLetter)
        _adapter.notifyItemChanged(anyElementIndexInAdapter)

        selectedItems.remove(currentLetter.id)
        selectedItemsById.remove(currentLetter.id)

        controller?.notifyMailUnselected(setOf(currentLetter), isOneElementLeft)
    }

    /**
     * Removes the position from selectedRanges and the letter from selectedItems, but leaves
     * selectedItemsById as it is. A list copy is submitted only when the letter was flagged.
     */
    private fun deselectItem(
        currentPosition: IntRange,
        list: MutableList<SearchResultUi>,
        item: SearchResultUi.MailLetter,
        isOneElementLeft: Boolean
    ) {
        includePosition(currentPosition)
        val letter = if (!item.isSelected) {
            item
        } else {
            item.withSelected(false).also {
                list[currentPosition.first] = it
                _adapter.submitList(list.toList())
            }
        }

        selectedItems.remove(letter.id)
        controller?.notifyMailUnselected(setOf(letter), isOneElementLeft)
    }

    fun selectLetterById(letterId: String) {
        if (!multiselectEnabled) {
            return
        }
        // The session opens here even when the id later turns out to be unknown or the letter is
        // already flagged.
        beginSelection()

        val list = getCurrentItems()
        val targetItem = list.find { it is SearchResultUi.MailLetter && it.id == letterId }
        if (targetItem == null || targetItem !is SearchResultUi.MailLetter) {
            return
        }
        if (!targetItem.isSelected) {
            selectLetter(targetItem, list)
        }
    }

    /**
     * Opens a session at most once. It clears state from any earlier session, puts the controller
     * into multiselect mode and redraws the whole adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun beginSelection() {
        if (!multiselectEnabled || selectionActive) {
            return
        }

        clearSelection()
        selectionActive = true
        controller?.enterMultiselectMode()
        _adapter.notifyDataSetChanged()
    }

    /**
     * Maps each flagged letter back to its index with indexOf, so equal letters share the first
     * matching index. The adapter list is copied again for every lookup.
     */
    fun getSelectedPositions(): List<Int> {
        return getCurrentItems()
            .filterIsInstance<SearchResultUi.MailLetter>()
            .filter { it.isSelected }.map { selected ->
                getCurrentItems().indexOf(selected)
            }.toList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun endSelection() {
        if (!multiselectEnabled || !selectionActive) {
            return
        }

        // Unflags every letter found in selectedItems, position by position, before clearSelection
        // wipes the maps and ranges. getSelectedItems is rebuilt on each pass, so it already
        // reflects earlier removals.
        val list = getCurrentItems()

        for (i in list.indices) {
            val currentPosition = i..i
            val currentItem = list[i]
            if (currentItem !is SearchResultUi.MailLetter) {
                continue
            }
            if (getSelectedItems().contains(currentItem)) {
                deselectItem(currentPosition, list, currentItem, false)
            }
        }

        clearSelection()
        controller?.leaveMultiselectMode()
        _adapter.notifyDataSetChanged()
    }

    fun setController(controller: MailMultiselectController) {
        // The first controller set is kept; later calls are ignored.
        if (this.controller != null) {
            return
        }
        this.controller = controller
    }

    /**
     * Applies each stored position through applySavedSelectionAt, then empties the store, so a
     * second call does nothing. This method does not check multiselectEnabled itself;
     * applySavedSelectionAt checks it for each position.
     */
    fun restoreSelection() {
        if (savedLetterIndexes.isNotEmpty()) {
            savedLetterIndexes.forEach {
                applySavedSelectionAt(it)
            }
            savedLetterIndexes.clear()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSavedSelection(savedLetterIndexesList: List<Int>) {
        this.savedLetterIndexes = savedLetterIndexesList.toMutableSet()
        beginSelection()
    }

    /**
     * list[adapterPosition] throws IndexOutOfBoundsException for a position beyond the current
     * list. A position already in selectedRanges, or a row that is not a letter, is skipped. A
     * letter chosen earlier by id is deselected instead, so this method can toggle such letters
     * off.
     */
    fun applySavedSelectionAt(adapterPosition: Int) {
        if (!multiselectEnabled) {
            return
        }
        beginSelection()

        val currentPosition = adapterPosition..adapterPosition
        val list = getCurrentItems()
        val currentItem = list[adapterPosition]

        if (isInRange(currentPosition) || currentItem !is SearchResultUi.MailLetter) {
            return
        }

        val letter = getSelectedItemsById().find { it.id == currentItem.id }
        if (letter == null) {
            selectItem(currentPosition, list, currentItem)
        } else {
            deselectLetter(letter, list, false)
        }
    }

    /**
     * Selects every letter not yet in selectedItems, one position at a time. Each one can trigger
     * its own submitList and controller notification.
     */
    fun selectAll2() {
        if (!multiselectEnabled) {
            return
        }
        beginSelection()
        val list = getCurrentItems()
        for (i in list.indices) {
            val currentPosition = i..i
            if (list[i] !is SearchResultUi.MailLetter) {
                continue
            }
            val currentItem = list[i] as SearchResultUi.MailLetter

            // Membership is tested by equality with the stored letter, not by id.
            if (getSelectedItems().contains(currentItem)) {
                continue
            }

            selectItem(currentPosition, list, currentItem)
        }

        Log.d("javaClass", "selectAll()")
    }

    /**
     * endSelection runs while the old flag is still set, so disabling closes an open session with
     * its deselection and controller callback. When enabling, endSelection returns at once because
     * the old flag is false.
     */
    fun setMultiselectEnabled(value: Boolean) {
        if (multiselectEnabled != value) {
            endSelection()
            multiselectEnabled = value
        }
    }

    /**
     * Letters chosen by id go to deselectLetter. For other letters, membership in selectedRanges
     * decides between deselectItem and selectItem. isOneElementLeft is read before the change, so
     * it is true when selectedItems held exactly one letter before this toggle.
     */
    fun toggleSelection2(adapterPosition: Int) {
        if (!multiselectEnabled) {
            return
        }
        beginSelection()

        val currentPosition = adapterPosition..adapterPosition
        val list = getCurrentItems()
        val currentItem = list[adapterPosition]

        if (currentItem is SearchResultUi.MailLetter) {
            val letter = getSelectedItemsById().find { it.id == currentItem.id }
            val isOneElementLeft = getSelectedItems().size == 1
            if (letter == null) {
                if (isInRange(currentPosition)) {
                    deselectItem(currentPosition, list, currentItem, isOneElementLeft)
                } else {
                    selectItem(currentPosition, list, currentItem)
                }
            } else {
                deselectLetter(letter, list, isOneElementLeft)
            }
        }

        Log.d("javaClass", "toggleSelection()")
    }

    fun isSelectionActive(): Boolean = selectionActive

    fun isMultiselectEnabled(): Boolean = multiselectEnabled

    /**
     * toSet returns a snapshot that later selection changes do not affect.
     */
    fun getSelectedItems(): Set<SearchResultUi.MailLetter> = selectedItems.values.toSet()

    fun getSelectedItemsById(): Set<SearchResultUi.MailLetter> = selectedItemsById.values.toSet()

    /**
     * Looks in selectedItems, so letters chosen by either path count.
     */
    fun isLetterSelected(mailLetterId: String) = selectedItems.containsKey(mailLetterId)
}

/**
 * Adapts compareRanges for the sorted sets that the range helpers return.
 */
private val rangeComparator = Comparator<IntRange> { lhs, rhs -> compareRanges(lhs, rhs) }

/**
 * Returns one range when the two overlap, touch or one is empty, and both ranges otherwise.
 * Examples: 0..2 with 3..5 gives {0..5}, 0..2 with 5..6 gives {0..2, 5..6}, and 2..4 with 0..9
 * returns 0..9. When both are empty, the argument is returned.
 */
fun IntRange.union(range: IntRange): Set<IntRange> {
    return when {
        isBefore(range) || isAfter(range) -> {
            when {
                first == range.last + 1
                        || last == range.first - 1 -> sortedSetOf(rangeComparator, IntRange(min(first, range.first), max(last, range.last)))
                else -> sortedSetOf(rangeComparator, this, range)
            }
        }

        // isBefore and isAfter are false for empty ranges, so empty input reaches this branch
        // rather than the first one.
        isEmpty() -> sortedSetOf(rangeComparator, range)
        range.isEmpty() -> sortedSetOf(rangeComparator, this)
        else -> {
            // Both ranges are non-empty and neither is before or after the other, so they share a
            // value and min..max spans them without a gap.
            val min = min(first, range.first)
            val max = max(last, range.last)
            when {
                first == min
                        && last == max -> sortedSetOf(rangeComparator, this)
                range.first == min
                        && range.last == max -> sortedSetOf(rangeComparator, range)
                else -> sortedSetOf(rangeComparator, IntRange(min, max))
            }
        }
    }
}

/**
 * Orders empty ranges before non-empty ones, then by first and then by last, so 0..5 sorts before
 * 1..2 and 1..2 before 1..3. It returns 0 only for equal bounds, and TreeSet treats those ranges
 * as duplicates.
 */
fun compareRanges(lhs: IntRange, rhs: IntRange): Int {
    return when {
        lhs.isEmpty() && !rhs.isEmpty() -> -1
        !lhs.isEmpty() && rhs.isEmpty() -> 1
        lhs.first < rhs.first -> -1
        lhs.first > rhs.first -> 1
        lhs.last < rhs.last -> -1
        lhs.last > rhs.last -> 1
        else -> 0
    }
}

/**
 * first in range and last in range use the standard Int contains. contains(range) is the IntRange
 * overload below, which catches a range lying inside this one.
 */
fun IntRange.overlaps(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && (contains(range)
            || first in range
            || last in range)
}

/**
 * Returns the receiver itself when the flag already matches. Otherwise it builds a new MailLetter
 * with the listed properties carried over and isSelected replaced.
 */
fun MailLetter.withSelected(selected: Boolean): MailLetter {
    return if (isSelected == selected) this else MailLetter(
        id = id,
        title = title,
        subtitle = subtitle,
        message = message,
        folder = folder,
        highlightedText = highlightedText,
        date = date,
        image = image,
        posInBlock = posInBlock,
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

/**
 * Returns the parts of this range not covered by the argument, as zero, one or two ranges.
 * Examples: 0..9 minus 3..5 gives {0..2, 6..9}, minus 0..4 gives {5..9}, minus 0..12 gives an
 * empty set, and minus 20..25 gives {0..9} unchanged.
 */
fun IntRange.subtract(range: IntRange): Set<IntRange> {
    if (isEmpty() || range.isEmpty() || isBefore(range) || isAfter(range)) {
        return sortedSetOf(rangeComparator, this)
    }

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
 * True only when the argument lies entirely within this range and neither is empty, so 2..4 in
 * 0..9 is true and 8..12 in 0..9 is false.
 */
operator fun IntRange.contains(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && first <= range.first && last >= range.last
}

/**
 * Strictly before with no shared value, so adjacent 0..2 and 3..5 still count as before. It is
 * false whenever either range is empty.
 */
fun IntRange.isBefore(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && last < range.first
}

/**
 * Mirror of isBefore: strictly after with no shared value, and false for empty input.
 */
fun IntRange.isAfter(range: IntRange): Boolean {
    return !isEmpty() && !range.isEmpty() && first > range.last
}
