package ru.pelraro.ui.vk.interactor

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.VkCountersInfo
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

class VkSectionInteractorImpl(
    private val dataManager: DataManager,
    private val executor: CoroutineExecutor,
    private val analytics: MailAppAnalytics,
    private val featureSupportProvider: FeatureSupportProvider,
    private val configuration: Configuration
) : Interactor(), VkSectionInteractor {

    override val countersChannel: DataChannel<VkCountersInfo> = dataChannel()
    override val errorChannel: DataChannel<Unit> = dataChannel()

    override fun onCreate() {
        executor.attachScope(scope)
    }

    override fun loadCounters() {
        executor.execute { errorHandler, networkErrorHandler ->
            val result = dataManager.getVkCounters()
            try {
                val counters = InterceptorDelegate
                    .of(executionResultOf(result))
                    .applyInterceptor(NetworkInterceptor<VkCountersInfo>(networkErrorHandler, result.command))
                    .mapInterceptor(ErrorInterceptor<VkCountersInfo>(errorHandler))
                    .value
                countersChannel.setValue(counters)
            } catch (e: Exception) {
                errorChannel.setValue(Unit)
            }
        }
    }

    private suspend fun executionResultOf(result: CommandFutureResult<VkCountersInfo>): ExecutionResult<VkCountersInfo> =
        result.future.await()
}
