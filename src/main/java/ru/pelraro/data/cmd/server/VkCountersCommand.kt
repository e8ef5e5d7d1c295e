package ru.pelraro.data.cmd.server

import android.content.Context
import com.vk.api.sdk.VKApiResponseParser
import com.vk.api.sdk.VKMethodCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.generated.account.AccountService
import org.json.JSONObject
import ru.pelraro.data.cache.VkCountersCache
import ru.pelraro.logic.content.VkCountersInfo
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * The new messages of the linked social account, asked through the bundled SDK's API (its account.getCounters, on the
 * SDK's session); the count is kept in the social network's counters cache. Fails while the SDK is not set up.
 */
class VkCountersCommand(context: Context) : Command<Context, VkCountersInfo>(context.applicationContext) {

    override fun onExecute(selector: ExecutorSelector): VkCountersInfo {
        val counters = AccountService().accountGetCounters()
        val call = VKMethodCall.Builder().method(counters.methodName).args(counters.paramsMap).build()
        val messages = SuperappApiCore.apiManager.execute(call, VKApiResponseParser { body ->
            JSONObject(body).getJSONObject("response").optInt("messages")
        })
        val cache = VkCountersCache(params)
        cache.saveNewMessagesCount(messages)
        return VkCountersInfo().apply { messageCount = messages }
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
        selector.getSingleCommandExecutor("NETWORK")
}
