/*
 * Wires permission handling to an activity or a fragment. It obtains the interactor through an
 * obtainer tied to that screen and builds a view adapter for the same screen. It then creates a
 * presenter, which subscribes to the interactor's channel. The screen must forward its
 * onRequestPermissionsResult here, or no outcome callback runs.
 */
package ru.pelraro.permissions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.pelraro.march.interactor.InteractorObtainers

/**
 * Хост для запроса разрешений
 *
 * Нужно добавить в Fragment/Activity
 *
 * После создания PermissionHost
 * Можно вызывать [PermissionManager.requestPermissions]
 */
class PermissionHost {

    private val context: Context
    private val manager: PermissionManager
    private val presenter: PermissionPresenter

    constructor(activity: FragmentActivity) {
        context = activity
        val application = activity.application

        val interactorObtainer = InteractorObtainers.forActivity(activity)
        manager = PermissionInteractorFactory(application, interactorObtainer).createPermissionInteractor()
        val viewObtainer = PermissionViewObtainers.fromActivity(activity)
        presenter = PermissionPresenter(viewObtainer, manager as PermissionInteractor)
    }

    /**
     * requireContext and requireActivity throw IllegalStateException, so the fragment must already
     * be attached.
     */
    constructor(fragment: Fragment) {
        context = fragment.requireContext()
        val application = fragment.requireActivity().application

        val interactorObtainer = InteractorObtainers.forFragment(fragment)
        manager = PermissionInteractorFactory(application, interactorObtainer).createPermissionInteractor()
        val viewObtainer = PermissionViewObtainers.fromFragment(fragment)
        presenter = PermissionPresenter(viewObtainer, manager as PermissionInteractor)
    }

    /**
     * Hands the system result to the presenter, which finds the callbacks by requestCode.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        presenter.onPermissionsResult(requestCode, permissions, grantResults)
    }
}
