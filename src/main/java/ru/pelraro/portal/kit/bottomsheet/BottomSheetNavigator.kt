/*
 * Declares how bottom drawer fragments are shown and found by tag.
 */
package ru.pelraro.portal.kit.bottomsheet

import ru.pelraro.ui.bottomsheet.BottomDrawerFragment

interface BottomSheetNavigator {

    companion object

    fun <T : BottomDrawerFragment> showFragment(fragment: T, tag: String)

    fun <T : BottomDrawerFragment> findFragment(tag: String): T?

    fun hasFragment(tag: String): Boolean

}
