package com.vk.auth.main

import com.vk.superapp.core.utils.VKCLogger

class SilentUsersExistCallback(
    trustedProviders: ArrayList<*>?,
    private val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {

    // One answer per trusted provider plus one more before the callback fires
    var count = (trustedProviders?.size ?: 0) + 1
    var result = false

    override fun invoke(exists: Boolean) {
        if (exists) {
            result = true
        }

        // With two providers count starts at 3; the third answer fires the callback, later answers
        // never do.
        if (--count == 0) {
            VKCLogger.d("checkSilentUserExist, result=$result")
            callback?.invoke(result)
        }
    }
}
