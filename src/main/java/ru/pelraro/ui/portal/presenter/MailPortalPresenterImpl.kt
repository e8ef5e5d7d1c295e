/*
 * Connects three interactor channels to their consumers at construction. Authentication failures
 * go to the accessibility error delegate with their callback and profile, deeplinks go to the
 * router, and internal navigation events go to the view. The presenter exposes no methods, so all
 * of its work happens in the observers registered in init.
 */
package ru.pelraro.ui.portal.presenter

import android.net.Uri
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.ui.portal.interactor.MailPortalInteractor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailPortalPresenterImpl")
class MailPortalPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: MailPortalPresenter.View,
    private val errorDelegate: AccessibilityErrorDelegate,
    private val router: Router
) : MailPortalPresenter {

    companion object {
        private val log = Log.getLog(MailPortalPresenterImpl::class.java)
    }

    /**
     * Must stay above init. Kotlin runs property initializers and init blocks in declaration
     * order, so otherwise init would read interactor before it is set.
     */
    private val interactor: MailPortalInteractor = interactorFactory.getMailPortalInteractor()

    init {
        interactor.authFailureChannel.observe { authData: MailPortalInteractor.AuthFailureData ->
            errorDelegate.onAuthAccessDenied(
                authData.callback,
                authData.profile
            )
        }
        interactor.deeplinkChannel.observe { deeplink: Uri ->
            log.d("Route by uri: $deeplink")
            // Each Uri is logged and then routed with the same fixed RoutedFrom value, whatever
            // the Uri holds.
            router.route(deeplink, RoutedFrom("deeplink", true))
        }

        // The emitted value is ignored; any event on this channel only triggers onPortalRequired.
        interactor.internalNavigationChannel.observe {
            view.onPortalRequired()
        }
    }
}
