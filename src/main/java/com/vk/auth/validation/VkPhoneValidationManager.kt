package com.vk.auth.validation

import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkClientAuthLib
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Asks the signed-in user to confirm their phone. The confirmation runs on the account page, which
 * is opened for the user; it is shown unless the user is not signed in.
 */
class VkPhoneValidationManager {

    fun verifyUserPhone(activity: FragmentActivity, canChange: Boolean, presetPhoneExists: Boolean): Disposable =
        Completable.fromAction {
            if (VkClientAuthLib.isLoggedIn()) VkClientAuthLib.openPassport(activity)
        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe({}, {})
}
