package ru.pelraro.ui.apps.promo

import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.logic.mytarget.MyTargetAdsManager
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.adapter.MyTargetSection

class AllAppsPromoInteractorImpl(
    private val adsManager: MyTargetAdsManager,
    private val executor: CoroutineExecutor,
    private val slot: Int
) : Interactor(), AllAppsPromoInteractor {

    override val sectionsChannel: DataChannel<List<MyTargetSection>> = dataChannel()

    override fun onCreate() {
        executor.attachScope(scope)
    }

    override fun loadSections() {
        executor.execute { errorHandler, networkErrorHandler ->
            val result = adsManager.loadSlotSections(slot)
            val sections = InterceptorDelegate
                .of(executionResultOf(result))
                .applyInterceptor(NetworkInterceptor<List<MyTargetSection>>(networkErrorHandler, result.command))
                .mapInterceptor(ErrorInterceptor<List<MyTargetSection>>(errorHandler))
                .value
            sectionsChannel.setValue(sections)
        }
    }

    private suspend fun executionResultOf(result: CommandFutureResult<List<MyTargetSection>>): ExecutionResult<List<MyTargetSection>> =
        result.future.await()
}
