/*
 * Implements the external auth view on a FragmentActivity. Progress is tied to the activity, the
 * fast login sheet goes into its fragment manager and errors go to the superapp toast router.
 */
package com.vk.auth.external

import androidx.fragment.app.FragmentActivity
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.extensions.wrapProgress
import io.reactivex.rxjava3.core.Single

class VkExternalAuthViewDelegate(private val activity: FragmentActivity) : VkExternalAuthContract.View {

    override fun <T> wrapProgress(single: Single<T>): Single<T> {
        return single.wrapProgress(activity)
    }

    override fun showFastLoginDialog(user: SilentAuthInfo?) {
        // A null user gives an empty list rather than a list holding null.
        val users = listOfNotNull(user)
        VkFastLoginBottomSheetFragment.Builder()
            .provideUsers(users)
            .show(activity.supportFragmentManager, "FastLogin")
    }

    override fun showErrorToast(error: String) {
        superappUiRouter.showToast(activity, error)
    }
}
