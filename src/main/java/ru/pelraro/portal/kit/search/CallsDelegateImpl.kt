/*
 * Implements CallsDelegate over an application context, a CommonDataManager and a CallsConfig
 * passed in through the constructor, with one logger per class held in the companion object.
 */
package ru.pelraro.portal.kit.search

import android.content.Context
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.kit.config.search.CallsDelegate
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailCallDelegateImpl")
class CallsDelegateImpl(
    private val applicationContext: Context,
    private val dataManager: CommonDataManager,
    private val callsConfig: CallsConfig
) : CallsDelegate {
    companion object {
        private val log = Log.getLog(CallsDelegateImpl::class)
    }
}
