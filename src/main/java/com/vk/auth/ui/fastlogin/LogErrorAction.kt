/*
 * Stateless function object that passes a possibly null throwable to the error logger.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.utils.VKCLogger

private object LogErrorAction : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        VKCLogger.e(e)
    }
}
