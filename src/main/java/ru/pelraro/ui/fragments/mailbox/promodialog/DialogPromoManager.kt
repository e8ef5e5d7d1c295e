/*
 * Contract for deciding, once a mail screen is ready, whether to show a feature promo dialog over
 * it; MailView exposes everything the manager reads from that screen.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

interface DialogPromoManager {

    interface MailView {
        val context: Context
        val isPromoted: Boolean
        val merchantId: String?
        val fragmentManager: FragmentManager?

        fun findViewById(@IdRes viewIdRes: Int): View?
    }

    fun onViewReady(mailView: MailView)

    companion object {
        // Returns the concrete type, so callers can reach dismissPromo.
        fun createManager(context: Context): DialogPromoManagerImpl = DialogPromoManagerImpl(context)
    }
}
