/*
 * Splits permission work into a view that talks to the system and a presenter marker type.
 */
package ru.pelraro.permissions

import androidx.annotation.StringRes

interface PermissionContract {
    interface View {
        fun showMessage(@StringRes message: Int)
        fun shouldShowRationale(permission: String): Boolean
        fun requestPermissions(permission: List<String>, requestCode: Int)
    }
    interface Presenter
}
