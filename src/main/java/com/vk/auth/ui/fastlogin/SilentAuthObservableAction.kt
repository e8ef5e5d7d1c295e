/*
 * Binds a silent-auth info, auth meta info and composite disposable to a handler, so invoking it
 * with an observable hands all four to observeSilentAuth.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

private class SilentAuthObservableAction(
    private val handler: VkSilentAuthHandler,
    private val silentAuthInfo: SilentAuthInfo,
    private val authMetaInfo: VkAuthMetaInfo,
    private val disposable: CompositeDisposable
) : (Observable<*>) -> Unit {

    override fun invoke(observable: Observable<*>) {
        handler.observeSilentAuth(silentAuthInfo, observable, authMetaInfo, disposable)
    }
}
