/*
 * Base dialog fragment that reports open and close to an optional tracker and closes itself when
 * the theme changes. Showing through a FragmentManager resets the dismissed flag, sends the open
 * event and registers the theme observer. Whichever of the three dismissal overrides runs first
 * sends the close event and unregisters the observer, and the flag makes the others do nothing.
 */
package com.vk.core.ui.bottomsheet

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.vk.palette.VkThemeHelperBase
import com.vk.palette.VkThemeHelperBridge

abstract class BaseModalDialogFragment : AppCompatDialogFragment() {

    interface TrackingEventDelegate {

        fun onDialogFragmentOpen()

        fun onDialogFragmentClose()

    }

    /**
     * Receives dialog open and close events
     */
    protected var tracker: TrackingEventDelegate? = null
    /**
     * Set by the first dismissal path and cleared on show, so the close event and observer removal
     * happen once per show even when several dismissal overrides run for one close.
     */
    private var dismissed: Boolean = false

    /**
     * One stable instance, because the same object is added in show and removed on dismissal.
     */
    private val themeObserver = VkThemeHelperBridge.OnThemeChangedObserver { invalidateTheme() }

    override fun dismiss() {
        super.dismiss()
        if (!dismissed) {
            dismissed = true
            tracker?.onDialogFragmentClose()
            VkThemeHelperBase.removeOnThemeChangedObserver(themeObserver)
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (!dismissed) {
            dismissed = true
            tracker?.onDialogFragmentClose()
            VkThemeHelperBase.removeOnThemeChangedObserver(themeObserver)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissed) {
            dismissed = true
            tracker?.onDialogFragmentClose()
            VkThemeHelperBase.removeOnThemeChangedObserver(themeObserver)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Always throws, so this fragment can only be shown through the FragmentManager overloads,
        // which do the state check and the open bookkeeping.
        throw NotImplementedError()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // Once the manager has saved its state nothing happens: no transaction, no open event and
        // no observer registration.
        if (!manager.isStateSaved) {
            super.showNow(manager, tag)
            dismissed = false
            tracker?.onDialogFragmentOpen()
            VkThemeHelperBase.addOnThemeChangedWeakObserver(themeObserver)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
            dismissed = false
            tracker?.onDialogFragmentOpen()
            VkThemeHelperBase.addOnThemeChangedWeakObserver(themeObserver)
        }
    }

    /**
     * A theme change closes the dialog rather than redrawing it; allowing state loss lets this run
     * even after the host has saved its state.
     */
    private fun invalidateTheme() {
        dismissAllowingStateLoss()
    }

}
