/*
 * Per-entry contract: check availability first, then build the list item.
 */
package ru.pelraro.ui.moretab.holder

import ru.pelraro.ui.moretab.MoreTabListItem

interface Holder {

    fun isAvailable(): Boolean
    fun create(): MoreTabListItem
}
