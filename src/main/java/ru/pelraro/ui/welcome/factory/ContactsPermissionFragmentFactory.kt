/*
 * Decides whether the contacts-permission screen joins the welcome flow, and builds it. When
 * read-contacts access is already granted, it logs a not-shown analytics event and leaves the
 * screen out.
 */
package ru.pelraro.ui.welcome.factory

import android.content.Context
import androidx.fragment.app.Fragment
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.fragments.tutorial.permissions.ContactsPermissionFragment

class ContactsPermissionFragmentFactory(
    private val context: Context
) : BasePermissionFragmentFactory() {
    override fun create(): Fragment {
        return ContactsPermissionFragment()
    }

    override fun isFinishOnBack(): Boolean {
        return true
    }

    override fun isAddedToBackStack(): Boolean {
        // Returns true only while access is missing. The analytics event is logged on every check
        // made while access is granted.
        val isPermissionGranted = Permission.READ_CONTACTS.isGranted(context)
        if (isPermissionGranted) {
            MailAppDependencies.analytics(context).contactAccessViewNotShown()
        }
        return !isPermissionGranted
    }
}
