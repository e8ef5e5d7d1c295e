/*
 * Builds the four mail-list row types for MailMessage items: plain, avatar only, avatar with
 * snippet, and snippet only. Each is an anonymous subclass of its base view type and gets the same
 * listeners and state provider. The private helpers fill the thread-specific views: folder label,
 * order status and snippet text. Header binding puts the protected-folder message into the snippet
 * view and hides the folder label. Body binding then draws order status and folder label, and in
 * the plain and avatar-only types it also restores the real snippet. All four types build plates
 * through one smart-reply plates delegate created in the constructor.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.mailholders.AvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetAvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarNotSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SimpleViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SnippetNotAvatarViewType;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegateImpl;
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver;
import ru.pelraro.utils.Locator;

public class ThreadMessagesViewTypeFactory implements ViewTypeFactory {

    private final Context context;

    private final MailListStateProvider listStateProvider;

    private final View.OnClickListener clickListener;

    private final View.OnLongClickListener longClickListener;

    private final ItemClickListener<MailHeaderViewHolder> itemClickListener;

    private final ItemClickListener<MailHeaderViewHolder> itemLongClickListener;

    private final AccessCallBackHolder accessCallBackHolder;

    /**
     * Obtained once through CommonDataManager.getInstance and read only by bindFolderName, for the
     * folder lookup and the default folder id.
     */
    private final CommonDataManager dataManager;

    /**
     * Built from the configured order-status settings. It draws the order status view, and for the
     * two snippet types it also answers hasSnippetPlate, so both questions are decided by the same
     * object.
     */
    private final OrderBinder orderBinder;

    /**
     * Smart-reply plates delegate shared by every view type this factory creates; it is assigned
     * only in the constructor.
     */
    private MailsListPlatesDelegate platesDelegate;

    public ThreadMessagesViewTypeFactory(Context context,
                                         MailListStateProvider listStateProvider,
                                         AccessCallBackHolder accessCallBackHolder,
                                         View.OnClickListener clickListener,
                                         View.OnLongClickListener longClickListener,
                                         ItemClickListener<MailHeaderViewHolder> itemClickListener,
                                         ItemClickListener<MailHeaderViewHolder> itemLongClickListener,
                                         SmartReplyActionDelegate smartReplyActionDelegate,
                                         @NonNull ThreadModel threadModel,
                                         @NonNull FastReplyResolver fastReplyResolver,
                                         @NonNull PresenterFactory presenterFactory) {
        this.context = context;
        this.listStateProvider = listStateProvider;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.accessCallBackHolder = accessCallBackHolder;

        dataManager = CommonDataManager.getInstance(context);
        ConfigurationRepository configurationRepository = Locator.locate(context, ConfigurationRepository.class);
        orderBinder = new OrderBinder(context, configurationRepository.getConfiguration().getOrderStatusConfig());
        platesDelegate = MailsListPlatesDelegateImpl.createSmartReply(context, threadModel, smartReplyActionDelegate, fastReplyResolver, presenterFactory);
    }

    /**
     * Shows the label only when all three checks pass: the message is not in the default folder,
     * its folder id resolves to a folder, and that folder's plain name is non-empty. Otherwise the
     * label is GONE. For example, a message whose folder id equals getDefaultFolderId() gets GONE
     * even when its folder has a name. The emptiness check uses getName(), but the text shown
     * comes from getName(context).
     */
    private void bindFolderName(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                MailMessage item) {
        MailBoxFolder folder = dataManager.getFoldersManager().getFolderById(accessCallBackHolder, item.getFolderId());
        // The null check must come before folder.getName() so that an unknown folder id yields
        // GONE instead of a null dereference.
        if (item.getFolderId() != dataManager.getDefaultFolderId() && folder != null && !TextUtils.isEmpty(folder.getName())) {
            holder.views.getFolderView().setVisibility(View.VISIBLE);
            holder.views.getFolderView().setText(folder.getName(context));
        } else {
            holder.views.getFolderView().setVisibility(View.GONE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden label takes no space in the row.
     */
    private void hideFolderName(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder) {
        holder.views.getFolderView().setVisibility(View.GONE);
    }

    /**
     * Writes into the same view that bindSnippet uses, so whichever of the two runs last decides
     * the text the row shows.
     */
    private void showProtectedFolderText(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder) {
        holder.views.getSnippetView().setText(context.getString(R.string.message_in_protected_folder));
    }

    private void bindOrder(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                           MailMessage item) {
        orderBinder.bind(holder.views.getOrderStatusView(), item);
    }

    /**
     * Copies the message snippet as-is, replacing any protected-folder text that header binding
     * left in the view.
     */
    private void bindSnippet(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                             MailMessage item) {
        holder.views.getSnippetView().setText(item.getSnippet());
    }

    /**
     * Plain row inflated from thread_mail_list_item, with no avatar accessors.
     */
    @Override
    public ItemViewType createSimpleViewType() {
        return new SimpleViewType<ThreadMailItemViewHolderViews, MailMessage>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {

            // Empty override, so these rows bind no subject text at all.
            @Override
            public void bindSubject(MailHeaderViewHolder holder, MailMessage item) {
            }

            // The address line is the concise form of the parsed sender, resolved with the view
            // type's context.
            @Override
            protected String getAddressText(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getAddrsConcise(getContext());
            }

            @Override
            public void bindHeader(View view,
                                   MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                   MailMessage item,
                                   int position) {
                // The base header runs first, so the protected-folder text and the hidden label
                // set next are the values left on the row.
                super.bindHeader(view, holder, item, position);
                showProtectedFolderText(holder);
                hideFolderName(holder);
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder, MailMessage mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                // Plates are placed in the row's extraContainer, with a transaction-icon delegate
                // built from the transaction info and this holder.
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                 MailMessage item,
                                 int position) {
                // Base body first, then order status, snippet and folder label. bindSnippet here
                // overwrites the protected-folder text that bindHeader wrote.
                super.bindBody(view, holder, item, position);
                bindOrder(holder, item);
                bindSnippet(holder, item);
                bindFolderName(holder, item);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                // Inflated with a null root, so the layout's own root layout_ attributes have no
                // parent to be resolved against.
                return inflater.inflate(R.layout.thread_mail_list_item, null);
            }
        };
    }

    /**
     * Returns holder views matching this factory's thread layouts. The interface allows null, but
     * this implementation always creates an instance.
     */
    @Override
    public MailItemViewHolderViews createViewHolder(ViewGroup viewGroup) {
        return new ThreadMailItemViewHolderViews(viewGroup);
    }

    /**
     * Avatar row without a snippet layout; on top of the plain row's bindings, it also supplies
     * the sender's emails and name for the avatar.
     */
    @Override
    public ItemViewType createAvatarNotSnippetViewType() {
        return new AvatarNotSnippetViewType<ThreadMailItemViewHolderViews, MailMessage>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {

            // Same empty subject binding as the plain row.
            @Override
            public void bindSubject(MailHeaderViewHolder holder, MailMessage item) {
            }

            @Override
            protected String getAddressText(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getAddrsConcise(getContext());
            }

            @Override
            public void bindHeader(View view,
                                   AvatarHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                   MailMessage item,
                                   int position) {
                // Same order as the plain row: base header, then the protected-folder text, then
                // the hidden label.
                super.bindHeader(view, holder, item, position);
                showProtectedFolderText(holder);
                hideFolderName(holder);
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder, MailMessage mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 AvatarHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                 MailMessage item,
                                 int position) {
                // Same body sequence as the plain row, including the real snippet.
                super.bindBody(view, holder, item, position);
                bindOrder(holder, item);
                bindSnippet(holder, item);
                bindFolderName(holder, item);
            }

            @Override
            protected List<String> getAvatarEmails(MailMessage mailMessage) {
                // Every email of the parsed sender; getAvatarEmail below returns the single one
                // from the same parsed value.
                return mailMessage.getParsedFrom().getEmails();
            }

            @Override
            protected String getAvatarEmail(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getEmail();
            }

            @Override
            protected String getAvatarName(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getName();
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                // Layout with the avatar area, inflated with a null root like the other types.
                return inflater.inflate(R.layout.thread_mail_list_item_avatars, null);
            }
        };
    }

    @Override
    public ItemViewType createAvatarSnippetViewType() {
        // Avatar-plus-snippet row. Unlike the two types above, its body binding does not call
        // bindSnippet, and it overrides both getExtraContainerStatus and hasSnippetPlate.
        return new AvatarSnippetViewType<ThreadMailItemViewHolderViews, MailMessage>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {
            @Override
            public void bindSubject(MailHeaderViewHolder holder, MailMessage item) {
            }

            @Override
            protected String getAddressText(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getAddrsConcise(getContext());
            }

            @Override
            public void bindHeader(View view,
                                   SnippetAvatarHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                   MailMessage item,
                                   int position) {
                super.bindHeader(view, holder, item, position);
                showProtectedFolderText(holder);
                hideFolderName(holder);
            }

            @Override
            public MailViewType.ExtraContainerStatus getExtraContainerStatus(MailMessage item) {
                return ExtraContainerStatusMapper.toExtraContainerStatus(platesDelegate.getPlateType(item));
            }

            @Override
            protected List<String> getAvatarEmails(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getEmails();
            }

            @Override
            protected String getAvatarEmail(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getEmail();
            }

            @Override
            protected String getAvatarName(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getName();
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder, MailMessage mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 SnippetAvatarHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                 MailMessage item,
                                 int position) {
                // Only order status and folder label are bound after the base body; this factory
                // does not write snippet text for this type.
                super.bindBody(view, holder, item, position);
                bindOrder(holder, item);
                bindFolderName(holder, item);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.thread_mail_list_item_snippets_avatars, null);
            }

            @Override
            public boolean hasSnippetPlate(MailMessage item) {
                return orderBinder.shouldShow(item);
            }
        };
    }

    @Override
    public ItemViewType createSnippetNotAvatarViewType() {
        // Snippet row without an avatar. It has the same bindings as the avatar-snippet type, but
        // no avatar accessors.
        return new SnippetNotAvatarViewType<ThreadMailItemViewHolderViews, MailMessage>(context, listStateProvider, clickListener, longClickListener, itemClickListener, itemLongClickListener) {
            @Override
            public void bindSubject(MailHeaderViewHolder holder, MailMessage item) {
            }

            @Override
            protected String getAddressText(MailMessage mailMessage) {
                return mailMessage.getParsedFrom().getAddrsConcise(getContext());
            }

            @Override
            public void bindHeader(View view,
                                   SnippetHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                   MailMessage item,
                                   int position) {
                super.bindHeader(view, holder, item, position);
                showProtectedFolderText(holder);
                hideFolderName(holder);
            }

            @Override
            public MailViewType.ExtraContainerStatus getExtraContainerStatus(MailMessage item) {
                return ExtraContainerStatusMapper.toExtraContainerStatus(platesDelegate.getPlateType(item));
            }

            @Nullable
            @Override
            protected MailsListPlatesDelegate.PlateInfo createPlateInfo(MailHeaderViewHolder<ThreadMailItemViewHolderViews, MailMessage> holder, MailMessage mailMessage, MailItemTransactionCategory.TransactionInfo transactionInfo) {
                return platesDelegate.createPlate(holder.views.extraContainer, mailMessage, ViewTypeFactoryUtils.createTransactionIconDelegate(transactionInfo, holder));
            }

            @Override
            public void bindBody(View view,
                                 SnippetHolder<ThreadMailItemViewHolderViews, MailMessage> holder,
                                 MailMessage item,
                                 int position) {
                // As in the avatar-snippet type, the body sets order status and folder label but
                // not snippet text.
                super.bindBody(view, holder, item, position);
                bindOrder(holder, item);
                bindFolderName(holder, item);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.thread_mail_list_item_snippets, null);
            }

            @Override
            public boolean hasSnippetPlate(MailMessage item) {
                return orderBinder.shouldShow(item);
            }
        };
    }

    public interface SmartReplyActionDelegateSource {
    }

    public interface AccessUtilSource {
    }

    public interface ThreadModelSource {
    }
}
