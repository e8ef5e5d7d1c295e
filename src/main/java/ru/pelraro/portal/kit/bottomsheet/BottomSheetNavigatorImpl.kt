/*
 * Shows bottom drawer fragments in the bottom sheet container through the given FragmentManager,
 * keyed by tag.
 */
package ru.pelraro.portal.kit.bottomsheet

import androidx.fragment.app.FragmentManager
import ru.pelraro.portal.kit.R
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment

internal class BottomSheetNavigatorImpl(
    private val fragmentManager: FragmentManager
) : BottomSheetNavigator {

    override fun <T : BottomDrawerFragment> showFragment(
        fragment: T,
        tag: String
    ) {
        // An existing fragment under the tag makes this a no-op, so repeated calls never stack
        // duplicates.
        if (hasFragment(tag)) return

        // Each show goes on the back stack, so Back removes the drawer again.
        fragmentManager.beginTransaction()
            .addToBackStack("right_drawer")
            .add(R.id.bottom_sheet_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    override fun <T : BottomDrawerFragment> findFragment(tag: String): T? {
        return fragmentManager.findFragmentByTag(tag) as T?
    }

    override fun hasFragment(tag: String): Boolean {
        return findFragment<BottomDrawerFragment>(tag) != null
    }

}
