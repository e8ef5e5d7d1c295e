/*
 * Shows the portal promo sheet from a fragment that is held only weakly. The sheet is added to the
 * activity's bottom sheet container on the back stack, and only when service mode is enabled.
 */
package ru.pelraro.ui.promosheet

import androidx.fragment.app.Fragment

import com.fly.app.mail.R

import java.lang.ref.WeakReference

import ru.pelraro.portal.PortalManager

class PortalPromoDialogWrapper private constructor(private val fragmentReference: WeakReference<Fragment>,
                                                   private val portalManager: PortalManager) {

    fun showPromo() {
        // A fragment that has been collected or has no activity makes showPromo return without
        // doing anything.
        val fragment: Fragment? = fragmentReference.get()
        fragment?.let {
            val activity = fragment.activity ?: return

            if (!portalManager.isServiceModeEnabled) {
                return
            }

            activity.supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.bottom_sheet_container, PortalPromoSheet(), null)
                    .commit()

        }
    }

    companion object {

        /**
         * The only way to build a wrapper, since the constructor is private.
         */
        fun create(fragment: Fragment, portalManager: PortalManager): PortalPromoDialogWrapper {
            return PortalPromoDialogWrapper(WeakReference(fragment), portalManager)
        }
    }
}
