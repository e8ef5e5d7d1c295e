/*
 * Implements list loading by forwarding each call to a single load feature built in init from the
 * injected factory. The feature's channels are exposed as the interactor's adapter state and
 * load-completed events. Destroying the interactor cleans up the feature.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.folders.interactor.feature.FeatureFactory
import ru.pelraro.logic.folders.interactor.feature.LoadItemsFeature
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoadItemsInteractorImpl")
class LoadItemsInteractorImpl(featureFactory: FeatureFactory) : Interactor(), LoadItemsInteractor {
    private val feature: LoadItemsFeature<ItemsListParams<*>>
    private val adapterStateChannel: DataChannel<AdapterState?>
    private val loadCompletedChannel: DataChannel<Unit>
    /**
     * Declared above init, so it is already set when init hands it to the feature factory.
     */
    private val channelFactory: ChannelFactoryImpl = ChannelFactoryImpl(this)
    override fun loadItems(params: ItemsListParams<*>) {
        log.i("Start loading for container " + params.container)
        feature.load(params)
    }

    private fun clearState() {
        log.i("Clean up interactor state")
        feature.cleanUp()
    }

    override fun onDestroy() {
        log.i("Destroy")
        clearState()
    }

    override val loadCompletedEvents: DataChannel<Unit>
        get() = loadCompletedChannel

    override val adapterState: DataChannel<AdapterState?>
        get() = adapterStateChannel

    /**
     * Drops the loaded state; the next loadItems starts from scratch.
     */
    override fun reset() {
        // Only detaches the feature; cleanUp runs only from onDestroy.
        feature.detach()
    }

    override fun refresh() {
        feature.refresh()
    }

    override fun loadFromOffset(offset: Int) {
        feature.loadMore(offset)
    }



    companion object {
        private val log = Log.getLog(LoadItemsInteractorImpl::class.java)
    }

    init {
        feature = featureFactory.createLoadItemsFeature(
            channelFactory,
            log
        )
        // The cast narrows the feature's adapter state channel to the exposed type and is not
        // checked at runtime because of erasure.
        @Suppress("UNCHECKED_CAST")
        adapterStateChannel = feature.adapterStateChannel as DataChannel<AdapterState?>
        // Load-completed events come from the feature's loading-cancelled channel.
        loadCompletedChannel = feature.loadingCancelledChannel
    }
}
