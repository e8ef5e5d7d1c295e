/*
 * Lets an element through only when it is a NetworkStatus.Available, rejecting null and any other
 * status.
 */
package com.vk.auth.ui.fastlogin

import com.vk.core.utils.newtork.NetworkStatus
import io.reactivex.rxjava3.functions.Predicate

internal object VkFastLoginPresenterOnAttachInlinedFilterIsInstanceClosure : Predicate<Any?> {

    override fun test(t: Any?): Boolean = t is NetworkStatus.Available
}
