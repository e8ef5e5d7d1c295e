/*
 * Allows popups only while the bottom bar's drawer delegate reports that it has no drawer.
 */
package ru.pelraro.ui

import ru.pelraro.ui.swipe.Validator

class PopupValidator internal constructor(private val bottomAppBarView: BottomAppBarView) : Validator {
    override fun isValid(): Boolean {
        return !BottomAppBarView.getDrawerDelegate(bottomAppBarView).hasAnyDrawer()
    }
}
