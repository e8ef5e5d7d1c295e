/*
 * Drives the mini apps catalog screen: onAttach stores the view and builds a pagination helper
 * bound to the view's list, and onDetach drops the view, unbinds the helper and removes any
 * pending login callback. Actions that need a logged-in user either run at once or register a
 * callback and show the login screen; that callback runs the action after auth succeeds and then
 * reloads the list. Opening an app first resolves its view URL and lets the catalog callback
 * handle it before the view shows it. Subclasses supply the pagination builder and data provider,
 * and push item lists to the view through subscribeAndShow.
 */
package com.vk.superapp.apps.internal

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.lists.PaginationHelper
import com.vk.lists.buildAndBind
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.apps.SuperappCatalogCallback
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.utils.AppsHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

internal abstract class BaseSuperappMiniAppsPresenter(
    protected val selectedSectionId: String?,
    private val catalogCallback: SuperappCatalogCallback?
) : SuperappMiniAppsContract.Presenter {
    private val disposables = CompositeDisposable()

    protected var view: SuperappMiniAppsContract.View? = null
    /**
     * Holds only the latest pending login callback; an earlier one stays registered with AuthLib
     * until it fires or is cancelled.
     */
    private var authCallback: CallAsLoggedInCallback? = null

    /**
     * Set only in onAttach, so onDetach, onShowApps and the login callback's reload throw if they
     * run before attach.
     */
    protected lateinit var appsHelper: PaginationHelper

    override fun onAttach(view: SuperappMiniAppsContract.View) {
        this.view = view

        appsHelper = createPaginationHelper()
            .buildAndBind(view.getAppsList())
    }

    protected abstract fun createPaginationHelper(): PaginationHelper.Builder

    abstract val dataProvider: PaginationHelper.PagedDataProvider<*>

    override fun onDetach() {
        view = null
        appsHelper.unbind()
        authCallback?.let(AuthLib::removeAuthCallback)
        disposables.d()
    }

    override fun onShowApps() {
        appsHelper.reload()
    }

    override fun onShowGames() {
        // Local function so its reference can be passed to the login callback and run after auth.
        fun showGamesImpl() {
            view?.showGames()
        }

        if (superappAuth.isLoggedIn()) {
            showGamesImpl()
        } else {
            CallAsLoggedInCallback(::showGamesImpl, this).also {
                authCallback = it
                AuthLib.addAuthCallback(it)
            }
            // No app id here, unlike the login shown when opening an app.
            view?.showLogin(null)
        }
    }

    override fun onShowMore(sectionId: String, title: String?) {
        view?.showSection(sectionId, title)
    }

    override fun onSearch(query: String) {
        // Stub.
    }

    override fun onClearRecents() {
        superappApi.app.sendAppsClearRecents()
            .subscribe(::onClearRecentsSuccess, ::logError)
            .also(::disposeOnDetach)
    }

    /**
     * The result flag is ignored; the list is reloaded whether or not the server reports success.
     */
    private fun onClearRecentsSuccess(wasSuccessful: Boolean) {
        onShowApps()
    }

    override fun onOpenApp(app: WebApiApplication) {
        val appId: Long = app.id
        fun openApp() = openMiniApp(app)

        if (superappAuth.isLoggedIn()) {
            openApp()
        } else {
            CallAsLoggedInCallback(::openApp, this).also {
                authCallback = it
                AuthLib.addAuthCallback(it)
            }
            view?.showLogin(appId)
        }
    }

    private fun openMiniApp(app: WebApiApplication) {
        AppsHelper.getViewUrlObservable(app)
            .subscribe({ url ->
                if (catalogCallback?.onOpenMiniApp(app) != true) {
                    view?.showApp(app, url)
                }
            }, ::onOpenMiniAppError)
            .also(::disposeOnDetach)
    }

    /**
     * Overload taking only an id: the app and its embedded view URL are resolved from the server
     * result before opening.
     */
    override fun onOpenApp(appId: Int) {
        AppsHelper.getViewUrlByAppId(appId)
            .subscribe(::openResolvedApp, ::onOpenAppError)
            .also(::disposeOnDetach)
    }

    private fun openResolvedApp(response: ResolvingResult) {
        val app: WebApiApplication = response.app
        val url: String = response.embeddedUrl.viewUrl

        if (catalogCallback?.onOpenMiniApp(app) != true) {
            view?.showApp(app, url)
        }
    }

    protected fun Observable<List<BaseAppItem>>.subscribeAndShow() {
        // Errors are logged here and then reported to the view by onSubscribeError.
        doOnError { e -> WebLogger.e(e) }
            .subscribe(::showAppsList, ::onSubscribeError)
            .also(::disposeOnDetach)
    }

    private fun showAppsList(list: List<BaseAppItem>) {
        view?.showApps(list)
    }

    private fun onOpenMiniAppError(throwable: Throwable) {
        view?.showError()
    }

    private fun onOpenAppError(throwable: Throwable) {
        view?.showError()
    }

    private fun onSubscribeError(throwable: Throwable) {
        view?.showError()
    }

    private fun logError(throwable: Throwable) {
        WebLogger.e(throwable)
    }

    protected fun disposeOnDetach(disposable: Disposable): Boolean {
        return disposables.a(disposable)
    }

    // Runs the pending action once the user has logged in and reloads the list
    private class CallAsLoggedInCallback(
        private val onLoggedIn: () -> Unit,
        private val presenter: BaseSuperappMiniAppsPresenter
    ) : AuthCallback {
        /**
         * Unregisters first so the callback acts once, then runs the pending action, then reloads
         * the list.
         */
        override fun onAuth(authResult: AuthResult) {
            AuthLib.removeAuthCallback(this)
            onLoggedIn.invoke()
            presenter.appsHelper.reload()
        }

        /**
         * On cancel the pending action is dropped without running.
         */
        override fun onCancel() {
            AuthLib.removeAuthCallback(this)
        }
    }
}
