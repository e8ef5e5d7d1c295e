/*
 * Connects the promo view delegate to PushPromoInteractor. It forwards user actions and the
 * availability check to the interactor. In bind, it subscribes to the interactor's visibility flow
 * and passes each value on to onVisibilityChanged.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@HiltViewModel
@LogConfig(logTag = "PushPromoViewModel")
class PushPromoViewModel @Inject constructor(
    private val interactor: PushPromoInteractor
) : ViewModel<PushPromoViewModel.ViewDelegate>() {

    companion object {
        private val log = Log.getLog(PushPromoViewModel::class.java)
    }

    interface ViewDelegate {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    override fun bind(consumer: ViewModel.FlowConsumer<ViewDelegate>) {
        // Each emitted visibility value, including the current one, goes through
        // onVisibilityChanged, which is how the plate gets added or removed.
        consumer.observe(interactor.getVisibilityFlow()) { visibility: Boolean ->
            log.i("PushPromoViewModel Visibility: ${interactor.getVisibilityFlow()}")
            onVisibilityChanged(visibility)
        }
    }

    /**
     * The delay in days comes from the caller's configuration. The counters and notification state
     * are checked inside the interactor.
     */
    fun canShowPushPromo(daysDelayIfNotEnabledPush: Int) : Boolean {
        return interactor.shouldShowPushPromo(daysDelayIfNotEnabledPush)
    }

    fun dismiss() {
        interactor.dismissPromo()
    }

    fun enablePush() {
        interactor.enablePush()
    }

    fun setPromoVisible(isVisible: Boolean) {
        interactor.setVisible(isVisible)
    }
}
