/*
 * Builds the four mail-list row view types for ordinary messages: plain, avatar without snippet,
 * avatar with snippet, and snippet without avatar. Each is an anonymous subclass that routes its
 * plate hooks to one MailsListPlatesDelegate, which the constructor creates and every returned
 * view type shares. createPlateInfo asks the delegate to build a plate inside the holder's
 * extraContainer. releaseHolder asks it to clear that same container, so creation and cleanup
 * always target the same view. Only the two snippet-bearing types also ask the delegate for the
 * plate type to report their extra container status. createViewHolder supplies the plain
 * MailItemViewHolderViews.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarNotSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SimpleViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SnippetNotAvatarViewType;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegateImpl;

public class MailMessageViewTypeFactory implements ViewTypeFactory {
    private final Context context;
    private final MailListStateProvider listStateProvider;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final ItemClickListener<MailHeaderViewHolder> itemClickListener;
    private final ItemClickListener<MailHeaderViewHolder> secondaryItemClickListener;
    /**
     * A single delegate shared by all view types this factory returns, so plates for every row
     * layout are built and cleared through the same object.
     */
    private final MailsListPlatesDelegate platesDelegate;

    public MailMessageViewTypeFactory(Context context,
                                      MailListStateProvider listStateProvider,
                                      View.OnClickListener clickListener,
                                      View.OnLongClickListener longClickListener,
                                      ItemClickListener<MailHeaderViewHolder> itemClickListener,
                                      ItemClickListener<MailHeaderViewHolder> secondaryItemClickListener,
                                      PresenterFactory presenterFactory,
                                      @Nullable PaymentPlatesPresenterFactory paymentPlatesPresenterFactory,
                                      @Nullable GoToActionInMailsListHandler goToActionHandler,
                                      @Nullable GoToActionAnalyticTracker goToActionAnalyticTracker) {
        this.context = context;
        this.listStateProvider = listStateProvider;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.itemClickListener = itemClickListener;
        this.secondaryItemClickListener = secondaryItemClickListener;
        // The three @Nullable collaborators are passed straight to createDefault with no check
        // here, so any handling of an absent payment-plates factory, go-to-action handler or
        // tracker is left to the delegate.
        this.platesDelegate = MailsListPlatesDelegateImpl.createDefault(context, presenterFactory,
                paymentPlatesPresenterFactory, goToActionHandler, goToActionAnalyticTracker);
    }

    @Override
    public ItemViewType createSimpleViewType() {
        // Binding is inherited unchanged from SimpleViewType; only the plate hooks are overridden,
        // and the extra container status keeps the base behaviour.
        return new SimpleViewType(context, listStateProvider, clickListener, longClickListener,
                itemClickListener, secondaryItemClickListener) {

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder viewHolder,
                                                                        MailThreadItem item,
                                                                        MailItemTransactionCategory.TransactionInfo transaction) {
                // The plate goes into the holder's extraContainer, and an icon delegate is built
                // from the transaction and the holder. The result may be null, as the annotation
                // allows, and is returned to the base class as is.
                return platesDelegate.createPlate(viewHolder.views.extraContainer, item,
                        ViewTypeFactoryUtils.createTransactionIconDelegate(transaction, viewHolder));
            }

            @Override
            public void releaseHolder(MailHeaderViewHolder viewHolder) {
                // Clears the same extraContainer that createPlateInfo filled, so a holder reused
                // for another item does not keep the previous item's plate.
                platesDelegate.clearPlates(viewHolder.views.extraContainer);
            }
        };
    }

    @Override
    public MailItemViewHolderViews createViewHolder(ViewGroup parent) {
        // Plain mail views with no search-specific fields; the search factory supplies its own
        // subclass instead.
        return new MailItemViewHolderViews(parent);
    }

    @Override
    public ItemViewType createAvatarNotSnippetViewType() {
        // Same plate hooks as the simple type. getExtraContainerStatus is not overridden here
        // either, so this layout keeps the base class status.
        return new AvatarNotSnippetViewType(context, listStateProvider,
                clickListener, longClickListener, itemClickListener, secondaryItemClickListener) {

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder viewHolder,
                                                                        MailThreadItem item,
                                                                        MailItemTransactionCategory.TransactionInfo transaction) {
                return platesDelegate.createPlate(viewHolder.views.extraContainer, item,
                        ViewTypeFactoryUtils.createTransactionIconDelegate(transaction, viewHolder));
            }

            @Override
            public void releaseHolder(MailHeaderViewHolder viewHolder) {
                // Mirrors createPlateInfo above: release must clear the same container the plate
                // was created in.
                platesDelegate.clearPlates(viewHolder.views.extraContainer);
            }

        };
    }

    @Override
    public ItemViewType createAvatarSnippetViewType() {
        // Unlike the simple and avatar-only types, this layout derives its extra container status
        // from the delegate as well as building plates through it.
        return new AvatarSnippetViewType(context, listStateProvider,
                clickListener, longClickListener, itemClickListener, secondaryItemClickListener) {

            @Override
            public MailViewType.ExtraContainerStatus getExtraContainerStatus(MailThreadItem item) {
                // The status is mapped from the delegate's plate type for this item, so the
                // layout's status agrees with the plate that createPlateInfo will ask the same
                // delegate to build.
                return ExtraContainerStatusMapper.toExtraContainerStatus(platesDelegate.getPlateType(item));
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder viewHolder,
                                                                        MailThreadItem item,
                                                                        MailItemTransactionCategory.TransactionInfo transaction) {
                return platesDelegate.createPlate(viewHolder.views.extraContainer, item,
                        ViewTypeFactoryUtils.createTransactionIconDelegate(transaction, viewHolder));
            }

            @Override
            public void releaseHolder(MailHeaderViewHolder viewHolder) {
                platesDelegate.clearPlates(viewHolder.views.extraContainer);
            }

        };
    }

    @Override
    public ItemViewType createSnippetNotAvatarViewType() {
        // Same set of overrides as the avatar-with-snippet type: status, plate creation and plate
        // cleanup, all through the shared delegate.
        return new SnippetNotAvatarViewType(context,
                listStateProvider, clickListener, longClickListener, itemClickListener,
                secondaryItemClickListener) {

            @Override
            public MailViewType.ExtraContainerStatus getExtraContainerStatus(MailThreadItem item) {
                // The status comes from the same delegate and mapper as in the avatar-with-snippet
                // type, so both snippet layouts report it identically for a given item.
                return ExtraContainerStatusMapper.toExtraContainerStatus(platesDelegate.getPlateType(item));
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder viewHolder,
                                                                        MailThreadItem item,
                                                                        MailItemTransactionCategory.TransactionInfo transaction) {
                return platesDelegate.createPlate(viewHolder.views.extraContainer, item,
                        ViewTypeFactoryUtils.createTransactionIconDelegate(transaction, viewHolder));
            }

            @Override
            public void releaseHolder(MailHeaderViewHolder viewHolder) {
                platesDelegate.clearPlates(viewHolder.views.extraContainer);
            }

        };
    }
}
