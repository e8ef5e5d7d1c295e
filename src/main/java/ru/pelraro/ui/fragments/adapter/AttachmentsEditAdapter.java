/*
 * Editing variant of the attachment adapter. Item ids come from each item's hashCode, and stable
 * ids are turned on. The image loader is the default one from ImageLoaderRepository. Rows are
 * inflated with a delete button that is wired at construction. Money items always show delete.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "AccountsAdapter", logLevel = Level.W)
public class AttachmentsEditAdapter extends BaseAttachmentsAdapter {

    public AttachmentsEditAdapter(Context context, List<? extends AttachableEntity> attaches,
                                  String login, DeleteAttachmentCallback deleteCallback,
                                  AttachLocation location) {
        super(context, attaches, login, deleteCallback, location);
        // Stable ids let RecyclerView match rows across data changes, using getItemId below.
        setHasStableIds(true);
    }

    @Override
    void bindMoneyViewHolder(AttachViewBinder.MoneyAttachViewHolder moneyHolder, AttachMoneyViewModel attach) {
        getViewBinder().bindMoneyEditItem(moneyHolder, attach);
    }

    @Override
    protected ImageLoader createImageLoader(Context context, String login) {
        return Locator.from(context).locate(ImageLoaderRepository.class).getDefaultLoader();
    }

    /**
     * Ids are only as distinct as the items' hashCode values; two items with equal hashes share an
     * id.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    protected AttachEditViewHolder createAttachViewHolder(ViewGroup parent) {
        // The delegate inflates a row layout that includes the delete button.
        final View itemView = DeleteButtonDelegate.inflateDeleteButton(parent);
        return new AttachEditViewHolder(itemView, getDeleteCallback());
    }

    public static class AttachEditViewHolder extends ru.pelraro.ui.fragments.adapter.AttachViewBinder.AttachViewHolder {

        AttachEditViewHolder(View itemView,
                             DeleteAttachmentCallback callback) {
            super(itemView);
            DeleteButtonDelegate.bindDeleteButton(this, callback);
        }
    }
}
