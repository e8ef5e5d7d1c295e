/*
 * Implements the view contract on top of a FragmentActivity. Lifecycle questions go to the
 * MailApplication lifecycleHandler, and fragments are found and added through the support fragment
 * manager. Folder login completion and denial go straight to the processor. Error display, folder
 * resolution and login cancellation go to the optional BaseErrorResolver and are ignored when it
 * is null.
 */
package ru.pelraro.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import ru.pelraro.MailApplication
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.VitalPermissionsActivity

class BaseViewImpl(private val fragmentActivity: FragmentActivity,
                   private val processor: CompositeAccessProcessor,
                   private val localDataManager: CommonDataManager,
                   private val baseErrorResolver: BaseErrorResolver?) : BaseContract.BaseView {

    override fun showAccessError() {
        baseErrorResolver?.showAccessError()
    }

    override fun requestPermissions(permissionList: List<Permission>?) {
        // requestPermissions2 returns Unit, so the elvis branch runs only when no resolver exists;
        // it then starts VitalPermissionsActivity for a result with the list under
        // extra_permissions, and a null list becomes a null extra.
        baseErrorResolver?.requestPermissions2(permissionList) ?: fragmentActivity.startActivityForResult(
                Intent(fragmentActivity, VitalPermissionsActivity::class.java).apply {
                    putExtra("extra_permissions", permissionList as Serializable?)
                }, RequestCode.GET_BASE_PERMISSIONS.id())
    }

    /**
     * Both lifecycle checks cast the application to MailApplication, so they require the activity
     * to run under that application class.
     */
    override fun isActivityReady(activity: Activity): Boolean = ((activity.application as MailApplication).lifecycleHandler.isTopActivity(activity))

    override fun isLifecycleActive(): Boolean = ((fragmentActivity.application as MailApplication).lifecycleHandler.isResumed(fragmentActivity))

    override fun getActivity(): FragmentActivity {
        return fragmentActivity
    }

    override fun getContext(): Context {
        return fragmentActivity
    }

    override fun getAccountManager(): AccountManagerWrapper {
        return Authenticator.getAccountManagerWrapper(fragmentActivity.applicationContext)
    }

    override fun addFragment(fragment: Fragment, tag: String?) {
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of the fragment possibly being absent after a restore.
        fragmentActivity
                .supportFragmentManager
                .beginTransaction()
                .add(fragment, tag)
                .commitAllowingStateLoss()
    }

    override fun resolveFolderAccess(mailBoxFolder: MailBoxFolder?) {
        baseErrorResolver?.resolveFolderAccess(mailBoxFolder)
    }

    override fun findFragment(tag: String?): Fragment? =
            fragmentActivity.supportFragmentManager.findFragmentByTag(tag)

    override fun getDataManager(): DataManager = localDataManager

    override fun isActivityFinishing(): Boolean = fragmentActivity.isFinishing

    override fun onFolderLoginCancelled(mailBoxFolder: MailBoxFolder) {
        baseErrorResolver?.onFolderLoginCancelled(mailBoxFolder)
    }

    /**
     * Unlike cancellation, login completion and denial go to the processor rather than to the
     * optional resolver.
     */
    override fun onFolderLoginCompleted(mailBoxFolder: MailBoxFolder?) {
        processor.onFolderLoginCompleted(mailBoxFolder)
    }

    override fun onFolderLoginDenied() {
        processor.onFolderLoginDenied()
    }
}
