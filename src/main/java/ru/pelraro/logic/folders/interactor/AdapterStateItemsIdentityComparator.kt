/*
 * Treats two adapter states as equal when their flags, refresh result, empty state and pulse state
 * all match and both hold one and the same items list object.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.march.channel.StateComparator

internal class AdapterStateItemsIdentityComparator : StateComparator<AdapterState> {

    override fun equals(o1: AdapterState, o2: AdapterState): Boolean {
        if (o1.hasMoreMessages != o2.hasMoreMessages) {
            return false
        }
        if (o1.hasAnyLocalItems != o2.hasAnyLocalItems) {
            return false
        }
        if (o1.refreshResult != o2.refreshResult) {
            return false
        }
        if (o1.emptyState != o2.emptyState) {
            return false
        }
        if (o1.pulseState != o2.pulseState) {
            return false
        }
        // Reference check: a new list with equal content counts as a change.
        return o1.items === o2.items
    }
}
