/*
 * Forwards libverify log calls to VKCLogger, prefixing each message with "[Libverify]" and joining
 * tag and message with an underscore; verbose calls are written at debug level.
 */
package com.vk.auth.verification.libverify

import com.vk.superapp.core.utils.VKCLogger
import ru.pelraro.verify.core.utils.LogReceiver

class DefaultLogReceiver : LogReceiver {
    override fun d(tag: String?, msg: String?) {
        VKCLogger.d("[Libverify] ${tag}_${msg}")
    }

    override fun e(tag: String?, msg: String?) {
        VKCLogger.e("[Libverify] ${tag}_${msg}")
    }

    override fun v(tag: String?, msg: String?) {
        VKCLogger.d("[Libverify] ${tag}_${msg}")
    }

    /**
     * Only the throwable's message is kept, not its stack trace; a null throwable prints as
     * "null".
     */
    override fun d(tag: String?, msg: String?, e: Throwable?) {
        VKCLogger.d("[Libverify] ${tag}_${msg}_${e?.message}")
    }

    override fun e(tag: String?, msg: String?, e: Throwable?) {
        VKCLogger.e("[Libverify] ${tag}_${msg}_${e?.message}")
    }

    override fun v(tag: String?, msg: String?, e: Throwable?) {
        VKCLogger.d("[Libverify] ${tag}_${msg}_${e?.message}")
    }
}
