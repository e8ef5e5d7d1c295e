/*
 * Forwards every permission request straight to permission.request for the wrapped fragment, using
 * the same request code as AdressBookPermissionListener and showing no dialog.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import androidx.fragment.app.Fragment
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.PermissionRequestListener

class FragmentPermissionListener(private val fragment: Fragment) : PermissionRequestListener {

    override fun onPermissionRequested(permission: Permission) {
        permission.request(fragment, RequestCode.GET_PERMISSIONS_FOR_FRAGMENT)
    }
}
