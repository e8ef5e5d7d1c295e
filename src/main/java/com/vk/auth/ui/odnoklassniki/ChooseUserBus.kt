/*
 * One process-wide bus that the user chooser and its subscribers share.
 */
package com.vk.auth.ui.odnoklassniki

import com.vk.rx.RxBus

private val extendedFragmentBus = RxBus<Event>()

fun getExtendedFragmentBus(): RxBus<Event> {
    return extendedFragmentBus
}
