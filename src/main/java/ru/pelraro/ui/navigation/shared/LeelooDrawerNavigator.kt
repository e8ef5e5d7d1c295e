/*
 * Models the drawer as a FoldersDrawer fragment placed in the bottom sheet container under the tag
 * "folders_drawer". The drawer counts as open exactly while that tag resolves to a fragment.
 */
package ru.pelraro.ui.navigation.shared

import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer

class LeelooDrawerNavigator(fragmentActivity: FragmentActivity) : BaseDrawerNavigator(fragmentActivity) {

    private fun findFoldersDrawer(): FoldersDrawer? {
        return getFragmentManager()?.findFragmentByTag("folders_drawer") as FoldersDrawer?
    }

    override fun openDrawer() {
        // The open check prevents stacking a second drawer. The back stack entry lets Back remove
        // it, and commitAllowingStateLoss commits even after state is saved.
        if (!isDrawerOpen()) {
            getFragmentManager()?.beginTransaction()
                ?.addToBackStack("folders_drawer")
                ?.add(R.id.bottom_sheet_container, FoldersDrawer(), "folders_drawer")
                ?.commitAllowingStateLoss()
        }
    }

    override fun dismissDrawer() {
        // Closing is left to the sheet's own dismissSheet instead of removing the fragment here.
        if (isDrawerOpen()) {
            findFoldersDrawer()?.dismissSheet()
        }
    }

    override val layoutRes: Int
        get() = R.layout.slide_stack_leeloo

    override fun isDrawerOpen(): Boolean {
        return findFoldersDrawer() != null
    }
}
