/*
 * Builds the four mail-list row types for thread entries (MailThreadRepresentation). Each is an
 * anonymous subclass of its base view type that shares the same listeners, state provider and one
 * default plates delegate. Every type adds the message counter in bindBody through
 * bindMessagesCount, puts plates in the row's extraContainer from createPlateInfo, and clears them
 * again in releaseHolder. The two snippet types also derive their extra-container status from the
 * plate type the delegate reports. createViewHolder supplies ThreadViewHolderViews, which exposes
 * the counter and the container these bindings use.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.AvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetAvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarNotSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SimpleViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SnippetNotAvatarViewType;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegateImpl;

public class ThreadsViewTypeFactory implements ViewTypeFactory {

    private final Context context;

    private final MailListStateProvider listStateProvider;

    private final View.OnClickListener clickListener;

    private final View.OnLongClickListener longClickListener;

    private final ItemClickListener<MailHeaderViewHolder> itemClickListener;

    private final ItemClickListener<MailHeaderViewHolder> itemLongClickListener;

    /**
     * Created once by createDefault and shared by all four view types, which build, clear and
     * query plates through it.
     */
    private final MailsListPlatesDelegate platesDelegate;

    public ThreadsViewTypeFactory(Context context,
                                  MailListStateProvider listStateProvider,
                                  View.OnClickListener clickListener,
                                  View.OnLongClickListener longClickListener,
                                  ItemClickListener<MailHeaderViewHolder> itemClickListener,
                                  ItemClickListener<MailHeaderViewHolder> itemLongClickListener,
                                  PresenterFactory presenterFactory,
                                  @Nullable PaymentPlatesPresenterFactory paymentPresenterFactory,
                                  @Nullable GoToActionInMailsListHandler goToActionHandler,
                                  @Nullable GoToActionAnalyticTracker goToActionAnalyticTracker) {
        this.context = context;
        this.listStateProvider = listStateProvider;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;

        platesDelegate = MailsListPlatesDelegateImpl.createDefault(context, presenterFactory, paymentPresenterFactory, goToActionHandler, goToActionAnalyticTracker);
    }

    /**
     * Picks the count by folder: a root folder uses the representation's own messages count, and
     * any other folder uses the thread's actual message count. The counter shows only for counts
     * above 1, and its text is capped. For example, 5 shows "5", 999 shows "999" and 1000 shows
     * "999+". A count of 1, 0 or below hides it.
     */
    private void bindMessagesCount(MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder,
                                   MailThreadRepresentation item) {
        int count;
        if (FolderGrantsManager.isRootFolder(item.getFolderId())) {
            count = item.getMessagesCount();
        } else {
            count = item.getMailThread().getActualMessagesCount();
        }
        if (count > 1) {
            // The minimum width is reset to 0 so that a visible counter sizes to its text.
            holder.views.counterView.setMinWidth(0);
            holder.views.counterView.setVisibility(View.VISIBLE);
            holder.views.counterView.setText(count <= 999 ? String.valueOf(count) : "999+");
        } else {
            // INVISIBLE still occupies layout space. This minimum width, taken from
            // thread_counter_invisible_min_width, sets how much space the hidden counter keeps.
            holder.views.counterView.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.thread_counter_invisible_min_width));
            holder.views.counterView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holder views for the thread layouts; they provide counterView and extraContainer for the
     * bindings below.
     */
    @Override
    public MailItemViewHolderViews createViewHolder(ViewGroup viewGroup) {
        return new ThreadViewHolderViews(viewGroup);
    }

    /**
     * Plain thread row inflated from thread_list_item.
     */
    @Override
    public ItemViewType createSimpleViewType() {
        return new SimpleViewType<ThreadViewHolderViews, MailThreadRepresentation>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder, MailThreadRepresentation mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                // Adds plates to extraContainer with a transaction-icon delegate built from the
                // transaction info and this holder; releaseHolder removes them.
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder,
                                 MailThreadRepresentation item,
                                 int position) {
                super.bindBody(view, holder, item, position);
                // The counter is bound after the base body, so its visibility and text are the
                // last values set on that view.
                bindMessagesCount(holder, item);
            }

            @Override
            public void releaseHolder(MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder) {
                // Release for this type consists only of clearing the plates in extraContainer.
                platesDelegate.clearPlates(holder.views.extraContainer);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                // Inflated with a null root, so the root's layout_ attributes are not resolved
                // against a parent.
                return inflater.inflate(R.layout.thread_list_item, null);
            }
        };
    }

    @Override
    public ItemViewType createAvatarNotSnippetViewType() {
        // Avatar thread row without a snippet layout.
        return new AvatarNotSnippetViewType<ThreadViewHolderViews, MailThreadRepresentation>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {

            @Override
            public void releaseHolder(AvatarHolder<ThreadViewHolderViews, MailThreadRepresentation> holder) {
                // Runs the base release before it removes the plates from extraContainer.
                super.releaseHolder(holder);
                platesDelegate.clearPlates(holder.views.extraContainer);
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder, MailThreadRepresentation mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 AvatarHolder<ThreadViewHolderViews, MailThreadRepresentation> holder,
                                 MailThreadRepresentation item,
                                 int position) {
                super.bindBody(view, holder, item, position);
                bindMessagesCount(holder, item);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.thread_list_item_avatars, null);
            }
        };
    }

    @Override
    public ItemViewType createAvatarSnippetViewType() {
        // Avatar-plus-snippet thread row; its extra-container status follows the plate type.
        return new AvatarSnippetViewType<ThreadViewHolderViews, MailThreadRepresentation>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {
            @Override
            public MailViewType.ExtraContainerStatus getExtraContainerStatus(MailThreadRepresentation item) {
                // Converts the plate type that the shared delegate reports for the thread into a
                // container status, using ExtraContainerStatusMapper.
                return ExtraContainerStatusMapper.toExtraContainerStatus(platesDelegate.getPlateType(item));
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder, MailThreadRepresentation mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 SnippetAvatarHolder<ThreadViewHolderViews, MailThreadRepresentation> holder,
                                 MailThreadRepresentation item,
                                 int position) {
                super.bindBody(view, holder, item, position);
                bindMessagesCount(holder, item);
            }

            @Override
            public void releaseHolder(SnippetAvatarHolder<ThreadViewHolderViews, MailThreadRepresentation> holder) {
                // Base release first, then the plates in extraContainer are cleared.
                super.releaseHolder(holder);
                platesDelegate.clearPlates(holder.views.extraContainer);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.thread_list_item_snippets_avatars, null);
            }
        };
    }

    @Override
    public ItemViewType createSnippetNotAvatarViewType() {
        // Snippet thread row without an avatar; it computes container status the same way as the
        // avatar-snippet type.
        return new SnippetNotAvatarViewType<ThreadViewHolderViews, MailThreadRepresentation>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {
            @Override
            public MailViewType.ExtraContainerStatus getExtraContainerStatus(MailThreadRepresentation item) {
                return ExtraContainerStatusMapper.toExtraContainerStatus(platesDelegate.getPlateType(item));
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadViewHolderViews, MailThreadRepresentation> holder, MailThreadRepresentation mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 SnippetHolder<ThreadViewHolderViews, MailThreadRepresentation> holder,
                                 MailThreadRepresentation item,
                                 int position) {
                super.bindBody(view, holder, item, position);
                bindMessagesCount(holder, item);
            }

            @Override
            public void releaseHolder(SnippetHolder<ThreadViewHolderViews, MailThreadRepresentation> holder) {
                // As in the plain type, release here consists only of clearing the plates.
                platesDelegate.clearPlates(holder.views.extraContainer);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.thread_list_item_snippets, null);
            }
        };
    }
}
