/*
 * Reacts to bottom sheet state changes for the drawer. When the sheet is hidden, it cancels the
 * close FAB animation and unregisters the callback. When the sheet collapses while the drawer is
 * still added, it calls onSheetCollapsed. Other states are ignored.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment

internal class NewActionsDrawerOnViewCreatedClosure2x1(
    private val drawer: NewActionsDrawer,
    private val callback: BottomDrawerFragment.BottomSheetCallback
) : (View, Int) -> Unit {

    override fun invoke(bottomSheet: View, newState: Int) {
        when {
            newState == BottomSheetBehavior.STATE_HIDDEN -> {
                drawer.closeFabAnimator?.cancel()
                // Removing the callback here stops it from firing again after the sheet has been
                // dismissed.
                drawer.removeSheetCallback(callback)
            }
            // The isAdded check keeps onSheetCollapsed from running once the fragment has been
            // detached.
            newState == BottomSheetBehavior.STATE_COLLAPSED && drawer.isAdded -> {
                drawer.onSheetCollapsed()
            }
        }
    }
}
