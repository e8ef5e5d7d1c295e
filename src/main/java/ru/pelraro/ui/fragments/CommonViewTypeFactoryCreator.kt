/*
 * Chooses the concrete ViewTypeFactory for each kind of mail list and passes the caller's
 * listeners, providers and presenter factories straight into that factory's constructor. It holds
 * no state, so every call builds a new factory and the methods can be called in any order. Thread
 * lists get ThreadMessagesViewTypeFactory, plate lists get ThreadsViewTypeFactory, meta-thread
 * lists get MetaThreadsViewTypeFactory, and access-aware lists get MailMessageViewTypeFactory.
 * Because the class is open, a subclass can swap a single mapping and inherit the others.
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
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.MailMessageViewTypeFactory
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.MetaThreadsViewTypeFactory
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ThreadMessagesViewTypeFactory
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ThreadsViewTypeFactory
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver

open class CommonViewTypeFactoryCreator : ViewTypeFactoryCreator {

    /**
     * Builds the factory for the messages inside one thread; it is the only method here that gets
     * a ThreadModel, a SmartReplyActionDelegate and a FastReplyResolver.
     */
    override fun createThreadListFactory(
        context: Context,
        listStateProvider: MailListStateProvider,
        accessCallBackHolder: AccessCallBackHolder,
        checkClickListener: View.OnClickListener,
        checkLongClickListener: View.OnLongClickListener,
        clickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        longClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
        delegate: SmartReplyActionDelegate<*>,
        threadModel: ThreadModel,
        fastReplyProxy: FastReplyResolver,
        presenterFactory: PresenterFactory
    ): ViewTypeFactory {
        // The arguments are passed on in exactly the order of this method's parameters, so adding
        // a parameter means changing both lists together.
        return ThreadMessagesViewTypeFactory(
            context,
            listStateProvider,
            accessCallBackHolder,
            checkClickListener,
            checkLongClickListener,
            clickListener,
            longClickListener,
            delegate,
            threadModel,
            fastReplyProxy,
            presenterFactory
        )
    }

    /**
     * Builds the factory for a list of threads that may show payment plates and go-to actions; the
     * three nullable collaborators are passed through as they are, null included.
     */
    override fun createPlatesListFactory(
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
    ): ViewTypeFactory {
        // The order differs from this method's signature: the listeners come first and
        // presenterFactory moves after them, so a reorder must follow the constructor and not the
        // parameter list.
        return ThreadsViewTypeFactory(
            context,
            listStateProvider,
            checkClickListener,
            checkLongClickListener,
            clickListener,
            longClickListener,
            presenterFactory,
            paymentPlatesPresenterFactory,
            goToActionInMailsListHandler,
            goToActionAnalyticTracker
        )
    }

    /**
     * Meta-thread lists need only the list state, an action listener and a StateManager, so none
     * of the click listeners or presenter factories are involved.
     */
    override fun createMetaThreadFactory(
        context: Context,
        listStateProvider: MailListStateProvider,
        metaThreadActionListener: MetaThreadActionListener,
        stateManager: StateManager
    ): ViewTypeFactory {
        return MetaThreadsViewTypeFactory(context, listStateProvider, metaThreadActionListener, stateManager)
    }

    /**
     * Takes the same inputs as createPlatesListFactory plus an AccessCallBackHolder, but produces
     * a MailMessageViewTypeFactory instead.
     */
    override fun createAccessAwareFactory(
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
    ): ViewTypeFactory {
        // The argument order matches the ThreadsViewTypeFactory call above: the listeners first,
        // then the presenter factories and the optional go-to-action pair.
        return MailMessageViewTypeFactory(
            context,
            listStateProvider,
            checkClickListener,
            checkLongClickListener,
            clickListener,
            longClickListener,
            presenterFactory,
            paymentPlatesPresenterFactory,
            goToActionInMailsListHandler,
            goToActionAnalyticTracker
        )
    }
}
