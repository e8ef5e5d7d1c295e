/*
 * Builds the four mail-list view types for search results, where each row is a MailMessage bound
 * into SearchMailItemViewHolderViews. Every type runs the base body binding and then shows the
 * folder that contains the message. Every type also replaces sender binding with bindFromText,
 * which shows the bare sender address in a negative colour when the message is flagged as possible
 * phishing, the feature is enabled and the warning for that message has not been closed. The two
 * avatar types additionally replace avatar loading with a loader keyed by the sender's email. The
 * configuration and the data manager are looked up once in the constructor and used by all
 * returned types.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.fly.app.mail.R;
import com.google.android.material.color.MaterialColors;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.AvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetAvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.SearchMailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarNotSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.AvatarSnippetViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SimpleViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SnippetNotAvatarViewType;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;

public class SearchMailMessageViewTypeFactory implements ViewTypeFactory {
    private final Context context;
    private final MailListStateProvider listStateProvider;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final ItemClickListener<MailHeaderViewHolder> itemClickListener;
    private final ItemClickListener<MailHeaderViewHolder> secondaryItemClickListener;
    /**
     * Passed with each folder lookup in bindFolderName.
     */
    private final AccessCallBackHolder accessCallBackHolder;
    private final CommonDataManager dataManager;
    /**
     * Read once in the constructor and kept; bindFromText consults its phishing config on every
     * bind.
     */
    private final Configuration configuration;

    public SearchMailMessageViewTypeFactory(Context context,
                                            MailListStateProvider listStateProvider,
                                            AccessCallBackHolder accessCallBackHolder,
                                            View.OnClickListener clickListener,
                                            View.OnLongClickListener longClickListener,
                                            ItemClickListener<MailHeaderViewHolder> itemClickListener,
                                            ItemClickListener<MailHeaderViewHolder> secondaryItemClickListener) {
        this.context = context;
        // ConfigurationRepository is resolved from the context passed in, before any view type
        // exists.
        this.configuration = ConfigurationRepository.from(context).getConfiguration();
        this.listStateProvider = listStateProvider;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.itemClickListener = itemClickListener;
        this.secondaryItemClickListener = secondaryItemClickListener;
        this.accessCallBackHolder = accessCallBackHolder;
        // Shared data manager instance, used only to reach the folders manager when binding folder
        // names.
        this.dataManager = CommonDataManager.getInstance(context);
    }

    @Override
    public ItemViewType createSimpleViewType() {
        // The type arguments fix the holder views to SearchMailItemViewHolderViews, which is what
        // lets bindFolderName reach folderView.
        return new SimpleViewType<SearchMailItemViewHolderViews, MailMessage>(context,
                listStateProvider, clickListener, longClickListener,
                itemClickListener, secondaryItemClickListener) {

            @Override
            public void bindBody(View convertView, MailHeaderViewHolder<SearchMailItemViewHolderViews,
                    MailMessage> viewHolder,
                                 MailMessage item, int position) {
                // Base binding runs first; the folder line is then set on the same holder.
                super.bindBody(convertView, viewHolder, item, position);
                bindFolderName(viewHolder, item);
            }

            @Override
            public void bindSender(MailHeaderViewHolder viewHolder, MailMessage mailMessage) {
                // No super call, so the base sender binding is fully replaced by bindFromText.
                bindFromText(viewHolder, mailMessage);
            }

        };
    }

    @Override
    public MailItemViewHolderViews createViewHolder(ViewGroup parent) {
        return new SearchMailItemViewHolderViews(parent);
    }

    @Override
    public ItemViewType createAvatarNotSnippetViewType() {
        // Same pattern as the simple type, plus an avatar override because this layout shows an
        // avatar.
        return new AvatarNotSnippetViewType<SearchMailItemViewHolderViews, MailMessage>(
                context, listStateProvider, clickListener, longClickListener,
                itemClickListener, secondaryItemClickListener) {

            @Override
            public void bindBody(View convertView,
                                 AvatarHolder<SearchMailItemViewHolderViews, MailMessage> viewHolder,
                                 MailMessage item, int position) {
                super.bindBody(convertView, viewHolder, item, position);
                bindFolderName(viewHolder, item);
            }

            @Override
            public void bindSender(AvatarHolder viewHolder, MailMessage mailMessage) {
                bindFromText(viewHolder, mailMessage);
            }

            @Override
            public void loadAvatar(AvatarHolder viewHolder, MailMessage mailMessage) {
                // Qualified with the outer this because the anonymous class's own two-argument
                // loadAvatar hides the factory's three-argument method of the same name.
                SearchMailMessageViewTypeFactory.this.loadAvatar(getImageLoader(),
                        viewHolder, mailMessage);
            }
        };
    }

    @Override
    public ItemViewType createAvatarSnippetViewType() {
        // Avatar and snippet layout: overrides body, sender and avatar, like the avatar-only type.
        return new AvatarSnippetViewType<SearchMailItemViewHolderViews, MailMessage>(context,
                listStateProvider,
                clickListener, longClickListener, itemClickListener, secondaryItemClickListener) {

            @Override
            public void bindBody(View convertView,
                                 SnippetAvatarHolder<SearchMailItemViewHolderViews,
                                         MailMessage> viewHolder, MailMessage item,
                                 int position) {
                super.bindBody(convertView, viewHolder, item, position);
                bindFolderName(viewHolder, item);
            }

            @Override
            public void bindSender(SnippetAvatarHolder viewHolder, MailMessage mailMessage) {
                bindFromText(viewHolder, mailMessage);
            }

            @Override
            public void loadAvatar(SnippetAvatarHolder viewHolder, MailMessage mailMessage) {
                SearchMailMessageViewTypeFactory.this.loadAvatar(getImageLoader(), viewHolder,
                        mailMessage);
            }
        };
    }

    @Override
    public ItemViewType createSnippetNotAvatarViewType() {
        // No loadAvatar override, since this layout has no avatar; only body and sender binding
        // change.
        return new SnippetNotAvatarViewType<SearchMailItemViewHolderViews, MailMessage>(context,
                listStateProvider, clickListener, longClickListener, itemClickListener,
                secondaryItemClickListener) {

            @Override
            public void bindBody(View convertView,
                                 SnippetHolder<SearchMailItemViewHolderViews,
                                         MailMessage> viewHolder, MailMessage item, int position) {
                super.bindBody(convertView, viewHolder, item, position);
                bindFolderName(viewHolder, item);
            }

            @Override
            public void bindSender(SnippetHolder viewHolder, MailMessage mailMessage) {
                bindFromText(viewHolder, mailMessage);
            }

        };
    }

    /**
     * Picks sender text and colour. Example: author empty, parsed name "Ann", email "a@x". A
     * normal message shows "Ann <a@x>" in the regular text colour. A flagged message with the
     * feature on and its warning not closed shows just "a@x" in the negative colour.
     */
    private void bindFromText(MailHeaderViewHolder viewHolder, MailMessage mailMessage) {
        String text = getSenderDisplayName(mailMessage);
        TextView fromTextView = viewHolder.views.senderView;
        boolean isMaybePhishingFeatureOn = configuration.getMaybePhishingConfig().isEnabled();
        // Closed state is looked up per message id, so dismissing the warning for one message
        // leaves others flagged.
        boolean isMaybePhishingWarningClosed = PhishingProvider.isClosed(context, mailMessage.getMailMessageId());
        boolean isMaybePhishing = mailMessage.isMaybePhishing();
        // Suspected phishing: show the bare address highlighted instead of the display name
        if (isMaybePhishing && isMaybePhishingFeatureOn && !isMaybePhishingWarningClosed) {
            // The bare address replaces the display name so the real sender is visible.
            String email = mailMessage.getParsedFrom().getEmail();
            fromTextView.setText(email);
            // The colour is resolved from a theme attribute against the view, so it follows the
            // current theme.
            @ColorInt int errorColor = MaterialColors.getColor(fromTextView, R.attr.vkuiColorTextNegative);
            fromTextView.setTextColor(errorColor);
        } else {
            fromTextView.setText(text);
            // The colour is reset in this branch too, so a recycled row that last showed a flagged
            // message does not keep the negative colour.
            fromTextView.setTextColor(context.getResources().getColor(R.color.text));
        }
    }

    /**
     * The loader is chosen by sender email, and the downloaded bitmap goes into the holder's
     * avatarView through the callback; the sender name is passed along with it.
     */
    private void loadAvatar(ImageLoaderRepository imageLoaderRepository,
                            AvatarHolder viewHolder,
                            MailMessage mailMessage) {
        String email = mailMessage.getParsedFrom().getEmail();
        imageLoaderRepository.createAvatarLoader(email).downloadBitmap(new BaseBitmapDownloadedCallback(
                viewHolder.avatarView), mailMessage.getParsedFrom().getName(), null, false, null);
    }

    /**
     * Looks the folder up by the message's folder id. The row shows it only when the folder is
     * found and getName() is non-empty, otherwise it hides the row with GONE. The displayed text
     * comes from getName(context), not from the getName() used in the check.
     */
    private void bindFolderName(MailHeaderViewHolder<SearchMailItemViewHolderViews,
            MailMessage> viewHolder, MailMessage mailMessage) {
        MailBoxFolder mailBoxFolder = dataManager.getFoldersManager()
                .getFolderById(accessCallBackHolder, mailMessage.getFolderId());
        if (mailBoxFolder != null && !TextUtils.isEmpty(mailBoxFolder.getName())) {
            viewHolder.views.folderView.setVisibility(View.VISIBLE);
            viewHolder.views.folderView.setText(mailBoxFolder.getName(context));
        } else {
            // Hidden in every other case, so a recycled row never shows the previous message's
            // folder.
            viewHolder.views.folderView.setVisibility(View.GONE);
        }
    }

    /**
     * Preference order: the author if non-empty, then "name <email>" from the parsed From header,
     * then the bare email. Example: author empty, name empty, email "b@y" gives "b@y".
     */
    private String getSenderDisplayName(MailMessage mailMessage) {
        if (!TextUtils.isEmpty(mailMessage.getAuthor())) {
            return mailMessage.getAuthor();
        } else if (!TextUtils.isEmpty(mailMessage.getParsedFrom().getName())) {
            return mailMessage.getParsedFrom().getName() + " <"
                    + mailMessage.getParsedFrom().getEmail() + ">";
        } else {
            return mailMessage.getParsedFrom().getEmail();
        }
    }
}
