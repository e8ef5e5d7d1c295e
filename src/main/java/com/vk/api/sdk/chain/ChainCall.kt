package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager

/** One step of running a call; a step may wrap the next to retry or handle errors. */
abstract class ChainCall<T>(val manager: VKApiManager) {
    abstract fun call(args: ChainArgs): T
}

/** What a chain run carries between retries. */
class ChainArgs {
    var captchaSid: String? = null
    var captchaKey: String? = null
}
