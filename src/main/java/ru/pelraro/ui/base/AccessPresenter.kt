/*
 * Connects a CompositeAccessProcessor to an activity-side ErrorResolverView. The presenter
 * registers itself as the processor's host and answers the host's queries (lifecycle state,
 * fragments, permissions, folder display, managers) by delegating to the view. Activity events
 * such as resume, permission results and folder login outcomes flow the other way, into the
 * processor. Construction builds an error delegate that holds the view only weakly and wraps it in
 * a SimpleAccessorWrapper; the init block then wires the processor, the interactor accessor and
 * that delegate together, and detachHost undoes the wiring.
 */
package ru.pelraro.ui.base

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.AccessStateVisitorAcceptor
import ru.pelraro.logic.content.AsserterLogoutObserver
import ru.pelraro.logic.content.AuthAccessProcessor
import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.logic.content.NotificationCleanerLogoutObserver
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.content.SimpleAccessorWrapper
import ru.pelraro.ui.fragments.InteractorAccessor

class AccessPresenter(private val accessProcessor: CompositeAccessProcessor,
                      private val interactorAccessor: InteractorAccessor,
                      private val errorResolver: ErrorResolverView) : BaseContract.BasePresenter {
    /**
     * The delegate gets only a weak reference, so it does not keep the view alive; the presenter
     * itself still holds the view strongly through errorResolver.
     */
    private val accessibilityErrorDelegate = ActivityAccessibilityErrorDelegate(accessProcessor, WeakReference(errorResolver))
    /**
     * getDataManager is read once here, so the accessor keeps whichever data manager the view
     * returned at construction time.
     */
    private val simpleAccessorWrapper =
        SimpleAccessorWrapper(SimpleAccessor(accessibilityErrorDelegate, errorResolver.getDataManager()))

    fun getSimpleAccessor() = simpleAccessorWrapper

    fun getAccessibilityErrorDelegate() = accessibilityErrorDelegate

    fun getInteractorAccessor() = interactorAccessor

    /**
     * Runs after the property initializers above, so accessibilityErrorDelegate already exists
     * when it is handed to initAccessor.
     */
    init {
        accessProcessor.setInteractorAccessor(interactorAccessor)
        accessProcessor.setHost(this)
        interactorAccessor.initAccessor(accessibilityErrorDelegate)
    }


    override fun onFolderLoginCancelled(folder: MailBoxFolder) {
        errorResolver.onFolderLoginCancelled(folder)
    }

    /**
     * A completed login reaches the processor as a folder refresh, the same call that
     * onFolderRefreshed makes.
     */
    override fun onFolderLoginCompleted(folder: MailBoxFolder?) {
        accessProcessor.onFolderRefreshed(folder)
    }

    override fun onFolderLoginDenied() {
        accessProcessor.onFolderLoginDenied()
    }

    fun hasPendingFolderAccess(): Boolean {
        return accessProcessor.hasPendingFolderAccessEvents()
    }

    /**
     * Each call builds a new list with fresh observer instances; the asserter observer receives
     * the view's current context.
     */
    override fun getLogoutObservers(): Collection<AuthAccessProcessor.LogoutObserver>? =
            listOf<AuthAccessProcessor.LogoutObserver>(NotificationCleanerLogoutObserver(),
            AsserterLogoutObserver(getContext()))

    fun notifyHostStateChanged() {
        accessProcessor.notifyHostStateChanged()
    }

    fun onActivityResumed() {
        accessProcessor.onActivityResumed()
    }

    fun onFolderRefreshed(mailBoxFolder: MailBoxFolder?) {
        accessProcessor.onFolderRefreshed(mailBoxFolder)
    }


    /**
     * Reverses the init wiring: the processor loses its host and the interactor accessor is
     * cleared.
     */
    fun detachHost() {
        accessProcessor.setHost(null)
        interactorAccessor.clearAccessor()
    }

    /**
     * Passes the access processor to every fragment of the activity
     * that accepts an access state visitor.
     **/
    fun visitFragments() {
        // Only fragments added directly to the activity's support fragment manager are visited;
        // their child fragments are not.
        getActivity().supportFragmentManager.fragments.forEach {
            if (it is AccessStateVisitorAcceptor) {
                it.acceptVisitor(accessProcessor)
            }
        }
    }

    fun cancelPendingFolderAccess() {
        accessProcessor.cancelFolderAccess()
    }

    fun clearAccessProcessor() {
        accessProcessor.clear()
    }

    fun onPermissionGranted(isGranted: Boolean) {
        accessProcessor.onPermissionGrantedResult(isGranted)
    }

    /**
     * All three resume checks map to the same isLifecycleActive query, so they always agree.
     */
    override fun isInForeground() = errorResolver.isLifecycleActive()

    override fun isHostResumed() = errorResolver.isLifecycleActive()

    override fun isActivityResumed() = errorResolver.isLifecycleActive()

    /**
     * The host counts as busy only while its activity is finishing.
     */
    override fun isBusy() = errorResolver.isActivityFinishing()

    override fun notifyAccessChanged() = errorResolver.showAccessError()

    override fun requestPermissions(permissions: List<Permission>?) = errorResolver.requestPermissions(permissions)

    /**
     * Ready means the view reports this activity as the top activity.
     */
    override fun isHostReady() = errorResolver.isActivityReady(getActivity())

    override fun showFolder(folder: MailBoxFolder?) = errorResolver.resolveFolderAccess(folder)

    override fun findFragment(tag: String?) = errorResolver.findFragment(tag)

    override fun showFragment(fragment: Fragment, tag: String?) = errorResolver.addFragment(fragment, tag)

    override fun getAccountManager() = errorResolver.getAccountManager()

    override fun getActivity() = errorResolver.getActivity()

    override fun getContext() = errorResolver.getContext()

    override fun getDataManager() = errorResolver.getDataManager()
}
