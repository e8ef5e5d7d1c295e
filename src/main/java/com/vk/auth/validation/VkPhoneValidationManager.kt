package com.vk.auth.validation

import androidx.fragment.app.FragmentActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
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

    /**
     * Confirms the phone a sign-in was refused for ([info]) in the extra-validation router's screens:
     * the phone's entry when the server has none, else the code's entry once the code is sent. A
     * phone the server lets skip is confirmed at once; a failed send ends the validation (API).
     */
    fun verifyUserPhone(activity: FragmentActivity, info: VkValidatePhoneInfo, isAuth: Boolean, fromDialog: Boolean): Disposable {
        val router = AuthLibBridge.extraValidationRouterFactory(activity)
        val (sid, phoneMask) = when (info) {
            is VkValidatePhoneInfo.Instant -> info.sid to info.phoneMask
            is VkValidatePhoneInfo.ConfirmPhone -> info.sid to info.phoneMask
            is VkValidatePhoneInfo.PhoneRequired -> {
                router.openPhoneValidation(VkValidateRouterInfo.EnterPhone(info.sid, fromDialog, isAuth))
                return Disposable.empty()
            }
            is VkValidatePhoneInfo.Skip -> {
                AuthLib.forEachCallback { it.onPhoneValidationCompleted(VkPhoneValidationCompleteResult.Public(null)) }
                return Disposable.empty()
            }
            else -> {
                AuthLib.forEachCallback { it.onPhoneValidationError(VkPhoneValidationErrorReason.API) }
                return Disposable.empty()
            }
        }
        return AuthLibBridge.signUpModel.validatePhone(sid, null, voice = false, libverifySupport = false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                router.openPhoneValidation(VkValidateRouterInfo.EnterSmsCode(result.sid, fromDialog, isAuth, result, phoneMask))
            }, {
                AuthLib.forEachCallback { it.onPhoneValidationError(VkPhoneValidationErrorReason.API) }
            })
    }
}
