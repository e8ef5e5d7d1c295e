/*
 * Declares how mail-list screens get a ViewTypeFactory for four list kinds: thread lists, plate
 * lists, meta-thread lists and access-aware lists. Each method takes a context, the shared
 * MailListStateProvider and only the listeners and helpers its kind needs, and returns a factory.
 * The caller owns every argument, and the interface holds no state.
 */
package ru.pelraro.ui.fragments

import android.content.Context
import android.view.View
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.ItemClickListener
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver

interface ViewTypeFactoryCreator {
    /**
     * Unlike the plates variant, this one needs an access callback holder, a smart-reply delegate,
     * a ThreadModel and a FastReplyResolver, and takes no payment or go-to-action helpers. All of
     * its parameters are non-null.
     */
    fun createThreadListFactory(
        context: Context,
        listStateProvider: MailListStateProvider,
        accessCallBackHolder: AccessCallBackHolder,
        checkClickListener: View.OnClickListener,
        checkLongClickListener: View.OnLongClickListener,
        clickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        longClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        delegate: SmartReplyActionDelegate<*>,
        threadModel: ThreadModel, fastReplyProxy: FastReplyResolver,
        presenterFactory: PresenterFactory
    ): ViewTypeFactory

    /**
     * The payment plates presenter factory and both go-to-action collaborators are nullable here,
     * so callers may pass none of them.
     */
    fun createPlatesListFactory(
        context: Context,
        presenterFactory: PresenterFactory,
        paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
        listStateProvider: MailListStateProvider,
        checkClickListener: View.OnClickListener,
        checkLongClickListener: View.OnLongClickListener,
        clickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        longClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        goToActionInMailsListHandler: GoToActionInMailsListHandler?,
        goToActionAnalyticTracker: GoToActionAnalyticTracker?
    ): ViewTypeFactory

    /**
     * Needs only the shared state provider plus the meta-thread action listener and StateManager,
     * with no click, access or presenter arguments.
     */
    fun createMetaThreadFactory(
        context: Context,
        listStateProvider: MailListStateProvider,
        metaThreadActionListener: MetaThreadActionListener,
        stateManager: StateManager
    ): ViewTypeFactory

    /**
     * Takes the same arguments as createPlatesListFactory plus an AccessCallBackHolder, and keeps
     * the same three nullable helpers.
     */
    fun createAccessAwareFactory(
        context: Context,
        callbackHolder: AccessCallBackHolder,
        presenterFactory: PresenterFactory,
        paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
        listStateProvider: MailListStateProvider,
        checkClickListener: View.OnClickListener,
        checkLongClickListener: View.OnLongClickListener,
        clickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        longClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        goToActionInMailsListHandler: GoToActionInMailsListHandler?,
        goToActionAnalyticTracker: GoToActionAnalyticTracker?
    ): ViewTypeFactory
}
