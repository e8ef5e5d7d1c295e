/*
 * Links an asynchronous user-modifier callback to a thread that waits on the shared
 * CountDownLatch. On success, it turns each modified user into UI info and stores the list in the
 * shared AtomicReference. Both success and error release the latch.
 */
package com.vk.auth.ui.fastlogin

import android.graphics.Color
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.VkFastLoginUsersModifierCallback
import com.vk.superapp.core.utils.VKCLogger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class VkFastLoginPresenterModifyVkUsersByServiceCallbackClosure(
    private val usersRef: AtomicReference<List<VkSilentAuthUiInfo>?>,
    private val latch: CountDownLatch
) : VkFastLoginUsersModifierCallback {

    override fun onModifySuccess(modifiedUsers: List<VkFastLoginModifiedUser>) {
        usersRef.set(modifiedUsers.map { modifiedUser ->
            val modifyInfo = modifiedUser.modifyInfo
            // When modifyInfo is null, the user gets a transparent border and no bottom icon.
            VkSilentAuthUiInfo(
                modifiedUser.user,
                modifiedUser,
                modifyInfo?.borderColor ?: Color.TRANSPARENT,
                modifyInfo?.bottomIconBitmap
            )
        })
        // The latch is counted down only after set, so a thread released from await sees the new
        // list.
        latch.countDown()
    }

    override fun onModifyError(error: Throwable?) {
        // On error the reference is not written, so the waiting thread reads whatever value it
        // held before.
        VKCLogger.e("[FastLoginPresenter]", error)
        latch.countDown()
    }
}
