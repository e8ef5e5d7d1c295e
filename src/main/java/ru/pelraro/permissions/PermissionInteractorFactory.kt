/*
 * Asks the screen's obtainer for the interactor keyed by the implementation class, supplying a
 * lambda that builds one from the application.
 */
package ru.pelraro.permissions

import android.app.Application
import ru.pelraro.march.interactor.InteractorObtainer

class PermissionInteractorFactory(private val application: Application, private val interactorObtainer: InteractorObtainer) {
    fun createPermissionInteractor(): PermissionInteractor =
            interactorObtainer.obtain(PermissionInteractorImpl::class.java) { PermissionInteractorImpl(application) }
}
