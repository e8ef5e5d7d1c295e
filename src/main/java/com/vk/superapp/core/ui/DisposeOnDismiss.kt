/*
 * Function that takes a VkDialogInterface, ignores it, and disposes the held Rx Disposable.
 */
package com.vk.superapp.core.ui

import io.reactivex.rxjava3.disposables.Disposable

internal class DisposeOnDismiss(
    private val disposable: Disposable
) : (VkDialogInterface) -> Unit {

    override fun invoke(it: VkDialogInterface) {
        disposable.dispose()
    }

}
