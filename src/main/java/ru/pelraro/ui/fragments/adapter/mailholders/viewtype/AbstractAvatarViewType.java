/*
 * Base for mail row types that show an avatar image in the spot that doubles as the selection
 * checkbox. A header bind, used for an item in a protected folder, shows a fixed access-denied
 * picture. A body bind sets the conversation picture when the sender line lists more than one
 * address, and otherwise loads the single sender's avatar. The avatar URL is built through the
 * shared DateCache, so repeated rows for the same sender reuse it. Releasing a holder clears the
 * image.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.view.View;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.FramedImageView;
import ru.pelraro.imageloader.SafeAvatarLoader;
import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.ui.fragments.adapter.mailholders.AvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.view.HighlightedRoundedImageView;

abstract class AbstractAvatarViewType<T extends MailItemViewHolderViews, V extends MailThreadItem,
        H extends AvatarHolder<T, V>> extends MailViewType<T, V, H> {

    public AbstractAvatarViewType(Context context, MailListStateProvider mailListAdapter,
                           View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(context, mailListAdapter, clickListener, longClickListener);
    }

    @Override
    void bindCheckbox(View container, H holder, V item, boolean animate) {
        // The checkbox view must be a HighlightedRoundedImageView, or this cast throws.
        HighlightedRoundedImageView checkBox = (HighlightedRoundedImageView) holder.views.checkboxView;
        boolean isSelected = getStateProvider().isFolderSelected(item.getId().toString());
        // The highlight marks rows not yet chosen while multi-select is on; a selected row is
        // drawn checked instead.
        checkBox.setHighlighted(!isSelected && getStateProvider().isMultiSelect());
        // A bind outside edit mode disabled checking; each bind shows the row's state again.
        checkBox.enableChecking();
        checkBox.setCheckedAnimated(isSelected, animate);
        if (!getStateProvider().isEditMode()) {
            checkBox.disableChecking();
        }
    }

    @Override
    public void bindHeader(View container, H holder, V item, int position) {
        super.bindHeader(container, holder, item, position);
        holder.avatarView.setImageResource(R.drawable.ic_list_access_denied_small);
    }

    /**
     * The sender whose picture the row shows.
     */
    protected String getAvatarEmail(V item) {
        return item.getParsedFrom().getEmail();
    }

    protected String getAvatarName(V item) {
        return item.getParsedFrom().getName();
    }

    /**
     * Everyone on the sender line; more than one gets the conversation avatar.
     */
    protected List<String> getAvatarEmails(V item) {
        return item.getParsedFrom().getEmails();
    }

    public void loadAvatar(H holder, V item) {
        String email = getAvatarEmail(item);
        String name = getAvatarName(item);
        SafeAvatarLoader loader = getImageLoader().createAvatarLoader(email);
        // formatAvatarUrl takes the name in its account slot and the email in its name slot, so
        // the cache key is the name, the email and the placeholder id joined together.
        String url = getDateCache().formatAvatarUrl(getContext(), name, email, loader.getPlaceholderRes());
        loader.downloadBitmap(new BaseBitmapDownloadedCallback(holder.avatarView), name, url, false, null);
    }

    @Override
    public void bindBody(View container, H holder, V item, int position) {
        super.bindBody(container, holder, item, position);
        // several participants share one conversation avatar
        if (getAvatarEmails(item).size() > 1) {
            holder.avatarView.setImageResource(R.drawable.avatar_conversation);
        } else {
            loadAvatar(holder, item);
        }
    }

    @Override
    public void releaseHolder(H holder) {
        super.releaseHolder(holder);
        // Dropping the drawable means a reused holder does not keep the previous row's picture.
        holder.avatarView.setImageDrawable(null);
    }

    @Override
    public void initHolder(H holder, View view) {
        super.initHolder(holder, view);
        // The avatar is looked up by the checkbox id, so it is the same view as views.checkboxView
        // and must be both a FramedImageView and a HighlightedRoundedImageView.
        FramedImageView avatarView = (FramedImageView) view.findViewById(com.vk.qr.R.id.checkbox);
        holder.avatarView = avatarView;
        avatarView.init();
    }
}
