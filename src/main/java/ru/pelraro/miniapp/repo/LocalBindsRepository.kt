package ru.pelraro.miniapp.repo

import android.content.Context
import ru.pelraro.mailbox.cmd.CompletedObservableFuture
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ObservableFuture

/**
 * Keeps each mail login's VK bind in private preferences. The work is done at once; the returned
 * futures are already complete.
 */
class LocalBindsRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The stored bind of [mailLogin], or null when there is none. */
    fun getBindInfo(mailLogin: String): ObservableFuture<BindInfo?> = complete {
        val vkId = preferences.getString(KEY_VK_ID + mailLogin, null)
        val vkToken = preferences.getString(KEY_VK_TOKEN + mailLogin, null)
        if (vkId != null && vkToken != null) BindInfo(mailLogin, vkId, vkToken) else null
    }

    fun saveBindInfo(bindInfo: BindInfo): ObservableFuture<Unit> = complete {
        preferences.edit()
            .putString(KEY_VK_ID + bindInfo.mailLogin, bindInfo.vkId)
            .putString(KEY_VK_TOKEN + bindInfo.mailLogin, bindInfo.vkToken)
            .apply()
    }

    private fun <R> complete(block: () -> R): ObservableFuture<R> {
        val result: ExecutionResult<R> = try {
            ExecutionResult.Success(block())
        } catch (e: RuntimeException) {
            ExecutionResult.Exception(e)
        }
        return object : CompletedObservableFuture<R>(result) {}
    }

    private companion object {
        const val PREFERENCES_NAME = "miniapp_binds"
        const val KEY_VK_ID = "vk_id_"
        const val KEY_VK_TOKEN = "vk_token_"
    }
}
