/*
 * Handles a permission request for a fragment in one of two ways. When the configuration enables
 * it, the request shows a full-screen contacts permission dialog. Otherwise it calls
 * permission.request with the fragment request code.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import android.content.Context
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.PermissionRequestListener
import ru.pelraro.ui.fragments.tutorial.permissions.ContactsPermissionDialogFragment

class AdressBookPermissionListener(private val fragment: Fragment, private val context: Context) : PermissionRequestListener {
    companion object {
        private val dialogTag = "Adressbook_contacts_permission"
    }

    override fun onPermissionRequested(permission: Permission) {
        if (ConfigurationRepository.from(context).configuration.isContactsPermissionDialogEnabled()) {
            val dialog = ContactsPermissionDialogFragment()
            dialog.setStyle(0, R.style.Dialog_FullScreen)
            // The ?. chain skips everything when the fragment has no activity.
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved, at the cost of the dialog possibly being lost.
            fragment.activity?.
                    supportFragmentManager?.
                    beginTransaction()?.
                    add(dialog, dialogTag)?.
                    commitAllowingStateLoss()
        } else {
            permission.request(fragment, RequestCode.GET_PERMISSIONS_FOR_FRAGMENT)
        }
    }
}
