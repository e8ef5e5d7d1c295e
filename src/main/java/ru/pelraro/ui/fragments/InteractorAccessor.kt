/*
 * Routes access requests to a SimpleInteractorAccessor, queueing them in pendingActions while none
 * is set. access forwards each action with a callback, and initAccessor builds the accessor,
 * replays the queue, empties it and then stores the accessor. clearAccessor drops the accessor, so
 * later requests queue again until the next initAccessor. notifyAccessState reaches the error
 * handler only while an accessor exists.
 */
package ru.pelraro.ui.fragments

import ru.pelraro.logic.content.AccessCallBack
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessViewState
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.handleAccessError

class InteractorAccessor(private val dataManager: DataManager) : InteractorAccessInvoker {

    private var accessor: SimpleInteractorAccessor? = null

    /**
     * Filled only when no accessor exists; initAccessor replays these and then empties the list.
     */
    private val pendingActions = arrayListOf<(AccessCallBackHolder) -> Unit>()

    /**
     * With no accessor set, the state is dropped and is not queued the way access requests are.
     */
    override fun notifyAccessState(state: AccessViewState) {
        accessor?.createHolder(ViewStateAccessCallback(state))?.let {
            state.error.handleAccessError(it)
        }
    }

    override fun access(onCancelled: (() -> Boolean)?, onAccessDenied: (() -> Unit)?, action: (AccessCallBackHolder) -> Unit) {
        accessor?.accessWithCallBack({ accessHolder ->
            action(accessHolder)
        }, object : AccessCallBack {

            override fun onAccessed() {
                // On a grant, the same action is retried through whichever accessor is current and
                // reuses this callback, so each later grant retries again. If the accessor was
                // cleared meanwhile, the action waits for the next initAccessor.
                accessor?.accessWithCallBack({ accessHolder ->
                    action(accessHolder)
                }, this)
                    ?: pendingActions.add(action)
            }

            override fun onCancelled(): Boolean {
                return onCancelled?.invoke() ?: false
            }

            override fun onAccessDenied() {
                onAccessDenied?.invoke()
            }

        }) ?: pendingActions.add(action)
    }

    /**
     * Queued actions are replayed through plain access, without the onCancelled and onAccessDenied
     * handlers given to access. The new accessor is stored only after the replay and clear.
     */
    fun initAccessor(errorListener: AccessibilityErrorDelegate) {
        SimpleInteractorAccessor(errorListener, dataManager).also { accessor ->
            pendingActions.forEach { action: (AccessCallBackHolder) -> Unit ->
                accessor.access { acessCall ->
                    action(acessCall)
                }
            }
            pendingActions.clear()
        }.let {
            this.accessor = it
        }
    }

    fun clearAccessor() {
        accessor = null
    }

    /**
     * The returned callback calls call(listener) on whatever it is given.
     */
    fun <L : Any> wrapListener(listener : L): DataManager.Callback<L> = DataManager.Callback { callback -> callback.call(listener) }

}
