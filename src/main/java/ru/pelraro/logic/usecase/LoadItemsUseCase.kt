package ru.pelraro.logic.usecase

import android.os.Bundle
import kotlinx.coroutines.launch
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.portal.plate.PlateProvider
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoadItemsUseCase")
internal class LoadItemsUseCase(
    private val dataManager: DataManager,
    accessor: UseCaseAccessor,
    private val configuration: AccountConfiguration,
    private val loadMoreMailsStrategy: LoadMoreMailsStrategy,
    private val loadMoreDisablingCallback: LoadMoreDisablingCallback,
    private val workerFactory: WorkerFactory,
    info: Boolean,
    initialInteractor: InteractorMode<Unit>,
    onBackgroundChanges: SimpleSubject<SideEffect>,
    initialState: State = State.LoadMore
) : MarchInteractor<Unit>(initialInteractor),
    LoadItemsStateHolder,
    NetworkAvailabilityListener {

    internal var stateEntity: StateEntity = StateEntity(initialState)
    private val networkProvider = dataManager.networkProvider
    private val mailRepository = dataManager.entityRepositoryFactory.mailRepository()
    private val plateProvider = workerFactory.plateProvider(networkProvider, Segments.Inbox, this, info = info)


    override val initialState: Bundle = Bundle().apply {
        putSerializable(STATE_KEY, initialState)
    }
    override val makeALongSaving: Boolean = false


    private val onBackgroundChangesSubscription =
        onBackgroundChanges.subscribe(this::onBackgroundChangesReceived)

    override fun subscribe(holder: UseCaseContext, initialParameters: Unit) {
        dataManager.networkAvailabilityListeners += this

        initPlateProvider(holder)

    }

    override fun release() {
        onBackgroundChangesSubscription.unsubscribe()
        dataManager.networkAvailabilityListeners -= this
        plateProvider.release()
    }

    override fun getContentTypes(): Array<String> {
        throw NotSupportedException()
    }

    override fun onContentChanged() {
    }

    override fun onNetworkAvailabilityChanged(isAvailable: Boolean) {
        getLog().i("onNetworkAvailabilityChanged() $isAvailable ${plateProvider.isConnected}")
        if (isAvailable && !plateProvider.isConnected) {

        } else if (!isAvailable && plateProvider.isConnected) {

        }
    }

    override fun canRequestPulse(): Boolean {
        TODO()
    }

    override fun setLoadMoreDisabled(isDisabled: Boolean) {
        TODO()
    }

    override fun restoreStateFromSavingAsync(state: Bundle) {
        TODO()
    }

    internal inner class StateEntity(state: State) {

        private val offsetReferenceStates = Pulse.run { setOf(State.PlaceholderWithProgressOn(OFFSET), State.PlaceholderOn(OFFSET)) }

        internal var savedStateForOffset: SavedState? = null

        var state: State = state
            set(value) {
                if (field == value) return
                val prev = field
                field = value
                requirePulse = value.isRequirePulse
                loadMoreAvailable = value.isRequireLoadMore
                shouldSetOffsetReference = value in offsetReferenceStates

                if (prev in setOf(State.DoNotDisableLoadMore, State.DoNotDisableLoadMoreOnStartOffset) &&
                    state != prev
                ) {
                    loadMoreAvailable = false
                }

                if (savedStateForOffset != null &&
                    !shouldHandleOffse
                ) savedStateForOffset = null
            }

        val isRequirePulse
            get() = state.isRequirePulse

        val isRequireLoadMore
            get() = state.isRequireLoadMore

        val pulseType
            get() = state.pulseType


        val isOffset
            get() = state.isOffset

        var shouldSetOffsetReference: Boolean = state in offsetReferenceStates
            private set

        var requirePulse = state.isRequirePulse
            private set

        var loadMoreAvailable = state.isRequireLoadMore
            private set


        fun seenOffsetReference() {
            if (savedStateForOffset != null) {
                state = State.LoadMore
                return
            }
            shouldSetOffsetReference = false
        }

        fun onCurrentPulseFinished() {
            requirePulse = true
            loadMoreAvailable = state.isRequireLoadMore
        }

        val shouldHandleOffse: Boolean
            get() = state.isOffset || savedStateForOffset != null
    }

    private val State.isOffset
        get() = when(this) {
            is State.PlaceholderWithProgressOn -> pulseType == Pulse.OFFSET
            is State.PlaceholderOn -> pulseType == Pulse.OFFSET
            else -> false
        }

    private val State.isRequireLoadMore
        get() = when(this) {
            is State.LoadMore, is State.DoNotDisableLoadMore, is State.DoNotDisableLoadMoreOnStartOffset -> true
            is State.DoNotLoadMore -> isOnBottom
            else -> false
        }

    private val State.isRequirePulse
        get() = when(this) {
            is State.PlaceholderWithProgressOn -> pulseTargetId == null
            is State.PlaceholderOn -> pulseTargetId == null
            is State.NeedToLoadOffset, is State.PrepareForOffsetReference -> true
            else -> false
        }

    private val State.pulseType
        get() = when(this) {
            is State.PlaceholderWithProgressOn -> pulseType
            is State.PlaceholderOn -> pulseType
            else -> throw IllegalArgumentException("$this state has no pulseType")
        }

    private val State.isOnBottom
        get() = when(this) {
            is State.DoNotLoadMore -> isOnBottom
            else -> false
        }

    private fun initPlateProvider(holder: UseCaseContext) {
        plateProvider.subscribeFromInit(object : PlateUseCaseSubscription {
            override fun getUseCaseContext(): UseCaseContext {
                return holder
            }
        }) {
        }

        startCollectingPulse(plateProvider)
    }

    private fun startCollectingPulse(provider: PlateProvider) {
        launch {
            getLog().i("Start collecting pulse")
            provider.state.collect(PulseStateCollector(this@LoadItemsUseCase))
            getLog().i("Collecting pulse has finished")
        }
    }

    private fun onBackgroundChangesReceived(sideEffect: SideEffect) {
        when (sideEffect) {
        }
    }


    private companion object {
        private const val STATE_KEY = "state_bundle_key"
    }
}
