/*
 * Callback contract for opening one list item described by its header.
 */
package ru.pelraro.logic.folders

import ru.pelraro.logic.header.HeaderInfo

interface OpenItemAction {
    fun openItem(headerInfo: HeaderInfo)
}
