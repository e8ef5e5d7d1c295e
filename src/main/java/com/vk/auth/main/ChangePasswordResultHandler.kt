/*
 * Routes a password-change result to the success or error callback, then disposes the subscription
 * held in a shared reference.
 */
package com.vk.auth.main

import com.vk.auth.changepassword.VkChangePasswordResult
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref

private class ChangePasswordResultHandler(
    private val onSuccess: () -> Unit,
    private val onError: (VkChangePasswordResult.Error) -> Unit,
    private val disposable: Ref.ObjectRef<Disposable>
) : (VkChangePasswordResult) -> Unit {

    override fun invoke(result: VkChangePasswordResult) {
        when (result) {
            is VkChangePasswordResult.Success -> onSuccess()
            is VkChangePasswordResult.Error -> onError(result)
        }
        // If the reference still holds null, disposal is skipped.
        disposable.element?.dispose()
    }
}
