/*
 * Reacts to bottom sheet state changes of the accounts drawer. A hidden sheet unregisters the
 * callback given to this object. A collapsed sheet is tracked as the drawer being opened, and an
 * expanded one as expanded. Both analytics calls run only while the drawer fragment is added, and
 * every other state is ignored.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.pelraro.ui.bottomsheet.BottomDrawerFragment

internal class AccountsDrawerSheetStateCallback(
    private val accountsDrawer: AccountsDrawer,
    private val callback: BottomDrawerFragment.BottomSheetCallback
) : Function2<View, Int, Unit> {

    override fun invoke(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            accountsDrawer.removeSheetCallback(callback)
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            if (accountsDrawer.isAdded) {
                accountsDrawer.accountsAnalytic.trackDrawerOpened()
            }
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            if (accountsDrawer.isAdded) {
                accountsDrawer.accountsAnalytic.trackDrawerExpanded()
            }
        }
    }
}
