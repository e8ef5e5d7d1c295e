package com.vk.auth.main

import com.vk.rx.RxBus

/** Published when the signed-in user's stored account data (e.g. the phone) changed. */
object VkAccountDataChanged

/** Tells the account screens to reload their data. */
val vkChangeAccountDataBus = RxBus<VkAccountDataChanged>()
