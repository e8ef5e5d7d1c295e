/*
 * Stateless function object that accepts any observable and does nothing with it.
 */
package com.vk.auth.ui.fastlogin

import io.reactivex.rxjava3.core.Observable

private object IgnoreObservableAction : (Observable<*>) -> Unit {
    override fun invoke(observable: Observable<*>) = Unit
}
