/*
 * Bottom-sheet state callback that acts only when the drawer reaches STATE_HIDDEN. It then removes
 * the given callback and reports the header click to analytics and to the navigation resolver.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment

internal class FoldersDrawerOnHeaderClickedClosure1x1(
    private val drawer: FoldersDrawer,
    private val callback: BottomDrawerFragment.BottomSheetCallback
) : Function2<View, Int, Unit> {

    override fun invoke(view: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Other states leave the callback registered.
            drawer.removeSheetCallback(callback)
            drawer.foldersAnalytic.onDrawerHeaderClick()
            drawer.navigationResolver.onDrawerHeaderClicked()
        }
    }
}
