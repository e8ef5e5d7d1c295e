/*
 * Bottom-sheet state callback that applies the given sections to the drawer. It does so only if
 * the new state counts as expanded and sections are not yet visible.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment
import ru.pelraro.ui.fragments.adapter.MyTargetSection

internal class FoldersDrawerOnMyTargetAdsLoadedClosure1x1(
        private val drawer: FoldersDrawer,
        private val sectionList: List<MyTargetSection>?,
        private val callback: BottomDrawerFragment.BottomSheetCallback
) : Function2<View, Int, Unit> {

    override fun invoke(view: View, newState: Int) {
        if (drawer.isExpandedState(newState)) {
            if (!drawer.sectionsVisible) {
                drawer.applySections(sectionList)
            }
        }
        // The callback is removed on every state change, so a first change to a non-expanded state
        // drops the sections unapplied.
        drawer.removeSheetCallback(callback)
    }
}
