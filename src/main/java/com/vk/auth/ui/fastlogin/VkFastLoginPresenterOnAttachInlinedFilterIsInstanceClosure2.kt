/*
 * Casts each element to NetworkStatus.Available; any other value throws, so it must run after the
 * Available filter.
 */
package com.vk.auth.ui.fastlogin

import com.vk.core.utils.newtork.NetworkStatus
import io.reactivex.rxjava3.functions.Function

internal object VkFastLoginPresenterOnAttachInlinedFilterIsInstanceClosure2 : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? = t as NetworkStatus.Available
}
