/*
 * Supplies the view-type factory for the search mail list. It overrides the
 * CommonViewTypeFactoryCreator hook, and each call builds a new SearchMailMessageViewTypeFactory
 * from part of the arguments it receives.
 */
package ru.pelraro.ui.fragments

import android.content.Context
import android.view.View
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.ItemClickListener
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.SearchMailMessageViewTypeFactory
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory

class SearchViewTypeFactoryCreator : CommonViewTypeFactoryCreator() {

    /**
     * Only context, listStateProvider, callbackHolder and the four click listeners reach the
     * search factory. presenterFactory, paymentPlatesPresenterFactory,
     * goToActionInMailsListHandler and goToActionAnalyticTracker are not passed on, so changes to
     * them have no effect on search rows. Note that the constructor order differs from this
     * signature: listStateProvider comes before callbackHolder.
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
        return SearchMailMessageViewTypeFactory(
            context, listStateProvider, callbackHolder,
            checkClickListener, checkLongClickListener,
            clickListener, longClickListener
        )
    }
}
