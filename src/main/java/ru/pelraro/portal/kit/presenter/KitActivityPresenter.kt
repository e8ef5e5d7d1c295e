/*
 * Presenter contract for the kit activity's resume event.
 */
package ru.pelraro.portal.kit.presenter

interface KitActivityPresenter {

    fun onResume()
}
