package com.vk.superapp.browser.utils

import com.vk.rx.RxBus

/** The bus on which mini app screens tell each other of granted permissions, closes and boxes. */
val vkUiRxBus: RxBus<Any> = RxBus()
