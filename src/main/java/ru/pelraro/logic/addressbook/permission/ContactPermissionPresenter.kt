package ru.pelraro.logic.addressbook.permission

interface ContactPermissionPresenter {
    /**
     * Called with the outcome of the contacts permission request.
     */
    fun onPermissionGranted()
    fun onPermissionDenied()
}
