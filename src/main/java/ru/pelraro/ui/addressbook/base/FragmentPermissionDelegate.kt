/*
 * Answers permission checks for the address book presenter against an activity that is held only
 * weakly.
 */
package ru.pelraro.ui.addressbook.base

import android.app.Activity
import java.lang.ref.WeakReference
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.addressbook.presenter.AddressBookPresenter

class FragmentPermissionDelegate(activity: Activity) : AddressBookPresenter.PermissionsDelegate {

    private val activityRef = WeakReference(activity)

    override fun hasPermission(permission: Permission): Boolean {
        // Returns what shouldBeRequested gives for the activity, or false once the activity is
        // gone.
        return activityRef.get()?.let { permission.shouldBeRequested(it) } ?: false
    }
}
