package ru.pelraro.ui.fragments.mailbox.pull

import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.ui.fragments.mailbox.MailListStateObservable

/**
 * Tracks pulling of a list together with sliding of a back drop and executes an action
 * once both are pulled far enough.
 *
 * Call [attach] with the list and the back drop; tracking runs while the mail list is empty.
 * Call [detach] when you stop tracking.
 */
interface PullForActionDispatcher : PullStateObservable, PullAnimationController {
    /**
     * Without this delegate, threshold checks always fail and no pull progress is reported.
     */
    fun setExtraScrollDelegate(delegate: ExtraScrollDelegate)
    fun setPreActionListener(listener: PreActionListener)
    fun attach(recyclerView: RecyclerView?, backDropDelegate: BackDropDelegate?)
    fun detach()
    fun observeMailListState(observable: MailListStateObservable)
}
