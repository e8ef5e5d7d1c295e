/*
 * Drives phone validation for a logged-in user. startPhoneValidation asks the API whether
 * validation is needed and hands the parsed answer to handlePhoneCheckResult. That method either
 * requests a code at once, routes to phone entry, reports completion through
 * AuthLib.forEachCallback, or asks the view for a confirm dialog whose buttons come back through
 * the click methods. Failures and refusals end in validationErrorListener with a reason, and each
 * request subscription is added to the shared disposables.
 */
package com.vk.auth.validation.internal

import android.content.Context

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthModel
import com.vk.auth.utils.isFloodError
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.bridges.getSuperappAuth
import com.vk.superapp.core.utils.VKCLogger

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The router, disposables and listener come from the caller; clearing the disposables drops
 * pending requests, so their results no longer route or notify.
 */
internal class PhoneValidationPresenter(
    private val router: VkExtraValidationRouter,
    private val disposables: CompositeDisposable,
    private val validationErrorListener: (VkPhoneValidationErrorReason) -> Unit
) : PhoneValidationContract.Presenter {

    /**
     * Must be set through attachView before any path that reads it: progress wrapping and error
     * display when notifyUser is true, and the ConfirmPhone dialog, which is shown even when
     * notifyUser is false.
     */
    private lateinit var view: PhoneValidationContract.View

    private val appContext: Context = AuthLibBridge.appContext
    private val authModel: AuthModel = AuthLibBridge.signUpModel

    override fun attachView(view: PhoneValidationContract.View) {
        this.view = view
    }

    override fun startPhoneValidation(isAuth: Boolean, appId: Long?, notifyUser: Boolean) {
        // A logged-out user ends the flow at once with LOGGED_OUT, and no request is made.
        if (!getSuperappAuth().isLoggedIn()) {
            validationErrorListener(VkPhoneValidationErrorReason.LOGGED_OUT)
            return
        }

        val single = getSuperappApi().auth.validatePhoneCheck(isAuth = isAuth, appId = appId)
            .run {
                // With notifyUser false the request runs without progress UI and errors are not
                // shown, so a background check is silent apart from the listener.
                if (notifyUser) {
                    view.wrapProgress(this)
                } else {
                    this
                }
            }
            .subscribe({ response ->
                VKCLogger.d("Phone validation check $response")
                // The same notifyUser flag is passed on, so a silent check stays silent through
                // the Instant path too.
                handlePhoneCheckResult(VkValidatePhoneInfo.fromCheckResponse(response), notifyUser)
            }, { e ->
                VKCLogger.e(e)
                if (notifyUser) {
                    view.showError(
                        VkAuthErrorsUtils.getDetailedError(context = appContext, e = e)
                    )
                }
                // Any check failure reports API, whether or not the error was shown.
                validationErrorListener(VkPhoneValidationErrorReason.API)
            })
        single.addTo(disposables)
    }

    /**
     * Branches on the parsed check result; any subtype not matched below reports API through the
     * else branch.
     */
    override fun handlePhoneCheckResult(result: VkValidatePhoneInfo, notifyUser: Boolean) {
        when (result) {
            is VkValidatePhoneInfo.Instant -> {
                // Instant skips the dialog and requests the code right away; it counts as not a
                // confirm click, so a failure reports API.
                validatePhone(
                    phoneMask = result.phoneMask,
                    sid = result.sid,
                    notifyUser = notifyUser,
                    isConfirmClick = false,
                    isAuth = result.isAuth
                )
            }

            is VkValidatePhoneInfo.PhoneRequired -> {
                // fromDialog is false because phone entry is reached straight from the check,
                // unlike in onChangePhoneClick.
                router.openPhoneValidation(
                    VkValidateRouterInfo.EnterPhone(
                        sid = result.sid,
                        fromDialog = false,
                        isAuth = result.isAuth
                    )
                )
            }

            is VkValidatePhoneInfo.Skip -> {
                // Skip means no validation is needed, so completion goes to the auth callbacks and
                // the error listener is not called.
                AuthLib.forEachCallback(PhoneValidationCompletedNotifier)
            }

            is VkValidatePhoneInfo.ConfirmPhone -> {
                // optional true gives the later label and false the logout label; onDeclineClick
                // follows the same flag to decide what declining does.
                val negativeButtonText = appContext.getString(
                    if (result.optional)
                        R.string.vk_service_validation_confirmation_later
                    else
                        R.string.vk_service_validation_confirmation_logout
                )
                view.showValidationDialog(
                    negativeButtonText = negativeButtonText,
                    metaInfo = PhoneValidationContract.ValidationDialogMetaInfo(
                        optional = result.optional,
                        sid = result.sid,
                        phoneMask = result.phoneMask,
                        isAuth = result.isAuth
                    )
                )
            }

            else -> {
                validationErrorListener(VkPhoneValidationErrorReason.API)
            }
        }
    }

    /**
     * Confirm always shows progress and errors and counts as a confirm click, so a failed request
     * shows an error but does not call the listener.
     */
    override fun onConfirmClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        validatePhone(
            phoneMask = metaInfo.phoneMask,
            sid = metaInfo.sid,
            notifyUser = true,
            isConfirmClick = true,
            isAuth = metaInfo.isAuth
        )
    }

    /**
     * Declining an optional check only defers it with LATER; declining a required one logs the
     * user out first, then reports LOGOUT.
     */
    override fun onDeclineClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        if (metaInfo.optional) {
            validationErrorListener(VkPhoneValidationErrorReason.LATER)
        } else {
            getSuperappAuth().logout(LogoutReason.PHONE_VALIDATION_DECLINED)
            validationErrorListener(VkPhoneValidationErrorReason.LOGOUT)
        }
    }

    /**
     * fromDialog is true here, unlike the PhoneRequired route from the check.
     */
    override fun onChangePhoneClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        router.openPhoneValidation(
            VkValidateRouterInfo.EnterPhone(
                sid = metaInfo.sid,
                fromDialog = true,
                isAuth = metaInfo.isAuth
            )
        )
    }

    /**
     * Requests the code for sid. On success it opens SMS code entry with the sid and result
     * returned by the request, and the caller's phone mask is passed on unchanged.
     */
    private fun validatePhone(
        phoneMask: String,
        sid: String,
        notifyUser: Boolean,
        isConfirmClick: Boolean,
        isAuth: Boolean
    ) {
        authModel.validatePhone(sid, null, false, false, isAuth)
            .run {
                if (notifyUser) {
                    view.wrapProgress(this)
                } else {
                    this
                }
            }
            .subscribe({ result ->
                router.openPhoneValidation(
                    VkValidateRouterInfo.EnterSmsCode(
                        sid = result.sid,
                        fromDialog = isConfirmClick,
                        isAuth = isAuth,
                        validatePhoneResult = result,
                        phoneMask = phoneMask
                    )
                )
            }, { e ->
                VKCLogger.e(e)
                // On a flood error the code was already sent, so go on to code entry anyway
                val handled = if (e is VKApiExecutionException && e.isFloodError()) {
                    // Uses the sid passed in and a null result, since no response arrived.
                    router.openPhoneValidation(
                        VkValidateRouterInfo.EnterSmsCode(
                            sid = sid,
                            fromDialog = isConfirmClick,
                            isAuth = isAuth,
                            validatePhoneResult = null,
                            phoneMask = phoneMask
                        )
                    )
                    // handled marks that routing went ahead, which suppresses the API report
                    // below.
                    true
                } else {
                    if (notifyUser) {
                        view.showError(VkAuthErrorsUtils.getDetailedError(context = appContext, e = e))
                    }
                    false
                }
                // Only non-dialog calls report API on a real failure; after a confirm click the
                // error is shown and the listener is not called.
                if (!isConfirmClick && !handled) {
                    validationErrorListener(VkPhoneValidationErrorReason.API)
                }
            })
            .addTo(disposables)
    }

    /**
     * Dismissing the dialog reports CANCEL, and no request is made.
     */
    override fun onCancel(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        validationErrorListener(VkPhoneValidationErrorReason.CANCEL)
    }
}
