/*
 * Labels registration data "Child" when it has a parent email and "Common" otherwise; null data is
 * logged as an error and also yields "Common".
 */
package ru.pelraro.auth

import android.util.Log
import ru.pelraro.registration.ui.AccountData

fun getAccountKind(regData: AccountData?): String {
    return if (regData == null) {
        Log.e("getRegFormParam", "AccountData is null")
        "Common"
    } else if (regData.parentEmail != null) {
        "Child"
    } else {
        "Common"
    }
}
