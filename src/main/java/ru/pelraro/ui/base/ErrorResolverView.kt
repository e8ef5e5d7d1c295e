/*
 * Describes what the access layer needs from an activity: its context, fragment lookup and
 * insertion, lifecycle state, data and account managers, and the points where access errors,
 * permission requests and folder access are handed off. AccessPresenter answers its host queries
 * through this interface, and BaseViewImpl implements it for a FragmentActivity.
 */
package ru.pelraro.ui.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.Permission

interface ErrorResolverView {

    fun onFolderLoginCancelled(mailBoxFolder: MailBoxFolder)

    fun getAccountManager(): AccountManagerWrapper

    fun getActivity(): FragmentActivity

    fun getDataManager(): DataManager

    fun getContext(): Context

    fun addFragment(fragment: Fragment, tag: String?)

    fun findFragment(tag: String?): Fragment?

    fun isLifecycleActive(): Boolean

    /**
     * The error delegate drops several kinds of access failure once this returns true.
     */
    fun isActivityFinishing(): Boolean

    fun showAccessError()

    fun requestPermissions(list: List<Permission>?)

    fun isActivityReady(activity: Activity): Boolean

    fun resolveFolderAccess(mailBoxFolder: MailBoxFolder?)
}
