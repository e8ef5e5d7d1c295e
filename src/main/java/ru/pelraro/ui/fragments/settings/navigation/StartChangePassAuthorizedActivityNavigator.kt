/*
 * A Navigation that opens ChangePasswordActivity with the URL and the account login. It starts the
 * activity plainly, or for a result when a request code has been set. setRequestCode takes effect
 * only if it is called before navigate, and it returns the same navigator so calls can be chained.
 * After the launch, the action runs; it defaults to a no-op.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity

import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.webview.ChangePasswordActivity
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "StartChangePassAuthorizedActivityNavigator")
class StartChangePassAuthorizedActivityNavigator(
    private val activity: Activity,
    private val url: String,
    private val action: () -> Unit = StartChangePassAuthorizedActivityNavigatorClosure
) : Navigation {

    private val log: Log = Log.getLog(this::class.java)
    /**
     * Null by default, which makes navigate use startActivity instead of startActivityForResult.
     */
    private var requestCode: RequestCode? = null

    override fun navigate() {
        log.d("Start open change password activity")
        val intent = createIntent(activity, ChangePasswordActivity::class.java).apply {
            putExtra("extra_url", url)
            // Unlike the sibling navigators, this has no !!, so a missing token is passed on as
            // the extra's value instead of throwing.
            putExtra(
                "account_login",
                CommonDataManager.getInstance(activity).lastSyncToken
            )
        }
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            // The let reads the mutable property again, since a var cannot be smart-cast after the
            // null check.
            requestCode?.let {
                activity.startActivityForResult(intent, it.id())
            }
        }
        action.invoke()
    }

    /**
     * For example, StartChangePassAuthorizedActivityNavigator(activity,
     * url).setRequestCode(rc).navigate() launches for a result with rc.id().
     */
    fun setRequestCode(rc: RequestCode) = apply {
        requestCode = rc
    }
}
